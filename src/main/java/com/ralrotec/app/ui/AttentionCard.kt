/*
 * Shows a tappable card that summarizes the primary car's status against a maintenance schedule.
 * homeStatus turns the car, today's value and the schedule into a status, the km left and the
 * days left. These three values, the schedule and the theme colors go to MaintenanceCardContent,
 * which draws the card body. Tapping the card opens the car with no specific action.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity

/**
 * The attentionSchedule property is nullable; without a schedule the card draws nothing.
 */
class AttentionCard(
    private val attentionSchedule: MaintenanceScheduleEntity?,
    private val onOpenVehicle: (VehicleEntity) -> Unit,
    private val primaryCar: VehicleEntity,
    private val garageXSurface: Color,
    private val today: Long,
    private val garageXAccent: Color,
    private val garageXText: Color,
    private val garageXMuted: Color,
) {
    @Composable
    operator fun invoke() {
        // Nothing is drawn while attentionSchedule is null.
        this@AttentionCard.attentionSchedule?.let { attentionSchedule ->
            this@AttentionCard.onOpenVehicle.let { onOpenVehicle ->
                this@AttentionCard.primaryCar.let { primaryCar ->
                    val (status, kmLeft, daysLeft) = primaryCar.homeStatus(today, attentionSchedule)
                    // The whole card is one click target that calls onOpenVehicle with only the
                    // car, unlike the action row, which also passes an action and a flag.
                    Card(
                        onClick = {
                            onOpenVehicle(primaryCar)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(18.dp),
                        colors = CardDefaults.cardColors(containerColor = this@AttentionCard.garageXSurface),
                    ) { MaintenanceCardContent(status, this@AttentionCard.garageXAccent, attentionSchedule, this@AttentionCard.garageXText, this@AttentionCard.garageXMuted, kmLeft, daysLeft) }
                }
            }
        }
    }
}
