package com.ralrotec.app.notifications

import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.maintenance.MaintenanceStatus
import com.ralrotec.app.ui.statusFor

/**
 * The garage's schedules that are due: soon or overdue by the one maintenance-status rule the screens use (statusFor).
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
            val (label, kmLeft, daysLeft) = statusFor(car, today, schedule)
            val level = when (label) {
                "Просрочено" -> MaintenanceStatus.Level.OVERDUE
                "Скоро" -> MaintenanceStatus.Level.SOON
                else -> MaintenanceStatus.Level.OK
            }
            Due(car, schedule, MaintenanceStatus.Result(level, kmLeft, daysLeft)).takeIf { level != MaintenanceStatus.Level.OK }
        }
}
