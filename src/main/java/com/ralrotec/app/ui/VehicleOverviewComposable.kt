/*
 * Captures a vehicle, its maintenance entries, the warn and due counts and seven callbacks. When
 * invoked, it replays all of them unchanged into VehicleOverviewScreen, so the screen can be
 * restarted from a stored function that takes only a Composer and an Int.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity

internal class VehicleOverviewComposable(
    private val vehicle: VehicleEntity,
    private val entries: List<MaintenanceScheduleEntity>,
    private val warnCount: Int,
    private val dueCount: Int,
    private val onAction: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onSelect: (MaintenanceScheduleEntity) -> Unit,
    private val onRemove: (MaintenanceScheduleEntity) -> Unit,
    private val onNewService: () -> Unit,
    private val onNewDiagnostic: () -> Unit,
    private val onNewSchedule: () -> Unit
) : Function2<Composer, Int, Unit> {
    /**
     * Passes a fixed flag of 1 instead of the received changed flags, so VehicleOverviewScreen re-runs with
     * the captured arguments rather than the caller's change information.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments are passed in constructor order, so adding a parameter to
        // VehicleOverviewScreen needs a matching field here in the same position.
        VehicleOverviewScreen(vehicle, entries, warnCount, dueCount, onAction, onDismiss, onSelect, onRemove, onNewService, onNewDiagnostic, onNewSchedule, composer, updateChangedFlags(1));
    }
}
