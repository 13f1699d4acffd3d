/*
 * Declares the installed_parts row, tied to a vehicle whose deletion cascades to its parts.
 */
package com.ralrotec.app.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Деталь, установленная на машину.
 *
 * serviceRecordId — локальный id записи об обслуживании, при которой деталь поставили; может
 * отсутствовать.
 */
@Entity(
    tableName = "installed_parts",
    foreignKeys = [ForeignKey(entity = VehicleEntity::class, parentColumns = ["id"], childColumns = ["vehicleId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("vehicleId"), Index(value = ["serverId"], unique = true)]
)
/**
 * The unique serverId index lets many unsynced rows keep null, since SQLite treats NULLs as
 * distinct; serviceRecordId has no foreign key, so deleting that record leaves the part in place.
 */
data class InstalledPartEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val serverId: Long? = null,
    val vehicleId: Long,
    val name: String,
    val partNumber: String = "",
    val brand: String = "",
    val installedDateEpochDay: Long,
    val installedMileage: Int,
    val price: Double = 0.0,
    val quantity: Int = 1,
    val comment: String = "",
    val serviceRecordId: Long? = null
)
