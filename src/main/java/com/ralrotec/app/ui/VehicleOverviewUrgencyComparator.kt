package com.ralrotec.app.ui

import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity

// Most urgent schedules first, ranked by their urgency score for the given day.
fun sortedByUrgency(schedules: List<MaintenanceScheduleEntity>, car: VehicleEntity, today: Long) =
    schedules.sortedBy { urgencyScore(car, today, it) }
