/*
 * Reads and writes rows of the diagnostic_records table for the DiagnosticDao interface through
 * the RoomDatabase passed to the constructor. Three statement adapters are built once in init, one
 * each for insert, update and delete, and the suspending write methods run them on a writable
 * connection inside a transaction. The two list readers return Flows from createFlow that watch
 * diagnostic_records, so they query again after that table changes, while oneByServerId reads
 * once. All three readers look up column indexes by name first and then map each row into a
 * DiagnosticRecordEntity in the same way.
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
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress(
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "REMOVAL"
)
/**
 * Its only state is the database and the three adapters, which are set once in init and then only
 * read, so the methods share no per-call data.
 */
public class DiagnosticDao_Impl(
    __db: RoomDatabase
) : DiagnosticDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and used by insert, which returns the rowid of the inserted or replacing
   * row.
   */
  private val __insertAdapterOfDiagnosticRecordEntity: EntityInsertAdapter<DiagnosticRecordEntity>

  private val __deleteAdapterOfDiagnosticRecordEntity:
      EntityDeleteOrUpdateAdapter<DiagnosticRecordEntity>

  private val __updateAdapterOfDiagnosticRecordEntity:
      EntityDeleteOrUpdateAdapter<DiagnosticRecordEntity>
  /**
   * Every field is assigned here before any method can use it; the adapters capture nothing from a
   * call and only build SQL and bind values.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfDiagnosticRecordEntity = object :
        EntityInsertAdapter<DiagnosticRecordEntity>() {
      // An id of 0 becomes NULL through nullif, so SQLite assigns a fresh rowid, while a nonzero
      // id is stored as given. With OR REPLACE, a nonzero id that already exists replaces that row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `diagnostic_records` (`id`,`serverId`,`vehicleId`,`dtcOrSymptom`,`diagnosticType`,`status`,`mileage`,`dateFoundEpochDay`,`comment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      // Parameter positions follow the column list in the INSERT text above, so adding or
      // reordering a column needs the same change in both places.
      protected override fun bind(statement: SQLiteStatement, entity: DiagnosticRecordEntity) {
        // The raw id is bound, and the SQL's nullif turns 0 into NULL, so callers pass 0 for a new
        // row rather than null.
        statement.bindLong(1, entity.id)
        // A missing serverId is bound as SQL NULL rather than as a number, and the readers turn it
        // back into null.
        val _tmpServerId: Long? = entity.serverId
        if (_tmpServerId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpServerId)
        }
        statement.bindLong(3, entity.vehicleId)
        statement.bindText(4, entity.dtcOrSymptom)
        statement.bindText(5, entity.diagnosticType)
        statement.bindText(6, entity.status)
        // The Int mileage is widened to Long for binding; the readers narrow it back with toInt.
        statement.bindLong(7, entity.mileage.toLong())
        statement.bindLong(8, entity.dateFoundEpochDay)
        statement.bindText(9, entity.comment)
      }
    }
    this.__deleteAdapterOfDiagnosticRecordEntity = object :
        EntityDeleteOrUpdateAdapter<DiagnosticRecordEntity>() {
      // Only the id is matched, so the entity's other fields play no part, and an id with no row
      // deletes nothing without any error.
      protected override fun createQuery(): String = "DELETE FROM `diagnostic_records` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DiagnosticRecordEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfDiagnosticRecordEntity = object :
        EntityDeleteOrUpdateAdapter<DiagnosticRecordEntity>() {
      // Rows are found by the tenth parameter, the entity's current id, and the SET clause writes
      // that same id back; an id that is not in the table updates no row.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `diagnostic_records` SET `id` = ?,`serverId` = ?,`vehicleId` = ?,`dtcOrSymptom` = ?,`diagnosticType` = ?,`status` = ?,`mileage` = ?,`dateFoundEpochDay` = ?,`comment` = ? WHERE `id` = ?"

      // Positions 1 to 9 match the INSERT adapter's binding order, and position 10 feeds the WHERE
      // clause.
      protected override fun bind(statement: SQLiteStatement, entity: DiagnosticRecordEntity) {
        statement.bindLong(1, entity.id)
        val _tmpServerId: Long? = entity.serverId
        if (_tmpServerId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpServerId)
        }
        statement.bindLong(3, entity.vehicleId)
        statement.bindText(4, entity.dtcOrSymptom)
        statement.bindText(5, entity.diagnosticType)
        statement.bindText(6, entity.status)
        statement.bindLong(7, entity.mileage.toLong())
        statement.bindLong(8, entity.dateFoundEpochDay)
        statement.bindText(9, entity.comment)
        // Binding the id a second time is what lets the WHERE clause find the row that the SET
        // clause then rewrites in place.
        statement.bindLong(10, entity.id)
      }
    }
  }

  /**
   * The false and true flags ask for a writable connection run inside a transaction. For example,
   * a record with id 0 gets a fresh rowid such as 12, and 12 is returned; a record with id 7
   * replaces any row 7 and returns 7.
   */
  public override suspend fun insert(record: DiagnosticRecordEntity): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfDiagnosticRecordEntity.insertAndReturnId(_connection,
        record)
    _result
  }

  /**
   * The count of changed rows from handle is dropped, so callers cannot tell an update that
   * matched no row from one that did.
   */
  public override suspend fun update(record: DiagnosticRecordEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfDiagnosticRecordEntity.handle(_connection, record)
  }

  /**
   * Runs as a writable transaction like update; deleting a record that is not stored does nothing.
   */
  public override suspend fun delete(record: DiagnosticRecordEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfDiagnosticRecordEntity.handle(_connection, record)
  }

  /**
   * Lists one vehicle's records with the newest dateFoundEpochDay first; records found on the same
   * day come by descending id, so ids 8 and 3 on day 19000 come out as 8, then 3.
   */
  public override fun forCar(vehicleId: Long): Flow<List<DiagnosticRecordEntity>> {
    val _sql: String = "SELECT * FROM diagnostic_records WHERE vehicleId=? ORDER BY dateFoundEpochDay DESC, id DESC"
    // The block runs again whenever diagnostic_records is invalidated, so collectors get a fresh
    // full list after each write to that table rather than a diff.
    return createFlow(__db, false, arrayOf("diagnostic_records")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the prepared statement even if binding or mapping throws partway
      // through the rows.
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, vehicleId)
        // Indexes are resolved by name once per query, and a column missing from the result throws
        // here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfVehicleId: Int = getColumnIndexOrThrow(_stmt, "vehicleId")
        val _columnIndexOfDtcOrSymptom: Int = getColumnIndexOrThrow(_stmt, "dtcOrSymptom")
        val _columnIndexOfDiagnosticType: Int = getColumnIndexOrThrow(_stmt, "diagnosticType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfMileage: Int = getColumnIndexOrThrow(_stmt, "mileage")
        val _columnIndexOfDateFoundEpochDay: Int = getColumnIndexOrThrow(_stmt, "dateFoundEpochDay")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _result: MutableList<DiagnosticRecordEntity> = mutableListOf()
        // With no matching rows the loop never runs, and the Flow emits an empty list rather than
        // null.
        while (_stmt.step()) {
          val _item: DiagnosticRecordEntity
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
          val _tmpDtcOrSymptom: String
          _tmpDtcOrSymptom = _stmt.getText(_columnIndexOfDtcOrSymptom)
          val _tmpDiagnosticType: String
          _tmpDiagnosticType = _stmt.getText(_columnIndexOfDiagnosticType)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpMileage: Int
          _tmpMileage = _stmt.getLong(_columnIndexOfMileage).toInt()
          val _tmpDateFoundEpochDay: Long
          _tmpDateFoundEpochDay = _stmt.getLong(_columnIndexOfDateFoundEpochDay)
          val _tmpComment: String
          _tmpComment = _stmt.getText(_columnIndexOfComment)
          _item =
              DiagnosticRecordEntity(_tmpId, _tmpServerId, _tmpVehicleId, _tmpDtcOrSymptom,
              _tmpDiagnosticType, _tmpStatus, _tmpMileage, _tmpDateFoundEpochDay, _tmpComment)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same mapping as forCar across every vehicle, with the same newest-first order and id
   * tie-break.
   */
  public override fun all(): Flow<List<DiagnosticRecordEntity>> {
    val _sql: String = "SELECT * FROM diagnostic_records ORDER BY dateFoundEpochDay DESC, id DESC"
    return createFlow(__db, false, arrayOf("diagnostic_records")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfVehicleId: Int = getColumnIndexOrThrow(_stmt, "vehicleId")
        val _columnIndexOfDtcOrSymptom: Int = getColumnIndexOrThrow(_stmt, "dtcOrSymptom")
        val _columnIndexOfDiagnosticType: Int = getColumnIndexOrThrow(_stmt, "diagnosticType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfMileage: Int = getColumnIndexOrThrow(_stmt, "mileage")
        val _columnIndexOfDateFoundEpochDay: Int = getColumnIndexOrThrow(_stmt, "dateFoundEpochDay")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _result: MutableList<DiagnosticRecordEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: DiagnosticRecordEntity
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
          val _tmpDtcOrSymptom: String
          _tmpDtcOrSymptom = _stmt.getText(_columnIndexOfDtcOrSymptom)
          val _tmpDiagnosticType: String
          _tmpDiagnosticType = _stmt.getText(_columnIndexOfDiagnosticType)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpMileage: Int
          _tmpMileage = _stmt.getLong(_columnIndexOfMileage).toInt()
          val _tmpDateFoundEpochDay: Long
          _tmpDateFoundEpochDay = _stmt.getLong(_columnIndexOfDateFoundEpochDay)
          val _tmpComment: String
          _tmpComment = _stmt.getText(_columnIndexOfComment)
          _item =
              DiagnosticRecordEntity(_tmpId, _tmpServerId, _tmpVehicleId, _tmpDtcOrSymptom,
              _tmpDiagnosticType, _tmpStatus, _tmpMileage, _tmpDateFoundEpochDay, _tmpComment)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The true and false flags ask for a read-only connection without a transaction, and the result
   * is returned once instead of being observed.
   */
  public override suspend fun oneByServerId(serverId: Long): DiagnosticRecordEntity? {
    // LIMIT 1 without ORDER BY means that, if several rows share a serverId, the query does not
    // say which one comes back.
    val _sql: String = "SELECT * FROM diagnostic_records WHERE serverId=? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, serverId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfVehicleId: Int = getColumnIndexOrThrow(_stmt, "vehicleId")
        val _columnIndexOfDtcOrSymptom: Int = getColumnIndexOrThrow(_stmt, "dtcOrSymptom")
        val _columnIndexOfDiagnosticType: Int = getColumnIndexOrThrow(_stmt, "diagnosticType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfMileage: Int = getColumnIndexOrThrow(_stmt, "mileage")
        val _columnIndexOfDateFoundEpochDay: Int = getColumnIndexOrThrow(_stmt, "dateFoundEpochDay")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _result: DiagnosticRecordEntity?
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
          val _tmpDtcOrSymptom: String
          _tmpDtcOrSymptom = _stmt.getText(_columnIndexOfDtcOrSymptom)
          val _tmpDiagnosticType: String
          _tmpDiagnosticType = _stmt.getText(_columnIndexOfDiagnosticType)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpMileage: Int
          _tmpMileage = _stmt.getLong(_columnIndexOfMileage).toInt()
          val _tmpDateFoundEpochDay: Long
          _tmpDateFoundEpochDay = _stmt.getLong(_columnIndexOfDateFoundEpochDay)
          val _tmpComment: String
          _tmpComment = _stmt.getText(_columnIndexOfComment)
          _result =
              DiagnosticRecordEntity(_tmpId, _tmpServerId, _tmpVehicleId, _tmpDtcOrSymptom,
              _tmpDiagnosticType, _tmpStatus, _tmpMileage, _tmpDateFoundEpochDay, _tmpComment)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Runs the interface's default upsert inside a single database transaction.
  public override suspend fun upsertFromServer(entity: DiagnosticRecordEntity): Long {
    // If the default body throws, the transaction is rolled back, so none of its writes stay.
    return performInTransactionSuspending(__db) {
      super<DiagnosticDao>.upsertFromServer(entity)
    }
  }

  public companion object {
    /**
     * The entity's columns are all longs, ints or strings bound directly above, so no type
     * converters are listed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
