/*
 * One part installed on a vehicle, dated by epoch day; unlike the other identifiers, its
 * serviceRecordId may be null.
 */
package com.ralrotec.app.service

data class ServerInstalledPart(
    val id: Long,
    val vehicleId: Long,
    val name: String,
    val partNumber: String,
    val brand: String,
    val installedDateEpochDay: Long,
    val installedMileage: Int,
    val price: Double,
    val quantity: Int,
    val comment: String,
    val serviceRecordId: Long?
)
