/*
 * Room access to service records: the list queries emit Flows sorted newest date first, with ties
 * broken by higher id, and upsertFromServer merges a server copy in one transaction, matching on
 * serverId.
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
interface ServiceDao {
    @Query("SELECT * FROM service_records ORDER BY dateEpochDay DESC, id DESC")
    fun all(): Flow<List<ServiceRecordEntity>>

    @Query("SELECT * FROM service_records WHERE vehicleId = :vehicleId ORDER BY dateEpochDay DESC, id DESC")
    fun forCar(vehicleId: Long): Flow<List<ServiceRecordEntity>>

    @Query("SELECT * FROM service_records WHERE serverId = :serverId LIMIT 1")
    suspend fun oneByServerId(serverId: Long): ServiceRecordEntity?

    @Insert
    suspend fun insert(entity: ServiceRecordEntity): Long

    @Update
    suspend fun update(entity: ServiceRecordEntity)

    @Delete
    suspend fun delete(entity: ServiceRecordEntity)

    /** Идемпотентно вливает запись с сервера: обновляет по serverId, иначе вставляет. */
    @Transaction
    suspend fun upsertFromServer(entity: ServiceRecordEntity): Long {
        // Without a serverId there is nothing to match, so the record is always inserted; id 0
        // makes Room generate a new local key.
        val sid = entity.serverId ?: return insert(entity.copy(id = 0))
        val existing = oneByServerId(sid)
        // On a match, the local id is kept so the update overwrites that row, and its id is
        // returned.
        return if (existing == null) insert(entity.copy(id = 0))
        else { update(entity.copy(id = existing.id, serverId = sid)); existing.id }
    }
}
