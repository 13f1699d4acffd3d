/*
 * Room queries for installed parts: live lists newest first, plain edits, and a transactional
 * merge that matches server copies to local rows by server id.
 */
package com.ralrotec.app.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface InstalledPartDao {
    /**
     * Same-day rows order by id DESC, newest insert first.
     */
    @Query("SELECT * FROM installed_parts WHERE vehicleId = :carId ORDER BY installedDateEpochDay DESC, id DESC")
    fun forCar(carId: Long): Flow<List<InstalledPartEntity>>

    @Query("SELECT * FROM installed_parts ORDER BY installedDateEpochDay DESC, id DESC")
    fun all(): Flow<List<InstalledPartEntity>>

    @Insert
    suspend fun insert(part: InstalledPartEntity): Long

    @Update
    suspend fun update(part: InstalledPartEntity)

    @Delete
    suspend fun delete(part: InstalledPartEntity)

    @Query("SELECT * FROM installed_parts WHERE serverId = :serverId LIMIT 1")
    suspend fun oneByServerId(serverId: Long): InstalledPartEntity?

    // Inserts a new row, or updates the local row that already carries this server id
    @Transaction
    suspend fun upsertFromServer(entity: InstalledPartEntity): Long {
        // No server id means nothing to match; id 0 lets Room generate a new key.
        val sid = entity.serverId ?: return insert(entity.copy(id = 0))
        val existing = oneByServerId(sid)
        // A match is overwritten in place under its local id, which is returned.
        return if (existing == null) insert(entity.copy(id = 0)) else { update(entity.copy(id = existing.id, serverId = sid)); existing.id }
    }
}
