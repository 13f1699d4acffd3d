package com.ralrotec.app.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(
    value = ["androidx.room.RoomProcessor"],
)
@Suppress(
    names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"],
)
public class MaintenanceScheduleDao_Impl(
    __db: RoomDatabase,
) : MaintenanceScheduleDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfMaintenanceScheduleEntity:
      EntityInsertAdapter<MaintenanceScheduleEntity>

  private val __deleteAdapterOfMaintenanceScheduleEntity:
      EntityDeleteOrUpdateAdapter<MaintenanceScheduleEntity>

  private val __updateAdapterOfMaintenanceScheduleEntity:
      EntityDeleteOrUpdateAdapter<MaintenanceScheduleEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfMaintenanceScheduleEntity = object :
        EntityInsertAdapter<MaintenanceScheduleEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `maintenance_schedules` (`id`,`serverId`,`vehicleId`,`title`,`intervalKm`,`intervalDays`,`lastMileage`,`lastDateEpochDay`,`comment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MaintenanceScheduleEntity) {
        statement.bindLong(1, entity.id)
        val _tmpServerId: Long? = entity.serverId
        if (_tmpServerId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpServerId)
        }
        statement.bindLong(3, entity.vehicleId)
        statement.bindText(4, entity.title)
        val _tmpIntervalKm: Int? = entity.intervalKm
        if (_tmpIntervalKm == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpIntervalKm.toLong())
        }
        val _tmpIntervalDays: Long? = entity.intervalDays
        if (_tmpIntervalDays == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpIntervalDays)
        }
        statement.bindLong(7, entity.lastMileage.toLong())
        statement.bindLong(8, entity.lastDateEpochDay)
        statement.bindText(9, entity.comment)
      }
    }
    this.__deleteAdapterOfMaintenanceScheduleEntity = object :
        EntityDeleteOrUpdateAdapter<MaintenanceScheduleEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `maintenance_schedules` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MaintenanceScheduleEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfMaintenanceScheduleEntity = object :
        EntityDeleteOrUpdateAdapter<MaintenanceScheduleEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `maintenance_schedules` SET `id` = ?,`serverId` = ?,`vehicleId` = ?,`title` = ?,`intervalKm` = ?,`intervalDays` = ?,`lastMileage` = ?,`lastDateEpochDay` = ?,`comment` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MaintenanceScheduleEntity) {
        statement.bindLong(1, entity.id)
        val _tmpServerId: Long? = entity.serverId
        if (_tmpServerId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpServerId)
        }
        statement.bindLong(3, entity.vehicleId)
        statement.bindText(4, entity.title)
        val _tmpIntervalKm: Int? = entity.intervalKm
        if (_tmpIntervalKm == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpIntervalKm.toLong())
        }
        val _tmpIntervalDays: Long? = entity.intervalDays
        if (_tmpIntervalDays == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpIntervalDays)
        }
        statement.bindLong(7, entity.lastMileage.toLong())
        statement.bindLong(8, entity.lastDateEpochDay)
        statement.bindText(9, entity.comment)
        statement.bindLong(10, entity.id)
      }
    }
  }

  public override suspend fun insert(entry: MaintenanceScheduleEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfMaintenanceScheduleEntity.insertAndReturnId(_connection,
        entry)
    _result
  }

  public override fun forCar(vehicleId: Long): Flow<List<MaintenanceScheduleEntity>> {
    val _sql: String = "SELECT * FROM maintenance_schedules WHERE vehicleId=? ORDER BY title ASC"
    return createFlow(__db, false, arrayOf("maintenance_schedules")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, vehicleId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfVehicleId: Int = getColumnIndexOrThrow(_stmt, "vehicleId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfIntervalKm: Int = getColumnIndexOrThrow(_stmt, "intervalKm")
        val _columnIndexOfIntervalDays: Int = getColumnIndexOrThrow(_stmt, "intervalDays")
        val _columnIndexOfLastMileage: Int = getColumnIndexOrThrow(_stmt, "lastMileage")
        val _columnIndexOfLastDateEpochDay: Int = getColumnIndexOrThrow(_stmt, "lastDateEpochDay")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _result: MutableList<MaintenanceScheduleEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MaintenanceScheduleEntity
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
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpIntervalKm: Int?
          if (_stmt.isNull(_columnIndexOfIntervalKm)) {
            _tmpIntervalKm = null
          } else {
            _tmpIntervalKm = _stmt.getLong(_columnIndexOfIntervalKm).toInt()
          }
          val _tmpIntervalDays: Long?
          if (_stmt.isNull(_columnIndexOfIntervalDays)) {
            _tmpIntervalDays = null
          } else {
            _tmpIntervalDays = _stmt.getLong(_columnIndexOfIntervalDays)
          }
          val _tmpLastMileage: Int
          _tmpLastMileage = _stmt.getLong(_columnIndexOfLastMileage).toInt()
          val _tmpLastDateEpochDay: Long
          _tmpLastDateEpochDay = _stmt.getLong(_columnIndexOfLastDateEpochDay)
          val _tmpComment: String
          _tmpComment = _stmt.getText(_columnIndexOfComment)
          _item =
              MaintenanceScheduleEntity(_tmpId,_tmpServerId,_tmpVehicleId,_tmpTitle,_tmpIntervalKm,_tmpIntervalDays,_tmpLastMileage,_tmpLastDateEpochDay,_tmpComment)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun all(): Flow<List<MaintenanceScheduleEntity>> {
    val _sql: String = "SELECT * FROM maintenance_schedules ORDER BY title ASC, id ASC"
    return createFlow(__db, false, arrayOf("maintenance_schedules")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfVehicleId: Int = getColumnIndexOrThrow(_stmt, "vehicleId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfIntervalKm: Int = getColumnIndexOrThrow(_stmt, "intervalKm")
        val _columnIndexOfIntervalDays: Int = getColumnIndexOrThrow(_stmt, "intervalDays")
        val _columnIndexOfLastMileage: Int = getColumnIndexOrThrow(_stmt, "lastMileage")
        val _columnIndexOfLastDateEpochDay: Int = getColumnIndexOrThrow(_stmt, "lastDateEpochDay")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _result: MutableList<MaintenanceScheduleEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MaintenanceScheduleEntity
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
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpIntervalKm: Int?
          if (_stmt.isNull(_columnIndexOfIntervalKm)) {
            _tmpIntervalKm = null
          } else {
            _tmpIntervalKm = _stmt.getLong(_columnIndexOfIntervalKm).toInt()
          }
          val _tmpIntervalDays: Long?
          if (_stmt.isNull(_columnIndexOfIntervalDays)) {
            _tmpIntervalDays = null
          } else {
            _tmpIntervalDays = _stmt.getLong(_columnIndexOfIntervalDays)
          }
          val _tmpLastMileage: Int
          _tmpLastMileage = _stmt.getLong(_columnIndexOfLastMileage).toInt()
          val _tmpLastDateEpochDay: Long
          _tmpLastDateEpochDay = _stmt.getLong(_columnIndexOfLastDateEpochDay)
          val _tmpComment: String
          _tmpComment = _stmt.getText(_columnIndexOfComment)
          _item =
              MaintenanceScheduleEntity(_tmpId,_tmpServerId,_tmpVehicleId,_tmpTitle,_tmpIntervalKm,_tmpIntervalDays,_tmpLastMileage,_tmpLastDateEpochDay,_tmpComment)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun oneByServerId(serverId: Long): MaintenanceScheduleEntity? {
    val _sql: String = "SELECT * FROM maintenance_schedules WHERE serverId=? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, serverId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfVehicleId: Int = getColumnIndexOrThrow(_stmt, "vehicleId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfIntervalKm: Int = getColumnIndexOrThrow(_stmt, "intervalKm")
        val _columnIndexOfIntervalDays: Int = getColumnIndexOrThrow(_stmt, "intervalDays")
        val _columnIndexOfLastMileage: Int = getColumnIndexOrThrow(_stmt, "lastMileage")
        val _columnIndexOfLastDateEpochDay: Int = getColumnIndexOrThrow(_stmt, "lastDateEpochDay")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _result: MaintenanceScheduleEntity?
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
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpIntervalKm: Int?
          if (_stmt.isNull(_columnIndexOfIntervalKm)) {
            _tmpIntervalKm = null
          } else {
            _tmpIntervalKm = _stmt.getLong(_columnIndexOfIntervalKm).toInt()
          }
          val _tmpIntervalDays: Long?
          if (_stmt.isNull(_columnIndexOfIntervalDays)) {
            _tmpIntervalDays = null
          } else {
            _tmpIntervalDays = _stmt.getLong(_columnIndexOfIntervalDays)
          }
          val _tmpLastMileage: Int
          _tmpLastMileage = _stmt.getLong(_columnIndexOfLastMileage).toInt()
          val _tmpLastDateEpochDay: Long
          _tmpLastDateEpochDay = _stmt.getLong(_columnIndexOfLastDateEpochDay)
          val _tmpComment: String
          _tmpComment = _stmt.getText(_columnIndexOfComment)
          _result =
              MaintenanceScheduleEntity(_tmpId,_tmpServerId,_tmpVehicleId,_tmpTitle,_tmpIntervalKm,_tmpIntervalDays,_tmpLastMileage,_tmpLastDateEpochDay,_tmpComment)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun update(entry: MaintenanceScheduleEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfMaintenanceScheduleEntity.handle(_connection, entry)
  }

  public override suspend fun delete(entry: MaintenanceScheduleEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfMaintenanceScheduleEntity.handle(_connection, entry)
  }

  // Runs the interface's default upsert logic inside a single transaction.
  public override suspend fun upsertFromServer(v: MaintenanceScheduleEntity) = performInTransactionSuspending(__db) {
    super@MaintenanceScheduleDao_Impl.upsertFromServer(v)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
