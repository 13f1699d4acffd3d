package com.ralrotec.app.notifications

import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.maintenance.MaintenanceStatus
import com.ralrotec.app.ui.maintenanceStatus

/**
 * The garage's schedules that are due: soon or overdue by the one maintenance-status rule the screens use
 * (maintenanceStatus, which statusFor labels).
 */
object MaintenanceReminders {
    /** Один сработавший регламент: конкретная машина, регламент и его статус. */
    data class Due(
        val car: VehicleEntity,
        val schedule: MaintenanceScheduleEntity,
        val status: MaintenanceStatus.Result,
    )

    /** The [schedules] of [cars] that are soon or overdue on [today] (epoch day). */
    fun due(cars: List<VehicleEntity>, schedules: List<MaintenanceScheduleEntity>, today: Long): List<Due> =
        schedules.mapNotNull { schedule ->
            val car = cars.firstOrNull { it.id == schedule.vehicleId } ?: return@mapNotNull null
            val status = maintenanceStatus(car, today, schedule)
            Due(car, schedule, status).takeIf { status.level != MaintenanceStatus.Level.OK }
        }

    /** The key a due schedule's notice is read or posted under; a schedule done again gets a new one. */
    fun noticeKey(schedule: MaintenanceScheduleEntity) = "maintenance_${schedule.id}_${schedule.lastMileage}_${schedule.lastDateEpochDay}"
}
