/*
 * One vehicle's diagnostic finding, with its found date kept as an epoch-day count.
 */
package com.ralrotec.app.service

data class ServerDiagnosticRecord(
    val id: Long,
    val vehicleId: Long,
    val dtcOrSymptom: String,
    val diagnosticType: String,
    val status: String,
    val mileage: Int,
    val dateFoundEpochDay: Long,
    val comment: String
)
