/*
 * Implements NotificationReadDao over notification_reads, a set of event keys each with the time
 * it was read. Both writes use one OR REPLACE insert adapter inside a write transaction. allKeys
 * streams the stored keys and re-emits on every change.
 */
package com.ralrotec.app.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class NotificationReadDao_Impl(
  __db: RoomDatabase,
) : NotificationReadDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfNotificationReadEntity: EntityInsertAdapter<NotificationReadEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfNotificationReadEntity = object :
        EntityInsertAdapter<NotificationReadEntity>() {
      // Marking a key again overwrites its row with the new time.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `notification_reads` (`eventKey`,`readAtEpochSecond`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationReadEntity) {
        statement.bindText(1, entity.eventKey)
        statement.bindLong(2, entity.readAtEpochSecond)
      }
    }
  }

  /**
   * Writing a key already present replaces its row rather than failing.
   */
  public override suspend fun markRead(row: NotificationReadEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfNotificationReadEntity.insert(_connection, row)
  }

  /**
   * All rows go in one transaction, so either every row is written or none is; an empty list
   * writes nothing, and a key repeated in the list keeps its last row.
   */
  public override suspend fun markAllRead(rows: List<NotificationReadEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNotificationReadEntity.insert(_connection, rows)
  }

  /**
   * There is no ORDER BY, so the key order is unspecified; treat the result as a set.
   */
  public override fun allKeys(): Flow<List<String>> {
    val _sql: String = "SELECT eventKey FROM notification_reads"
    return createFlow(__db, false, arrayOf("notification_reads")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          // eventKey is the only selected column, at position 0.
          _result.add(_stmt.getText(0))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
