/*
 * Declares the maintenance_schedules row, owned by a vehicle whose deletion cascades to its
 * schedules.
 */
package com.ralrotec.app.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Регламентная работа: повторяется через intervalKm километров и/или intervalDays дней после
 * последнего выполнения (lastMileage, lastDateEpochDay).
 */
@Entity(
    tableName = "maintenance_schedules",
    foreignKeys = [ForeignKey(entity = VehicleEntity::class, parentColumns = ["id"], childColumns = ["vehicleId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("vehicleId"), Index(value = ["serverId"], unique = true)]
)
/**
 * intervalKm and intervalDays are both nullable, so a schedule can set either one, both, or
 * neither. The unique serverId index still allows many rows with a null serverId.
 */
data class MaintenanceScheduleEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val serverId: Long? = null,
    val vehicleId: Long,
    val title: String,
    val intervalKm: Int? = null,
    val intervalDays: Long? = null,
    val lastMileage: Int,
    val lastDateEpochDay: Long,
    val comment: String = ""
)
