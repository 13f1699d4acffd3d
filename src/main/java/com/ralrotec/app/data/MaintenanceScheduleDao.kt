/*
 * Stores and reads maintenance schedules through Room, exposing per-vehicle and full lists as
 * Flows. upsertFromServer merges server rows by first looking up serverId, then inserting or
 * updating.
 */
package com.ralrotec.app.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface MaintenanceScheduleDao {
    /**
     * Sorted by title; all() breaks ties by id.
     */
    @Query("SELECT * FROM maintenance_schedules WHERE vehicleId = :carId ORDER BY title ASC")
    fun forCar(carId: Long): Flow<List<MaintenanceScheduleEntity>>

    @Query("SELECT * FROM maintenance_schedules ORDER BY title ASC, id ASC")
    fun all(): Flow<List<MaintenanceScheduleEntity>>

    @Insert
    suspend fun insert(entity: MaintenanceScheduleEntity): Long

    /**
     * If several rows share a serverId, LIMIT 1 returns only one of them.
     */
    @Query("SELECT * FROM maintenance_schedules WHERE serverId = :serverId LIMIT 1")
    suspend fun oneByServerId(serverId: Long): MaintenanceScheduleEntity?

    @Update
    suspend fun update(entity: MaintenanceScheduleEntity)

    @Delete
    suspend fun delete(entity: MaintenanceScheduleEntity)

    suspend fun upsertFromServer(entity: MaintenanceScheduleEntity): Long {
        // Rows without a serverId cannot be matched, so they are always inserted, with the id
        // cleared to 0.
        val serverId = entity.serverId ?: return insert(entity.copy(id = 0))
        val existing = oneByServerId(serverId)
        return if (existing == null) {
            insert(entity.copy(id = 0))
        } else {
            // Reuses the existing local id so the update targets that row, and returns that same
            // id.
            update(entity.copy(id = existing.id, serverId = serverId))
            existing.id
        }
    }
}
