package com.ralrotec.app.ui

import androidx.lifecycle.viewModelScope
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.ServiceRecordEntity
import com.ralrotec.app.data.VehicleEntity
import kotlinx.coroutines.launch
import java.io.File

// ---------- Vehicle page: saving, completing and deleting its records ----------

fun LancerViewModel.saveServiceRecord(record: ServiceRecordEntity) {
    if (record.id == 0L) addService(record) else updateService(record)
}

fun LancerViewModel.saveDiagnosticRecord(record: DiagnosticRecordEntity) {
    if (record.id == 0L) addDiagnostic(record) else updateDiagnostic(record)
}

internal suspend fun LancerViewModel.installPart(part: InstalledPartEntity) {
    if (part.id == 0L) {
        val id = repo.addInstalledPart(part.copy(id = 0L, serverId = null))
        syncInstalledPartToServer(part.copy(id = id, serverId = null))
    } else {
        repo.updateInstalledPart(part)
        syncInstalledPartToServer(part)
    }
}

fun LancerViewModel.completeMaintenance(
    schedule: MaintenanceScheduleEntity,
    vehicle: VehicleEntity?,
    mileage: Int,
    dateEpochDay: Long,
    cost: Double,
    comment: String,
    partsData: String,
) {
    vehicle ?: return
    viewModelScope.launch { runCompleteMaintenance(schedule, vehicle, mileage, dateEpochDay, cost, comment, partsData) }
}

/** The server copy goes first; a failed server delete keeps the local one. */
private suspend fun LancerViewModel.deleteOnServer(serverId: Long?, delete: suspend (String, Long) -> Result<Unit>): Boolean {
    val token = app.authSession.currentToken()
    if (serverId == null || token == null) return true
    return delete(token, serverId).onFailure { showError(it) }.isSuccess
}

fun LancerViewModel.deleteMaintenanceSchedule(schedule: MaintenanceScheduleEntity) {
    viewModelScope.launch {
        if (deleteOnServer(schedule.serverId, maintenanceScheduleApi::deleteMaintenanceSchedule)) repo.deleteMaintenanceSchedule(schedule)
    }
}

fun LancerViewModel.deleteServiceRecord(record: ServiceRecordEntity) {
    viewModelScope.launch {
        if (deleteOnServer(record.serverId, serviceRecordApi::deleteServiceRecord)) repo.deleteService(record)
    }
}

fun LancerViewModel.deleteInstalledPart(part: InstalledPartEntity) {
    viewModelScope.launch {
        if (deleteOnServer(part.serverId, installedPartApi::deleteInstalledPart)) repo.deleteInstalledPart(part)
    }
}

fun LancerViewModel.deleteDiagnostic(record: DiagnosticRecordEntity) {
    viewModelScope.launch {
        if (deleteOnServer(record.serverId, diagnosticApi::deleteDiagnostic)) repo.deleteDiagnostic(record)
    }
}

/** Removes the vehicle on the server, then here with everything recorded for it, and its photo. */
fun LancerViewModel.deleteVehicle(vehicle: VehicleEntity) {
    viewModelScope.launch {
        if (!deleteOnServer(vehicle.serverId, vehicleApi::deleteVehicle)) return@launch
        repo.deleteVehicle(vehicle)
        File(File(app.filesDir, "vehicles"), "${vehicle.id}.jpg").delete()
    }
}
