/*
 * Reads and writes diagnostic records through Room: the queries return Flows sorted newest-first
 * by the day found, for one vehicle or for all, and upsertFromServer merges server copies by
 * serverId inside one transaction.
 */
package com.ralrotec.app.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface DiagnosticDao {
  @Query("SELECT * FROM diagnostic_records WHERE vehicleId = :carId ORDER BY dateFoundEpochDay DESC")
  fun forCar(carId: Long): Flow<List<DiagnosticRecordEntity>>

  @Query("SELECT * FROM diagnostic_records ORDER BY dateFoundEpochDay DESC")
  fun all(): Flow<List<DiagnosticRecordEntity>>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(diagnostic: DiagnosticRecordEntity): Long

  @Query("SELECT * FROM diagnostic_records WHERE serverId = :serverId LIMIT 1")
  suspend fun oneByServerId(serverId: Long): DiagnosticRecordEntity?

  @androidx.room.Update
  suspend fun update(diagnostic: DiagnosticRecordEntity)

  @Delete
  suspend fun delete(diagnostic: DiagnosticRecordEntity)

  // Inserts a fresh row unless a row with the same server id exists, in which case that row is updated in place.
  @Transaction
  suspend fun upsertFromServer(entity: DiagnosticRecordEntity): Long {
    // Without a server id there is nothing to match, so the record is inserted as a new row with
    // its id cleared to 0.
    val serverId = entity.serverId ?: return insert(entity.copy(id = 0))
    val existing = oneByServerId(serverId)
    return if (existing == null) insert(entity.copy(id = 0))
    else {
      // Reuses the existing local id so the update targets that row; e.g. server record 42, stored
      // locally as id 7, overwrites row 7.
      update(entity.copy(id = existing.id, serverId = serverId))
      existing.id
    }
  }
}
