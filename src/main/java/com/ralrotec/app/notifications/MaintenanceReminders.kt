package com.ralrotec.app.notifications

import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.maintenance.MaintenanceStatus

/**
 * Namespace for the Due result type; it holds no state or logic of its own.
 */
object MaintenanceReminders {
    /** Один сработавший регламент: конкретная машина, регламент и его статус. */
    data class Due(
        val car: VehicleEntity,
        val schedule: MaintenanceScheduleEntity,
        val status: MaintenanceStatus.Result,
    )
}
