/*
 * Stores and reads service records in the `service_records` table through a `RoomDatabase`. The
 * `init` block builds one insert, one update and one delete adapter, and each binds an entity's
 * fields to a parameterized statement. The suspend write methods run those adapters on a
 * connection taken from `__db`. `all` and `forCar` return Flows that run their query again
 * whenever the table changes, and `oneByServerId` reads at most one row. Each read maps a row back
 * to an entity by column name, turning SQL NULL in `serverId` and `serviceId` into null and
 * narrowing `mileage` to `Int`.
 */
package com.ralrotec.app.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "REDUNDANT_NULLABLE")
public class ServiceDao_Impl(
  __db: RoomDatabase,
) : ServiceDao {
  /**
   * The database that every read and write in this class goes through; it is assigned once in
   * `init` from the constructor argument.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfServiceRecordEntity: EntityInsertAdapter<ServiceRecordEntity>

  private val __deleteAdapterOfServiceRecordEntity: EntityDeleteOrUpdateAdapter<ServiceRecordEntity>

  private val __updateAdapterOfServiceRecordEntity: EntityDeleteOrUpdateAdapter<ServiceRecordEntity>
  init {
    this.__db = __db
    // `nullif(?, 0)` sends NULL to SQLite when `entity.id` is 0, so the table's own key rule picks
    // the id. Any other id is inserted exactly as given. `INSERT OR ABORT` makes a row that breaks
    // a constraint fail the statement.
    this.__insertAdapterOfServiceRecordEntity = object : EntityInsertAdapter<ServiceRecordEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `service_records` (`id`,`serverId`,`vehicleId`,`type`,`description`,`dateEpochDay`,`mileage`,`cost`,`comment`,`serviceId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Binding positions 1 to 10 follow the column order in the INSERT text above, so adding or
      // reordering a column means changing both the query and these binds.
      protected override fun bind(statement: SQLiteStatement, entity: ServiceRecordEntity) {
        statement.bindLong(1, entity.id)
        // A null `serverId` is written as SQL NULL rather than as a number; the read paths turn
        // that NULL back into null.
        val _tmpServerId: Long? = entity.serverId
        if (_tmpServerId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpServerId)
        }
        statement.bindLong(3, entity.vehicleId)
        statement.bindText(4, entity.type)
        statement.bindText(5, entity.description)
        statement.bindLong(6, entity.dateEpochDay)
        // The `Int` mileage is widened to a long for storage, and the readers narrow it back with
        // `toInt`.
        statement.bindLong(7, entity.mileage.toLong())
        statement.bindDouble(8, entity.cost)
        statement.bindText(9, entity.comment)
        val _tmpServiceId: Long? = entity.serviceId
        if (_tmpServiceId == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpServiceId)
        }
      }
    }
    // Deletes by `id` alone, so only the entity's id matters; an id that matches no row deletes
    // nothing.
    this.__deleteAdapterOfServiceRecordEntity = object :
        EntityDeleteOrUpdateAdapter<ServiceRecordEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `service_records` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ServiceRecordEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    // Parameters 1 to 10 rewrite every column, including `id`, and parameter 11 picks the row to
    // change. Because both come from `entity.id`, the row keeps its id, and an entity whose id is
    // not stored changes nothing.
    this.__updateAdapterOfServiceRecordEntity = object :
        EntityDeleteOrUpdateAdapter<ServiceRecordEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `service_records` SET `id` = ?,`serverId` = ?,`vehicleId` = ?,`type` = ?,`description` = ?,`dateEpochDay` = ?,`mileage` = ?,`cost` = ?,`comment` = ?,`serviceId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ServiceRecordEntity) {
        statement.bindLong(1, entity.id)
        val _tmpServerId: Long? = entity.serverId
        if (_tmpServerId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpServerId)
        }
        statement.bindLong(3, entity.vehicleId)
        statement.bindText(4, entity.type)
        statement.bindText(5, entity.description)
        statement.bindLong(6, entity.dateEpochDay)
        statement.bindLong(7, entity.mileage.toLong())
        statement.bindDouble(8, entity.cost)
        statement.bindText(9, entity.comment)
        val _tmpServiceId: Long? = entity.serviceId
        if (_tmpServiceId == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpServiceId)
        }
        // This must be the same id that was bound at position 1; binding a different value here
        // would update some other row.
        statement.bindLong(11, entity.id)
      }
    }
  }

  /**
   * Returns the rowid that `insertAndReturnId` reports for the new row. When `id` was 0, this is
   * the way a caller learns the id that SQLite assigned.
   */
  public override suspend fun insert(entity: ServiceRecordEntity): Long = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfServiceRecordEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * Hands the entity to the update adapter; the count of changed rows is discarded, so a missing
   * row gives no signal.
   */
  public override suspend fun update(entity: ServiceRecordEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfServiceRecordEntity.handle(_connection, entity)
  }

  /**
   * Removes the row whose id matches `entity.id`, through the delete adapter.
   */
  public override suspend fun delete(entity: ServiceRecordEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfServiceRecordEntity.handle(_connection, entity)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun upsertFromServer(v: ServiceRecordEntity) =
      performInTransactionSuspending(__db) {
    // If the default body throws partway through, the transaction rolls back any rows it had
    // already written.
    super@ServiceDao_Impl.upsertFromServer(v)
  }

  public override fun all(): Flow<List<ServiceRecordEntity>> {
    // Newest `dateEpochDay` comes first, and a higher id wins a tie: two records on the same day
    // with ids 4 and 7 come out as 7, then 4.
    val _sql: String = "SELECT * FROM service_records ORDER BY dateEpochDay DESC, id DESC"
    // The block runs again and emits a fresh list whenever `service_records` is invalidated, so
    // collectors see inserts, updates and deletes without asking again.
    return createFlow(__db, false, arrayOf("service_records")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name once per run, so the column order that `SELECT *` returns
        // does not matter; a missing column throws instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfVehicleId: Int = getColumnIndexOrThrow(_stmt, "vehicleId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateEpochDay: Int = getColumnIndexOrThrow(_stmt, "dateEpochDay")
        val _columnIndexOfMileage: Int = getColumnIndexOrThrow(_stmt, "mileage")
        val _columnIndexOfCost: Int = getColumnIndexOrThrow(_stmt, "cost")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "serviceId")
        val _result: MutableList<ServiceRecordEntity> = mutableListOf()
        // Each `step` moves to the next row until none are left; an empty table yields an empty
        // list, never null.
        while (_stmt.step()) {
          val _item: ServiceRecordEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpServerId: Long?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getLong(_columnIndexOfServerId)
          }
          val _tmpVehicleId: Long
          _tmpVehicleId = _stmt.getLong(_columnIndexOfVehicleId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpDateEpochDay: Long
          _tmpDateEpochDay = _stmt.getLong(_columnIndexOfDateEpochDay)
          val _tmpMileage: Int
          // A stored mileage outside the `Int` range keeps only its low 32 bits after `toInt`, so
          // very large values come back changed.
          _tmpMileage = _stmt.getLong(_columnIndexOfMileage).toInt()
          val _tmpCost: Double
          _tmpCost = _stmt.getDouble(_columnIndexOfCost)
          val _tmpComment: String
          _tmpComment = _stmt.getText(_columnIndexOfComment)
          val _tmpServiceId: Long?
          if (_stmt.isNull(_columnIndexOfServiceId)) {
            _tmpServiceId = null
          } else {
            _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId)
          }
          _item =
              ServiceRecordEntity(_tmpId,_tmpServerId,_tmpVehicleId,_tmpType,_tmpDescription,_tmpDateEpochDay,_tmpMileage,_tmpCost,_tmpComment,_tmpServiceId)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in `finally` releases the statement even when a lookup or a mapping step throws.
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same mapping as `all`, limited to one vehicle, with the same date-then-id ordering
   * and the same re-emission on table changes.
   */
  public override fun forCar(vehicleId: Long): Flow<List<ServiceRecordEntity>> {
    val _sql: String =
        "SELECT * FROM service_records WHERE vehicleId=? ORDER BY dateEpochDay DESC, id DESC"
    return createFlow(__db, false, arrayOf("service_records")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds `vehicleId` to the only placeholder, `vehicleId=?`.
        _stmt.bindLong(_argIndex, vehicleId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfVehicleId: Int = getColumnIndexOrThrow(_stmt, "vehicleId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateEpochDay: Int = getColumnIndexOrThrow(_stmt, "dateEpochDay")
        val _columnIndexOfMileage: Int = getColumnIndexOrThrow(_stmt, "mileage")
        val _columnIndexOfCost: Int = getColumnIndexOrThrow(_stmt, "cost")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "serviceId")
        val _result: MutableList<ServiceRecordEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ServiceRecordEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpServerId: Long?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getLong(_columnIndexOfServerId)
          }
          val _tmpVehicleId: Long
          _tmpVehicleId = _stmt.getLong(_columnIndexOfVehicleId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpDateEpochDay: Long
          _tmpDateEpochDay = _stmt.getLong(_columnIndexOfDateEpochDay)
          val _tmpMileage: Int
          _tmpMileage = _stmt.getLong(_columnIndexOfMileage).toInt()
          val _tmpCost: Double
          _tmpCost = _stmt.getDouble(_columnIndexOfCost)
          val _tmpComment: String
          _tmpComment = _stmt.getText(_columnIndexOfComment)
          val _tmpServiceId: Long?
          if (_stmt.isNull(_columnIndexOfServiceId)) {
            _tmpServiceId = null
          } else {
            _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId)
          }
          _item =
              ServiceRecordEntity(_tmpId,_tmpServerId,_tmpVehicleId,_tmpType,_tmpDescription,_tmpDateEpochDay,_tmpMileage,_tmpCost,_tmpComment,_tmpServiceId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun oneByServerId(serverId: Long): ServiceRecordEntity? {
    // `LIMIT 1` with no ORDER BY means that if several rows share a `serverId`, SQLite decides
    // which one is returned.
    val _sql: String = "SELECT * FROM service_records WHERE serverId=? LIMIT 1"
    // Unlike the Flow queries, this runs once per call and returns a single snapshot.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, serverId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfVehicleId: Int = getColumnIndexOrThrow(_stmt, "vehicleId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateEpochDay: Int = getColumnIndexOrThrow(_stmt, "dateEpochDay")
        val _columnIndexOfMileage: Int = getColumnIndexOrThrow(_stmt, "mileage")
        val _columnIndexOfCost: Int = getColumnIndexOrThrow(_stmt, "cost")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "serviceId")
        val _result: ServiceRecordEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpServerId: Long?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getLong(_columnIndexOfServerId)
          }
          val _tmpVehicleId: Long
          _tmpVehicleId = _stmt.getLong(_columnIndexOfVehicleId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpDateEpochDay: Long
          _tmpDateEpochDay = _stmt.getLong(_columnIndexOfDateEpochDay)
          val _tmpMileage: Int
          _tmpMileage = _stmt.getLong(_columnIndexOfMileage).toInt()
          val _tmpCost: Double
          _tmpCost = _stmt.getDouble(_columnIndexOfCost)
          val _tmpComment: String
          _tmpComment = _stmt.getText(_columnIndexOfComment)
          val _tmpServiceId: Long?
          if (_stmt.isNull(_columnIndexOfServiceId)) {
            _tmpServiceId = null
          } else {
            _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId)
          }
          _result =
              ServiceRecordEntity(_tmpId,_tmpServerId,_tmpVehicleId,_tmpType,_tmpDescription,_tmpDateEpochDay,_tmpMileage,_tmpCost,_tmpComment,_tmpServiceId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every entity field shown is a number, a `String` or a nullable
     * `Long`, which SQLite binds directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
