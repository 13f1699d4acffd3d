package com.ralrotec.app.ui

import androidx.lifecycle.viewModelScope
import com.ralrotec.app.data.VehicleEntity
import kotlinx.coroutines.launch

// ---------- Vehicles ----------
fun LancerViewModel.add(v: VehicleEntity) {
    viewModelScope.launch {
        // Stored as a new row without a remote id, then synced with the id it was given.
        val id = repository.add(v.copy(id = 0L, remoteId = null))
        syncVehicleToServer(v.copy(id = id, remoteId = null))
    }
}

fun LancerViewModel.updateVehicle(vehicle: VehicleEntity) {
    viewModelScope.launch {
        repository.updateVehicle(vehicle)
        // Unlike add, the record is synced as given, keeping the caller's id and remoteId.
        syncVehicleToServer(vehicle)
    }
}
