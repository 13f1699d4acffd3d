/*
 * Room table of diagnostic records; each row belongs to a vehicle and is deleted with it.
 */
package com.ralrotec.app.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "diagnostic_records",
    foreignKeys = [ForeignKey(entity = VehicleEntity::class, parentColumns = ["id"], childColumns = ["vehicleId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("vehicleId"), Index(value = ["serverId"], unique = true)]
)
data class DiagnosticRecordEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val serverId: Long? = null,
    val vehicleId: Long,
    val dtcOrSymptom: String,
    val diagnosticType: String = "obd",
    val status: String = "active",
    val mileage: Int,
    val dateFoundEpochDay: Long,
    val comment: String = ""
)
