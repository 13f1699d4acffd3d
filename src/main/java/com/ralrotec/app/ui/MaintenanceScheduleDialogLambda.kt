/*
 * Holds every argument of MaintenanceScheduleDialog and calls it with them, so the dialog can be
 * handed around as a composable lambda that takes no arguments.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.Composable
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity

internal class MaintenanceScheduleDialogLambda(
    private val vehicle: VehicleEntity,
    private val schedule: MaintenanceScheduleEntity?,
    private val onDismiss: () -> Unit,
    private val onConfirm: (MaintenanceScheduleEntity) -> Unit,
    private val onDelete: (MaintenanceScheduleEntity) -> Unit,
) {
    // Recomposes the dialog with the same arguments.
    @Composable
    operator fun invoke() {
        // The argument order must match MaintenanceScheduleDialog's parameters, and because
        // onConfirm and onDelete share a type, swapping them would still compile.
        MaintenanceScheduleDialog(vehicle, schedule, onDismiss, onConfirm, onDelete)
    }
}
