package com.ralrotec.app.ui

import androidx.lifecycle.viewModelScope
import com.ralrotec.app.data.VehicleEntity
import kotlinx.coroutines.launch

// ---------- Vehicles ----------
fun LancerViewModel.add(v: VehicleEntity) {
    viewModelScope.launch {
        // Stored as a new row without a remote id, then synced with the id it was given.
        val id = repo.add(v.copy(id = 0L, serverId = null))
        syncVehicleToServer(v.copy(id = id, serverId = null))
    }
}

fun LancerViewModel.updateVehicle(vehicle: VehicleEntity) {
    viewModelScope.launch {
        repo.updateVehicle(vehicle)
        // Unlike add, the record is synced as given, keeping the caller's id and remoteId.
        syncVehicleToServer(vehicle)
    }
}
