/*
 * Draws a card that reports how many active diagnostic records the primary car has. Tapping
 * anywhere on the card opens diagnostics for that car through the shared vehicle-action callback.
 * The count comes in precomputed as activeDiagnostics, and the card only displays it. Unlike the
 * action buttons, which pass true, this card passes false as the callback's third argument.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.VehicleEntity

class DiagnosticsCard(
    private val onOpenVehicleAction: (VehicleEntity, OpenVehicleAction, Boolean) -> Unit,
    private val primaryCar: VehicleEntity,
    private val garageXSurface: Color,
    private val garageXText: Color,
    private val activeDiagnostics: Int,
    private val garageXMuted: Color,
    private val garageXAccent: Color,
) {
    @Composable
    operator fun invoke() {
        // The let blocks rebind the callback and the car to locals that the onClick lambda
        // captures.
        this@DiagnosticsCard.onOpenVehicleAction.let { onOpenVehicleAction ->
            this@DiagnosticsCard.primaryCar.let { primaryCar ->
                Card(
                    onClick = { onOpenVehicleAction(primaryCar, OpenVehicleAction.Diagnostics, false) }, modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(18.dp),
                    colors = CardDefaults.cardColors(containerColor = this@DiagnosticsCard.garageXSurface),
                ) {
                    // Uses 16 dp of inner padding and 4 dp gaps to stack the title, the count line
                    // and the prompt.
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        Text("Диагностика", fontWeight = FontWeight.Bold, color = this@DiagnosticsCard.garageXText, style = MaterialTheme.typography.titleMedium)
                        // The count is inserted as is with fixed wording. A value of 0 still shows
                        // the line, for example as a zero count, rather than hiding it.
                        Text(
                            "${this@DiagnosticsCard.activeDiagnostics} активных диагностических записей",
                            color = this@DiagnosticsCard.garageXMuted,
                        )
                        // This prompt looks like a link but has no click handler of its own. A tap
                        // on it falls through to the card's onClick.
                        Text("Открыть диагностику →", color = this@DiagnosticsCard.garageXAccent, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}
