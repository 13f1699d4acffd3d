/*
 * Declares Room reads and writes for the vehicles table. all and one return Flows that emit again
 * as the table changes, while oneByServerId and count read once. upsertFromServer merges a server
 * copy into local rows by matching on serverId.
 */
package com.ralrotec.app.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
public interface VehicleDao {
  @Query(value = "SELECT * FROM vehicles ORDER BY id DESC")
  public fun all(): Flow<List<VehicleEntity>>

  @Query(value = "SELECT * FROM vehicles WHERE id = :id LIMIT 1")
  public fun one(id: Long): Flow<VehicleEntity?>

  @Query(value = "SELECT * FROM vehicles WHERE serverId = :serverId LIMIT 1")
  public suspend fun oneByServerId(serverId: Long): VehicleEntity?

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public suspend fun insert(vehicle: VehicleEntity): Long

  @Update
  public suspend fun update(vehicle: VehicleEntity)

  @Delete
  public suspend fun delete(vehicle: VehicleEntity)

  @Query(value = "SELECT COUNT(*) FROM vehicles")
  public suspend fun count(): Int

  public suspend fun upsertFromServer(vehicle: VehicleEntity): Long {
    val serverId: Long? = vehicle.serverId
    // With no serverId there is nothing to match, so the vehicle is inserted as a new row with its
    // local id cleared to 0.
    if (serverId == null) return insert(vehicle.copy(id = 0))
    val existing: VehicleEntity? = oneByServerId(serverId)
    if (existing == null) return insert(vehicle.copy(id = 0))
    // Keeps the matched row's local id so the update replaces that row rather than the id the
    // server copy carried; that id is then returned.
    update(vehicle.copy(id = existing.id, serverId = serverId))
    return existing.id
  }
}
