/*
 * Vehicle maintenance schedule with optional km and day intervals, plus the last mileage and epoch
 * day.
 */
package com.ralrotec.app.service

data class ServerMaintenanceSchedule(
    val id: Long, val vehicleId: Long, val title: String,
    val intervalKm: Int?, val intervalDays: Long?,
    val lastMileage: Int, val lastDateEpochDay: Long, val comment: String
)
