/*
 * Completes a scheduled maintenance item: if the schedule has a server copy, that copy is deleted
 * first, and the function stops before any local change when there is no token or the delete
 * fails. It then records the service locally, syncs the vehicle and the service record, and
 * uploads this record's installed parts that are not yet on the server.
 */
package com.ralrotec.app.ui

import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity

internal suspend fun LancerViewModel.runCompleteMaintenance(
    schedule: MaintenanceScheduleEntity,
    vehicle: VehicleEntity,
    mileage: Int,
    dateEpochDay: Long,
    cost: Double,
    comment: String,
    partsData: String,
) {
    val scheduleServerId = schedule.serverId
    val token = app.authSession.currentToken()

    // Сначала удаляем задачу на сервере, затем создаём запись обслуживания.
    if (scheduleServerId != null) {
        // A server-side schedule cannot be completed offline, so nothing local is written before
        // returning.
        if (token.isNullOrBlank()) {
            _marketError.value = "Не удалось выполнить ТО. Требуется подключение к серверу."
            return
        }
        val deleteResult = maintenanceScheduleApi.deleteMaintenanceSchedule(token, scheduleServerId)
        if (deleteResult.isFailure) {
            val error = deleteResult.exceptionOrNull()
            if (error != null) {
                showError(error)
                return
            }
            // Reached only when the failed result carries no exception.
            _marketError.value = "Не удалось удалить запись. Попробуйте ещё раз."
            return
        }
    }

    val serviceRecord = repo.completeMaintenance(vehicle, schedule, mileage, dateEpochDay, cost, comment, partsData)
    // Mileage is only raised: entering 12000 for a vehicle already at 15000 syncs it unchanged.
    syncVehicleToServer(if (mileage > vehicle.mileage) vehicle.copy(mileage = mileage) else vehicle)
    // Re-reads the local vehicle to get the server id set during sync; without it, or without a
    // service server id, the parts are not uploaded.
    val serverVehicleId = repo.localVehiclesOnce().find { it.id == vehicle.id }?.serverId ?: return
    val serviceServerId = syncServiceToServer(serviceRecord) ?: return
    if (token == null) return

    // Storing each part's server id on success keeps a later run from uploading it again.
    repo.localInstalledPartsOnce()
        .filter { part -> part.serviceRecordId == serviceRecord.id && part.serverId == null }
        .forEach { part ->
            installedPartApi.createInstalledPart(token, serverVehicleId, serviceServerId, part)
                .onSuccess { saved ->
                    repo.updateInstalledPart(part.copy(serverId = saved.id))
                    _marketError.value = null
                }
                .onFailure { showError(it) }
        }
}
