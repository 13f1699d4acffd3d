/*
 * Vehicle service record dated by epoch day, with mileage, cost and an optional serviceId.
 */
package com.ralrotec.app.service

data class ServerServiceRecord(
    val id: Long, val vehicleId: Long, val type: String, val description: String,
    val dateEpochDay: Long, val mileage: Int, val cost: Double, val comment: String,
    val serviceId: Long?
)
