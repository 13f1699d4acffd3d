package com.ralrotec.app.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Запись об обслуживании.
 *
 * dateEpochDay — дата в виде epoch-day.
 *
 * serverId — id записи на сервере, null, если его нет.
 *
 * serviceId — id связанного сервиса, может отсутствовать.
 */
@Entity(
    tableName = "service_records",
    indices = [Index("vehicleId"), Index("serverId", unique = true), Index("serviceId")]
)
/**
 * serverId is uniquely indexed, but SQLite treats NULLs as distinct, so any number of local-only
 * records may lack a serverId.
 */
data class ServiceRecordEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val serverId: Long? = null,
    val vehicleId: Long,
    val type: String,
    val description: String,
    val dateEpochDay: Long,
    val mileage: Int,
    val cost: Double,
    val comment: String = "",
    val serviceId: Long? = null
)
