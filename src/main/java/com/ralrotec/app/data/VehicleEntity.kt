/*
 * Holds one vehicle's identity and specs; id defaults to 0, while serverId, vin, plate and
 * nickname may be null.
 */
package com.ralrotec.app.data

data class VehicleEntity(
    val id: Long = 0,
    val serverId: Long? = null,
    val make: String,
    val model: String,
    val year: Int,
    val engine: String,
    val transmission: String,
    val drivetrain: String,
    val mileage: Int,
    val vin: String? = null,
    val plate: String? = null,
    /** Пользовательское имя машины. */
    val nickname: String? = null,
)
