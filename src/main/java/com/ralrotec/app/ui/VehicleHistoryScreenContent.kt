/*
 * Stores every argument of a VehicleHistoryScreen call so that the same screen can be drawn again
 * later from a Composer callback. The records, parts, schedules, the add-button flag and the three
 * callbacks are fixed at construction, and each invoke replays them unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.ServiceRecordEntity

// Restarts VehicleHistoryScreen when its scope is recomposed.
private class VehicleHistoryScreenContent(
    private val records: List<ServiceRecordEntity>,
    private val parts: List<InstalledPartEntity>,
    private val schedules: List<MaintenanceScheduleEntity>,
    private val showAddButton: Boolean,
    private val onMaintenanceAdd: Function0<Unit>,
    private val onEdit: Function1<Any?, Unit>,
    private val onDelete: Function1<Any?, Unit>,
    `$changed`: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Passes the seven stored values in constructor order, then the composer given to invoke,
        // then the result of updateChangedFlags(1).
        VehicleHistoryScreen(
            records,
            parts,
            schedules,
            showAddButton,
            onMaintenanceAdd,
            onEdit,
            onDelete,
            composer,
            updateChangedFlags(1)
        )
    }
}
