/*
 * Implements InstalledPartDao on a Room database for the installed_parts table. Three statement
 * adapters are built once in init and bind an InstalledPartEntity's fields for insert, update and
 * delete; the suspend write methods pass each adapter a connection through performSuspending. The
 * read methods prepare SQL on a connection, look up each column by name, build one
 * InstalledPartEntity per row, and close the statement in a finally block. forCar and all return
 * Flows from createFlow that run their query again whenever installed_parts is invalidated, while
 * oneByServerId reads once and returns. upsertFromServer runs the interface's default logic inside
 * a single transaction.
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

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
    "LOCAL_VARIABLE_EARLY_DECLARATION",
    "REDUNDANT_PROJECTION",
    "RedundantVisibilityModifier",
    "UNUSED_ANONYMOUS_PARAMETER",
    "USELESS_CAST",
    "UNNECESSARY_NOT_NULL_ASSERTION",
    "DEPRECATION",
)
/**
 * Every method gets its connections from the RoomDatabase passed in here, and the adapters are
 * created once and then shared by all calls on this instance.
 */
public class InstalledPartDao_Impl(
    __db: RoomDatabase,
) : InstalledPartDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfInstalledPartEntity: EntityInsertAdapter<InstalledPartEntity>

  private val __deleteAdapterOfInstalledPartEntity: EntityDeleteOrUpdateAdapter<InstalledPartEntity>

  private val __updateAdapterOfInstalledPartEntity: EntityDeleteOrUpdateAdapter<InstalledPartEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfInstalledPartEntity = object : EntityInsertAdapter<InstalledPartEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid, and
      // insertAndReturnId returns that new id. Any other id is inserted as given. With OR ABORT, a
      // constraint violation fails the statement and throws instead of replacing the existing row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `installed_parts` (`id`,`serverId`,`vehicleId`,`name`,`partNumber`,`brand`,`installedDateEpochDay`,`installedMileage`,`price`,`quantity`,`comment`,`serviceRecordId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter indexes 1 to 12 must follow the column order in the INSERT text above; shifting
      // one field here writes it into the wrong column.
      protected override fun bind(statement: SQLiteStatement, entity: InstalledPartEntity) {
        statement.bindLong(1, entity.id)
        // Copying the nullable field into a local lets the null check smart-cast it, and a null
        // serverId is stored as SQL NULL rather than 0.
        val _tmpServerId: Long? = entity.serverId
        if (_tmpServerId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpServerId)
        }
        statement.bindLong(3, entity.vehicleId)
        statement.bindText(4, entity.name)
        statement.bindText(5, entity.partNumber)
        statement.bindText(6, entity.brand)
        statement.bindLong(7, entity.installedDateEpochDay)
        // installedMileage and quantity are Int values widened to Long for binding, and the
        // readers narrow them back with toInt, so values written through this path round-trip
        // exactly.
        statement.bindLong(8, entity.installedMileage.toLong())
        statement.bindDouble(9, entity.price)
        statement.bindLong(10, entity.quantity.toLong())
        statement.bindText(11, entity.comment)
        val _tmpServiceRecordId: Long? = entity.serviceRecordId
        if (_tmpServiceRecordId == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpServiceRecordId)
        }
      }
    }
    this.__deleteAdapterOfInstalledPartEntity = object : EntityDeleteOrUpdateAdapter<InstalledPartEntity>() {
      // The delete matches on id alone, so the other fields of the passed entity are ignored. If
      // no row has that id, nothing is removed and no error is raised.
      protected override fun createQuery(): String = "DELETE FROM `installed_parts` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: InstalledPartEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfInstalledPartEntity = object : EntityDeleteOrUpdateAdapter<InstalledPartEntity>() {
      // Every column is rewritten, including id, for the row whose id matches parameter 13. An
      // entity whose id has no row changes nothing, and OR ABORT makes a constraint violation
      // throw.
      protected override fun createQuery(): String = "UPDATE OR ABORT `installed_parts` SET `id` = ?,`serverId` = ?,`vehicleId` = ?,`name` = ?,`partNumber` = ?,`brand` = ?,`installedDateEpochDay` = ?,`installedMileage` = ?,`price` = ?,`quantity` = ?,`comment` = ?,`serviceRecordId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: InstalledPartEntity) {
        statement.bindLong(1, entity.id)
        val _tmpServerId: Long? = entity.serverId
        if (_tmpServerId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpServerId)
        }
        statement.bindLong(3, entity.vehicleId)
        statement.bindText(4, entity.name)
        statement.bindText(5, entity.partNumber)
        statement.bindText(6, entity.brand)
        statement.bindLong(7, entity.installedDateEpochDay)
        statement.bindLong(8, entity.installedMileage.toLong())
        statement.bindDouble(9, entity.price)
        statement.bindLong(10, entity.quantity.toLong())
        statement.bindText(11, entity.comment)
        val _tmpServiceRecordId: Long? = entity.serviceRecordId
        if (_tmpServiceRecordId == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpServiceRecordId)
        }
        // The WHERE parameter is the same entity.id bound at index 1, so the SET clause leaves the
        // key unchanged, and the row to update is found by that id.
        statement.bindLong(13, entity.id)
      }
    }
  }

  public override suspend fun insert(p: InstalledPartEntity): Long {
    // The false and true arguments run the block as a writable call inside a transaction, and the
    // block returns the row id of the inserted row.
    return performSuspending(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfInstalledPartEntity.insertAndReturnId(_connection, p)
      _result
    }
  }

  /**
   * The number of affected rows that handle reports is discarded, so callers cannot tell whether a
   * row actually matched.
   */
  public override suspend fun update(p: InstalledPartEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfInstalledPartEntity.handle(_connection, p)
  }

  public override suspend fun delete(p: InstalledPartEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfInstalledPartEntity.handle(_connection, p)
  }

  // Runs the interface's default implementation inside a transaction.
  public override suspend fun upsertFromServer(v: InstalledPartEntity) = performInTransactionSuspending(__db) {
    // super@InstalledPartDao_Impl selects the interface's default body. Because that body runs
    // inside performInTransactionSuspending, the reads and writes it makes on this DAO commit or
    // roll back together.
    super@InstalledPartDao_Impl.upsertFromServer(v)
  }

  public override fun forCar(vehicleId: Long): Flow<List<InstalledPartEntity>> {
    // Newest install day comes first, and ties go to the higher id. For example, rows (day 19000,
    // id 3), (19000, id 5) and (18990, id 9) come out as 5, 3, 9.
    val _sql: String = "SELECT * FROM installed_parts WHERE vehicleId=? ORDER BY installedDateEpochDay DESC, id DESC"
    // The table name array ties the Flow to installed_parts: any write to that table makes the
    // block run again and emit a fresh list. The false argument means the query does not run in a
    // transaction.
    return createFlow(__db, false, arrayOf("installed_parts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, vehicleId)
        // Columns are resolved by name once per run, before stepping, so the positional order of
        // SELECT * does not matter. A renamed or missing column throws here rather than returning
        // wrong data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfVehicleId: Int = getColumnIndexOrThrow(_stmt, "vehicleId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPartNumber: Int = getColumnIndexOrThrow(_stmt, "partNumber")
        val _columnIndexOfBrand: Int = getColumnIndexOrThrow(_stmt, "brand")
        val _columnIndexOfInstalledDateEpochDay: Int = getColumnIndexOrThrow(_stmt, "installedDateEpochDay")
        val _columnIndexOfInstalledMileage: Int = getColumnIndexOrThrow(_stmt, "installedMileage")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfServiceRecordId: Int = getColumnIndexOrThrow(_stmt, "serviceRecordId")
        // A vehicle with no parts yields an empty list, never null.
        val _result: MutableList<InstalledPartEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: InstalledPartEntity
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
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPartNumber: String
          _tmpPartNumber = _stmt.getText(_columnIndexOfPartNumber)
          val _tmpBrand: String
          _tmpBrand = _stmt.getText(_columnIndexOfBrand)
          val _tmpInstalledDateEpochDay: Long
          _tmpInstalledDateEpochDay = _stmt.getLong(_columnIndexOfInstalledDateEpochDay)
          val _tmpInstalledMileage: Int
          _tmpInstalledMileage = _stmt.getLong(_columnIndexOfInstalledMileage).toInt()
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
          val _tmpComment: String
          _tmpComment = _stmt.getText(_columnIndexOfComment)
          val _tmpServiceRecordId: Long?
          if (_stmt.isNull(_columnIndexOfServiceRecordId)) {
            _tmpServiceRecordId = null
          } else {
            _tmpServiceRecordId = _stmt.getLong(_columnIndexOfServiceRecordId)
          }
          // Arguments are positional and must follow the entity constructor's parameter order
          // exactly, from id to serviceRecordId.
          _item = InstalledPartEntity(_tmpId,_tmpServerId,_tmpVehicleId,_tmpName,_tmpPartNumber,_tmpBrand,_tmpInstalledDateEpochDay,_tmpInstalledMileage,_tmpPrice,_tmpQuantity,_tmpComment,_tmpServiceRecordId)
          _result.add(_item)
        }
        _result
      } finally {
        // The finally block closes the statement even when a column lookup or a row mapping
        // throws.
        _stmt.close()
      }
    }
  }

  public override fun all(): Flow<List<InstalledPartEntity>> {
    // This query uses the same ordering and row mapping as forCar but has no vehicle filter, so
    // every vehicle's parts are mixed together, sorted by install day.
    val _sql: String = "SELECT * FROM installed_parts ORDER BY installedDateEpochDay DESC, id DESC"
    return createFlow(__db, false, arrayOf("installed_parts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfVehicleId: Int = getColumnIndexOrThrow(_stmt, "vehicleId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPartNumber: Int = getColumnIndexOrThrow(_stmt, "partNumber")
        val _columnIndexOfBrand: Int = getColumnIndexOrThrow(_stmt, "brand")
        val _columnIndexOfInstalledDateEpochDay: Int = getColumnIndexOrThrow(_stmt, "installedDateEpochDay")
        val _columnIndexOfInstalledMileage: Int = getColumnIndexOrThrow(_stmt, "installedMileage")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfServiceRecordId: Int = getColumnIndexOrThrow(_stmt, "serviceRecordId")
        val _result: MutableList<InstalledPartEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: InstalledPartEntity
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
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPartNumber: String
          _tmpPartNumber = _stmt.getText(_columnIndexOfPartNumber)
          val _tmpBrand: String
          _tmpBrand = _stmt.getText(_columnIndexOfBrand)
          val _tmpInstalledDateEpochDay: Long
          _tmpInstalledDateEpochDay = _stmt.getLong(_columnIndexOfInstalledDateEpochDay)
          val _tmpInstalledMileage: Int
          _tmpInstalledMileage = _stmt.getLong(_columnIndexOfInstalledMileage).toInt()
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
          val _tmpComment: String
          _tmpComment = _stmt.getText(_columnIndexOfComment)
          val _tmpServiceRecordId: Long?
          if (_stmt.isNull(_columnIndexOfServiceRecordId)) {
            _tmpServiceRecordId = null
          } else {
            _tmpServiceRecordId = _stmt.getLong(_columnIndexOfServiceRecordId)
          }
          _item = InstalledPartEntity(_tmpId,_tmpServerId,_tmpVehicleId,_tmpName,_tmpPartNumber,_tmpBrand,_tmpInstalledDateEpochDay,_tmpInstalledMileage,_tmpPrice,_tmpQuantity,_tmpComment,_tmpServiceRecordId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun oneByServerId(serverId: Long): InstalledPartEntity? {
    // Rows whose serverId is NULL never match serverId=?, so this lookup only finds rows that
    // already carry a server id. If several rows share one, LIMIT 1 without ORDER BY returns
    // whichever row SQLite reaches first.
    val _sql: String = "SELECT * FROM installed_parts WHERE serverId=? LIMIT 1"
    // The true and false arguments make this a read-only call outside a transaction, and the
    // result is read once instead of being observed.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, serverId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfVehicleId: Int = getColumnIndexOrThrow(_stmt, "vehicleId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPartNumber: Int = getColumnIndexOrThrow(_stmt, "partNumber")
        val _columnIndexOfBrand: Int = getColumnIndexOrThrow(_stmt, "brand")
        val _columnIndexOfInstalledDateEpochDay: Int = getColumnIndexOrThrow(_stmt, "installedDateEpochDay")
        val _columnIndexOfInstalledMileage: Int = getColumnIndexOrThrow(_stmt, "installedMileage")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfServiceRecordId: Int = getColumnIndexOrThrow(_stmt, "serviceRecordId")
        val _result: InstalledPartEntity?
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
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPartNumber: String
          _tmpPartNumber = _stmt.getText(_columnIndexOfPartNumber)
          val _tmpBrand: String
          _tmpBrand = _stmt.getText(_columnIndexOfBrand)
          val _tmpInstalledDateEpochDay: Long
          _tmpInstalledDateEpochDay = _stmt.getLong(_columnIndexOfInstalledDateEpochDay)
          val _tmpInstalledMileage: Int
          _tmpInstalledMileage = _stmt.getLong(_columnIndexOfInstalledMileage).toInt()
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
          val _tmpComment: String
          _tmpComment = _stmt.getText(_columnIndexOfComment)
          val _tmpServiceRecordId: Long?
          if (_stmt.isNull(_columnIndexOfServiceRecordId)) {
            _tmpServiceRecordId = null
          } else {
            _tmpServiceRecordId = _stmt.getLong(_columnIndexOfServiceRecordId)
          }
          _result = InstalledPartEntity(_tmpId,_tmpServerId,_tmpVehicleId,_tmpName,_tmpPartNumber,_tmpBrand,_tmpInstalledDateEpochDay,_tmpInstalledMileage,_tmpPrice,_tmpQuantity,_tmpComment,_tmpServiceRecordId)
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
     * The list is empty because every column maps directly to a Long, Int, Double or String, so
     * the DAO needs no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
