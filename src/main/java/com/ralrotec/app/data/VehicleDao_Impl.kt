/*
 * Maps VehicleEntity objects to and from rows of the `vehicles` SQLite table through Room to
 * implement VehicleDao. The init block builds three statement adapters once: insert, delete and
 * update. Each binds an entity's fields to numbered placeholders, with a SQL NULL for each absent
 * optional field. Writes run through performSuspending on a writable connection inside a
 * transaction. all() and one() return Flows that re-run their query when `vehicles` changes, while
 * oneByServerId() and count() are one-shot reads. Every read turns a row back into a VehicleEntity
 * by column name, so column order in the table does not matter.
 */
package com.ralrotec.app.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("ConvertSecondaryConstructorToPrimary", "FunctionName", "JavaDefaultMethodsNotOverriddenByDelegation", "LocalVariableName", "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantBackticks", "PropertyName")
public class VehicleDao_Impl(
  __db: RoomDatabase,
) : VehicleDao {
  private val __db: RoomDatabase

  /**
   * Reused by insert() for every call; its SQL and its bind order must stay in step, because
   * placeholder N takes the Nth listed column.
   */
  private val __insertAdapterOfVehicleEntity: EntityInsertAdapter<VehicleEntity>

  /**
   * Used by delete(); it binds only the id, so every other field of the passed entity is ignored.
   */
  private val __deleteAdapterOfVehicleEntity: EntityDeleteOrUpdateAdapter<VehicleEntity>

  /**
   * Used by update(); it binds all twelve columns plus the id again for the WHERE clause, 13
   * placeholders in total.
   */
  private val __updateAdapterOfVehicleEntity: EntityDeleteOrUpdateAdapter<VehicleEntity>
  /**
   * The adapters are created once per DAO instance and shared by all later calls, so they hold no
   * per-call state.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfVehicleEntity = object : EntityInsertAdapter<VehicleEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite assign a fresh key when id is
      // the integer primary key. With OR ABORT, inserting an id that already exists fails the
      // statement instead of replacing the row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `vehicles` (`id`,`serverId`,`make`,`model`,`year`,`engine`,`transmission`,`drivetrain`,`mileage`,`vin`,`plate`,`nickname`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: VehicleEntity) {
        // Bound as given; the nullif in the SQL, not Kotlin, decides whether 0 means "new row".
        statement.bindLong(1, entity.id)
        // Nullable fields are bound with bindNull rather than skipped, so every placeholder gets a
        // value and a stale binding from an earlier call cannot leak in.
        val _tmpServerId: Long? = entity.serverId
        if (_tmpServerId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpServerId)
        }
        statement.bindText(3, entity.make)
        statement.bindText(4, entity.model)
        // Int year and mileage are widened to Long for binding; reads narrow them back with
        // toInt().
        statement.bindLong(5, entity.year.toLong())
        statement.bindText(6, entity.engine)
        statement.bindText(7, entity.transmission)
        statement.bindText(8, entity.drivetrain)
        statement.bindLong(9, entity.mileage.toLong())
        val _tmpVin: String? = entity.vin
        if (_tmpVin == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpVin)
        }
        val _tmpPlate: String? = entity.plate
        if (_tmpPlate == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPlate)
        }
        val _tmpNickname: String? = entity.nickname
        if (_tmpNickname == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpNickname)
        }
      }
    }
    this.__deleteAdapterOfVehicleEntity = object : EntityDeleteOrUpdateAdapter<VehicleEntity>() {
      // Matches on id alone; if no row has that id, the statement changes nothing and no error is
      // raised.
      protected override fun createQuery(): String = "DELETE FROM `vehicles` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: VehicleEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfVehicleEntity = object : EntityDeleteOrUpdateAdapter<VehicleEntity>() {
      // The id is both set and matched. Placeholders 1 and 13 carry the same entity.id, so the key
      // never changes and the other eleven columns are overwritten in full, including setting
      // optional ones to NULL.
      protected override fun createQuery(): String = "UPDATE OR ABORT `vehicles` SET `id` = ?,`serverId` = ?,`make` = ?,`model` = ?,`year` = ?,`engine` = ?,`transmission` = ?,`drivetrain` = ?,`mileage` = ?,`vin` = ?,`plate` = ?,`nickname` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: VehicleEntity) {
        statement.bindLong(1, entity.id)
        val _tmpServerId: Long? = entity.serverId
        if (_tmpServerId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpServerId)
        }
        statement.bindText(3, entity.make)
        statement.bindText(4, entity.model)
        statement.bindLong(5, entity.year.toLong())
        statement.bindText(6, entity.engine)
        statement.bindText(7, entity.transmission)
        statement.bindText(8, entity.drivetrain)
        statement.bindLong(9, entity.mileage.toLong())
        val _tmpVin: String? = entity.vin
        if (_tmpVin == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpVin)
        }
        val _tmpPlate: String? = entity.plate
        if (_tmpPlate == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPlate)
        }
        val _tmpNickname: String? = entity.nickname
        if (_tmpNickname == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpNickname)
        }
        // The WHERE id; an entity whose id is not in the table updates zero rows silently.
        statement.bindLong(13, entity.id)
      }
    }
  }

  /**
   * performSuspending(db, isReadOnly = false, inTransaction = true) runs the insert on a writer
   * connection. insertAndReturnId gives back the new row id, so for an entity with id 0 it reports
   * the key SQLite chose, for example 7.
   */
  public override suspend fun insert(vehicle: VehicleEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfVehicleEntity.insertAndReturnId(_connection, vehicle)
    _result
  }

  /**
   * The affected-row count from handle() is dropped, so callers cannot tell whether a row was
   * actually removed.
   */
  public override suspend fun delete(v: VehicleEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfVehicleEntity.handle(_connection, v)
  }

  /**
   * Like delete(), the row count is discarded; a missing row and a successful update look the same
   * to the caller.
   */
  public override suspend fun update(v: VehicleEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfVehicleEntity.handle(_connection, v)
  }

  // Runs the interface's default implementation inside a transaction.
  public override suspend fun upsertFromServer(v: VehicleEntity) = performInTransactionSuspending(__db) {
    // Every DAO call the default body makes joins this one transaction, so an exception partway
    // through rolls back the writes it already did.
    super@VehicleDao_Impl.upsertFromServer(v)
  }

  public override fun all(): Flow<List<VehicleEntity>> {
    // Highest id first. With ids assigned in increasing order that is newest-first, and an empty
    // table yields an empty list.
    val _sql: String = "SELECT * FROM vehicles ORDER BY id DESC"
    // createFlow emits a fresh result each time the `vehicles` table is invalidated by a write.
    // The block therefore runs again and builds a brand-new list for each emission.
    return createFlow(__db, false, arrayOf("vehicles")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name once, before stepping, and throw if a column is missing
        // from the SELECT * result. This keeps the mapping correct even if the table's column
        // order differs from the entity's.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfMake: Int = getColumnIndexOrThrow(_stmt, "make")
        val _columnIndexOfModel: Int = getColumnIndexOrThrow(_stmt, "model")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfEngine: Int = getColumnIndexOrThrow(_stmt, "engine")
        val _columnIndexOfTransmission: Int = getColumnIndexOrThrow(_stmt, "transmission")
        val _columnIndexOfDrivetrain: Int = getColumnIndexOrThrow(_stmt, "drivetrain")
        val _columnIndexOfMileage: Int = getColumnIndexOrThrow(_stmt, "mileage")
        val _columnIndexOfVin: Int = getColumnIndexOrThrow(_stmt, "vin")
        val _columnIndexOfPlate: Int = getColumnIndexOrThrow(_stmt, "plate")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
        // Filled one entity per row in query order, so the list order is the ORDER BY order.
        val _result: MutableList<VehicleEntity> = mutableListOf()
        // step() returns false once rows run out; with no rows the loop body never runs.
        while (_stmt.step()) {
          val _item: VehicleEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpServerId: Long?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getLong(_columnIndexOfServerId)
          }
          val _tmpMake: String
          _tmpMake = _stmt.getText(_columnIndexOfMake)
          val _tmpModel: String
          _tmpModel = _stmt.getText(_columnIndexOfModel)
          val _tmpYear: Int
          // toInt() keeps only the low 32 bits: a stored 4294967396 reads back as 100. Values
          // written from an Int round-trip unchanged.
          _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          val _tmpEngine: String
          _tmpEngine = _stmt.getText(_columnIndexOfEngine)
          val _tmpTransmission: String
          _tmpTransmission = _stmt.getText(_columnIndexOfTransmission)
          val _tmpDrivetrain: String
          _tmpDrivetrain = _stmt.getText(_columnIndexOfDrivetrain)
          val _tmpMileage: Int
          _tmpMileage = _stmt.getLong(_columnIndexOfMileage).toInt()
          val _tmpVin: String?
          if (_stmt.isNull(_columnIndexOfVin)) {
            _tmpVin = null
          } else {
            _tmpVin = _stmt.getText(_columnIndexOfVin)
          }
          val _tmpPlate: String?
          if (_stmt.isNull(_columnIndexOfPlate)) {
            _tmpPlate = null
          } else {
            _tmpPlate = _stmt.getText(_columnIndexOfPlate)
          }
          val _tmpNickname: String?
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname)
          }
          // Arguments go positionally in the entity constructor's order, which must match the
          // twelve temporaries above.
          _item =
              VehicleEntity(_tmpId,_tmpServerId,_tmpMake,_tmpModel,_tmpYear,_tmpEngine,_tmpTransmission,_tmpDrivetrain,_tmpMileage,_tmpVin,_tmpPlate,_tmpNickname)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or row mapping
        // throws.
        _stmt.close()
      }
    }
  }

  public override fun one(id: Long): Flow<VehicleEntity?> {
    // LIMIT 1 stops after the first match, so at most one row is mapped.
    val _sql: String = "SELECT * FROM vehicles WHERE id=? LIMIT 1"
    return createFlow(__db, false, arrayOf("vehicles")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholder indices start at 1, not 0.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfMake: Int = getColumnIndexOrThrow(_stmt, "make")
        val _columnIndexOfModel: Int = getColumnIndexOrThrow(_stmt, "model")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfEngine: Int = getColumnIndexOrThrow(_stmt, "engine")
        val _columnIndexOfTransmission: Int = getColumnIndexOrThrow(_stmt, "transmission")
        val _columnIndexOfDrivetrain: Int = getColumnIndexOrThrow(_stmt, "drivetrain")
        val _columnIndexOfMileage: Int = getColumnIndexOrThrow(_stmt, "mileage")
        val _columnIndexOfVin: Int = getColumnIndexOrThrow(_stmt, "vin")
        val _columnIndexOfPlate: Int = getColumnIndexOrThrow(_stmt, "plate")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
        val _result: VehicleEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpServerId: Long?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getLong(_columnIndexOfServerId)
          }
          val _tmpMake: String
          _tmpMake = _stmt.getText(_columnIndexOfMake)
          val _tmpModel: String
          _tmpModel = _stmt.getText(_columnIndexOfModel)
          val _tmpYear: Int
          _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          val _tmpEngine: String
          _tmpEngine = _stmt.getText(_columnIndexOfEngine)
          val _tmpTransmission: String
          _tmpTransmission = _stmt.getText(_columnIndexOfTransmission)
          val _tmpDrivetrain: String
          _tmpDrivetrain = _stmt.getText(_columnIndexOfDrivetrain)
          val _tmpMileage: Int
          _tmpMileage = _stmt.getLong(_columnIndexOfMileage).toInt()
          val _tmpVin: String?
          if (_stmt.isNull(_columnIndexOfVin)) {
            _tmpVin = null
          } else {
            _tmpVin = _stmt.getText(_columnIndexOfVin)
          }
          val _tmpPlate: String?
          if (_stmt.isNull(_columnIndexOfPlate)) {
            _tmpPlate = null
          } else {
            _tmpPlate = _stmt.getText(_columnIndexOfPlate)
          }
          val _tmpNickname: String?
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname)
          }
          _result =
              VehicleEntity(_tmpId,_tmpServerId,_tmpMake,_tmpModel,_tmpYear,_tmpEngine,_tmpTransmission,_tmpDrivetrain,_tmpMileage,_tmpVin,_tmpPlate,_tmpNickname)
        } else {
          // Null here means the id is absent, and also that the row was deleted after an earlier
          // non-null emission.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun oneByServerId(serverId: Long): VehicleEntity? {
    val _sql: String = "SELECT * FROM vehicles WHERE serverId=? LIMIT 1"
    // Read-only and outside a transaction, so the lookup does not take the writer connection. It
    // runs once and does not track later changes.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Matching uses `=`, so rows whose serverId is NULL are never found, and only one is
        // returned if several share a serverId.
        _stmt.bindLong(_argIndex, serverId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfMake: Int = getColumnIndexOrThrow(_stmt, "make")
        val _columnIndexOfModel: Int = getColumnIndexOrThrow(_stmt, "model")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfEngine: Int = getColumnIndexOrThrow(_stmt, "engine")
        val _columnIndexOfTransmission: Int = getColumnIndexOrThrow(_stmt, "transmission")
        val _columnIndexOfDrivetrain: Int = getColumnIndexOrThrow(_stmt, "drivetrain")
        val _columnIndexOfMileage: Int = getColumnIndexOrThrow(_stmt, "mileage")
        val _columnIndexOfVin: Int = getColumnIndexOrThrow(_stmt, "vin")
        val _columnIndexOfPlate: Int = getColumnIndexOrThrow(_stmt, "plate")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
        val _result: VehicleEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpServerId: Long?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getLong(_columnIndexOfServerId)
          }
          val _tmpMake: String
          _tmpMake = _stmt.getText(_columnIndexOfMake)
          val _tmpModel: String
          _tmpModel = _stmt.getText(_columnIndexOfModel)
          val _tmpYear: Int
          _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          val _tmpEngine: String
          _tmpEngine = _stmt.getText(_columnIndexOfEngine)
          val _tmpTransmission: String
          _tmpTransmission = _stmt.getText(_columnIndexOfTransmission)
          val _tmpDrivetrain: String
          _tmpDrivetrain = _stmt.getText(_columnIndexOfDrivetrain)
          val _tmpMileage: Int
          _tmpMileage = _stmt.getLong(_columnIndexOfMileage).toInt()
          val _tmpVin: String?
          if (_stmt.isNull(_columnIndexOfVin)) {
            _tmpVin = null
          } else {
            _tmpVin = _stmt.getText(_columnIndexOfVin)
          }
          val _tmpPlate: String?
          if (_stmt.isNull(_columnIndexOfPlate)) {
            _tmpPlate = null
          } else {
            _tmpPlate = _stmt.getText(_columnIndexOfPlate)
          }
          val _tmpNickname: String?
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname)
          }
          _result =
              VehicleEntity(_tmpId,_tmpServerId,_tmpMake,_tmpModel,_tmpYear,_tmpEngine,_tmpTransmission,_tmpDrivetrain,_tmpMileage,_tmpVin,_tmpPlate,_tmpNickname)
        } else {
          // No row with that serverId; callers get null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM vehicles"
    // A one-shot read like oneByServerId(), returning the count at the moment of the query.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always yields exactly one row, 0 for an empty table, so this branch is the
        // normal path.
        if (_stmt.step()) {
          val _tmp: Int
          // The count is read from column 0 because the query selects that single value; toInt()
          // narrows it from Long.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // Fallback only if step() yields no row; COUNT(*) itself never does this.
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every bound or read value is a Long, an Int or a String, which need no type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
