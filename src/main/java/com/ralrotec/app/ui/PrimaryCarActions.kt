/*
 * Renders a full-width row of three equal-width buttons. Each button sends the primary car to a
 * different vehicle screen through one shared callback. The class receives the callback, the car
 * and three colors when it is constructed, and draws them when it is invoked from composition. All
 * three buttons pass true as the callback's third argument and differ only in the
 * OpenVehicleAction they send.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.VehicleEntity

/**
 * Holds everything the row needs, so the caller builds an instance and then invokes it. This
 * instance has no state of its own.
 */
class PrimaryCarActions(
    private val onOpenVehicleAction: (VehicleEntity, OpenVehicleAction, Boolean) -> Unit,
    private val primaryCar: VehicleEntity,
    private val garageXAccent: Color,
    private val garageXSurfaceAlt: Color,
    private val garageXText: Color,
) {
    @Composable
    operator fun invoke() {
        // The nested let blocks only rebind the constructor properties to local names. The click
        // lambdas below capture these locals rather than reading through this.
        this@PrimaryCarActions.onOpenVehicleAction.let { onOpenVehicleAction ->
            this@PrimaryCarActions.primaryCar.let { primaryCar ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // A weight of 1f on each of the three buttons splits the width left after the
                    // two 8 dp gaps into equal thirds. The filled accent button with white content
                    // sets trips apart from the two tonal buttons.
                    Button(
                        onClick = { onOpenVehicleAction(primaryCar, OpenVehicleAction.Trips, true) },
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(containerColor = this@PrimaryCarActions.garageXAccent, contentColor = Color.White),
                    ) { Text("Поездка") }
                    // Maintenance and Issues use the same tonal surface and text colors, so only
                    // their label and action differ.
                    FilledTonalButton(
                        onClick = { onOpenVehicleAction(primaryCar, OpenVehicleAction.Maintenance, true) }, modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.filledTonalButtonColors(containerColor = this@PrimaryCarActions.garageXSurfaceAlt, contentColor = this@PrimaryCarActions.garageXText),
                    ) { Text("Обслуживание") }
                    // Uses the same callback shape as the other buttons, with Issues as the action
                    // and true as the third argument.
                    FilledTonalButton(onClick = {
                        onOpenVehicleAction(primaryCar, OpenVehicleAction.Issues, true)
                    }, modifier = Modifier.weight(1f), colors = ButtonDefaults.filledTonalButtonColors(containerColor = this@PrimaryCarActions.garageXSurfaceAlt, contentColor = this@PrimaryCarActions.garageXText)) { Text("Проблема") }
                }
            }
        }
    }
}
