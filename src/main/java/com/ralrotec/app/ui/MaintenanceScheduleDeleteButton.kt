/*
 * Draws a button that passes the existing schedule to onDelete through
 * MaintenanceScheduleActionLambda when clicked, while kind picks one of two shared content lambdas
 * for its label.
 */
package com.ralrotec.app.ui

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import com.ralrotec.app.data.MaintenanceScheduleEntity

internal class MaintenanceScheduleDeleteButton(
    private val onDelete: (MaintenanceScheduleEntity) -> Unit,
    private val existing: MaintenanceScheduleEntity,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        val onClick = MaintenanceScheduleActionLambda(onDelete, existing)
        // Only kind 0 selects the first content, and every other value, not just 1, falls to the
        // second.
        Button(
            onClick = onClick,
            content =
                if (kind == 0) {
                    `ComposableSingletons$VehicleMaintenanceKt`.lambda_29
                } else {
                    `ComposableSingletons$VehicleMaintenanceKt`.lambda_2
                }.uncheckedAs(),
        )
    }
}
