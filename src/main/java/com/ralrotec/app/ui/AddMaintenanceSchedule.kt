/*
 * Adds or updates a maintenance schedule through repo, then syncs it to the server, each in a
 * coroutine launched on viewModelScope.
 */
package com.ralrotec.app.ui

import androidx.lifecycle.viewModelScope
import com.ralrotec.app.data.MaintenanceScheduleEntity
import kotlinx.coroutines.launch

// ---------- Maintenance schedule ----------
fun LancerViewModel.addMaintenanceSchedule(record: MaintenanceScheduleEntity) {
    viewModelScope.launch {
        val id = repo.addMaintenanceSchedule(record)
        // The sync gets the id that repo returned for the stored row.
        syncMaintenanceScheduleToServer(record.copy(id = id))
    }
}

fun LancerViewModel.updateMaintenanceSchedule(record: MaintenanceScheduleEntity) {
    viewModelScope.launch {
        repo.updateMaintenanceSchedule(record)
        syncMaintenanceScheduleToServer(record)
    }
}
