/*
 * Implements MarketplaceMessageDao over marketplace_messages. Writes run as write transactions
 * through performSuspending. One insert adapter stores messages, and two id-replacement updates
 * share replaceIdStatement. Both read Flows come from createFlow, rerun whenever the table
 * changes, and map rows through readMessages. Each statement is closed by the caller that prepared
 * it, in a finally block.
 */
package com.ralrotec.app.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class MarketplaceMessageDao_Impl(
  __db: RoomDatabase,
) : MarketplaceMessageDao {
  /**
   * Database this instance was built for; every write and Flow here runs on it.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfMarketplaceMessageEntity: EntityInsertAdapter<MarketplaceMessageEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfMarketplaceMessageEntity = object :
        EntityInsertAdapter<MarketplaceMessageEntity>() {
      // nullif turns id 0 into NULL so SQLite assigns the id; with OR ABORT, an explicit id that
      // already exists makes the insert fail.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `marketplace_messages` (`id`,`adId`,`senderId`,`senderName`,`recipientId`,`recipientName`,`body`,`createdAtEpochSecond`,`photoPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      // Placeholders follow the column list; createdAtEpochSecond is stored as given, with no
      // conversion.
      protected override fun bind(statement: SQLiteStatement, entity: MarketplaceMessageEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.adId)
        statement.bindText(3, entity.senderId)
        statement.bindText(4, entity.senderName)
        statement.bindText(5, entity.recipientId)
        statement.bindText(6, entity.recipientName)
        statement.bindText(7, entity.body)
        statement.bindLong(8, entity.createdAtEpochSecond)
        statement.bindText(9, entity.photoPath)
      }
    }
  }

  /**
   * Returns the row id SQLite gave the new message.
   */
  public override suspend fun insert(message: MarketplaceMessageEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfMarketplaceMessageEntity.insertAndReturnId(_connection, message)
    _result
  }

  /**
   * Only senderId changes. With oldUserId "u1" and newUserId "u2", a message from u1 to u2 becomes
   * u2 to u2 here, while its recipient is left untouched.
   */
  public override suspend fun replaceSenderId(oldUserId: String, newUserId: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE marketplace_messages SET senderId = ? WHERE senderId = ?"
    return@performSuspending replaceIdStatement(_sql, newUserId, oldUserId, _connection)
  }

  /**
   * Only recipientId changes, so moving all of a user's messages takes both this call and
   * replaceSenderId; each runs in its own transaction.
   */
  public override suspend fun replaceRecipientId(oldUserId: String, newUserId: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE marketplace_messages SET recipientId = ? WHERE recipientId = ?"
    return@performSuspending replaceIdStatement(_sql, newUserId, oldUserId, _connection)
  }

  /**
   * Every message across all ads, oldest first, with id breaking ties inside the same second; it
   * re-emits on any change to the table.
   */
  public override fun all(): Flow<List<MarketplaceMessageEntity>> {
    val _sql: String = "SELECT * FROM marketplace_messages ORDER BY createdAtEpochSecond ASC, id ASC"
    return createFlow(__db, false, arrayOf("marketplace_messages")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readMessages(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same ordering as all(), limited to one ad; an ad without messages yields an empty list.
   */
  public override fun forAd(adId: Long): Flow<List<MarketplaceMessageEntity>> {
    val _sql: String =
        "SELECT * FROM marketplace_messages WHERE adId = ? ORDER BY createdAtEpochSecond ASC, id ASC"
    return createFlow(__db, false, arrayOf("marketplace_messages")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, adId)
        readMessages(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Expects a prepared statement with its arguments bound and positioned before the first row. It
   * steps to the end but leaves closing to the caller's finally.
   */
  private fun readMessages(_stmt: SQLiteStatement): List<MarketplaceMessageEntity> {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfAdId: Int = getColumnIndexOrThrow(_stmt, "adId")
    val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
    val _columnIndexOfSenderName: Int = getColumnIndexOrThrow(_stmt, "senderName")
    val _columnIndexOfRecipientId: Int = getColumnIndexOrThrow(_stmt, "recipientId")
    val _columnIndexOfRecipientName: Int = getColumnIndexOrThrow(_stmt, "recipientName")
    val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
    val _columnIndexOfCreatedAtEpochSecond: Int = getColumnIndexOrThrow(_stmt, "createdAtEpochSecond")
    val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "photoPath")
    val _result: MutableList<MarketplaceMessageEntity> = mutableListOf()
    while (_stmt.step()) {
      // Arguments are passed by position and must stay in the constructor's order: id, adId,
      // sender, recipient, body, time, photo.
      val _item: MarketplaceMessageEntity =
          MarketplaceMessageEntity(_stmt.getLong(_columnIndexOfId),_stmt.getLong(_columnIndexOfAdId),_stmt.getText(_columnIndexOfSenderId),_stmt.getText(_columnIndexOfSenderName),_stmt.getText(_columnIndexOfRecipientId),_stmt.getText(_columnIndexOfRecipientName),_stmt.getText(_columnIndexOfBody),_stmt.getLong(_columnIndexOfCreatedAtEpochSecond),_stmt.getText(_columnIndexOfPhotoPath))
      _result.add(_item)
    }
    return _result
  }

  /**
   * The new id binds first, for SET, and the old id second, for WHERE; both UPDATE strings passed
   * in must keep that placeholder order.
   */
  private fun replaceIdStatement(
    _sql: String,
    newUserId: String,
    oldUserId: String,
    _connection: SQLiteConnection,
  ) {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, newUserId)
      _argIndex = 2
      _stmt.bindText(_argIndex, oldUserId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because every column is a Long or String needing no TypeConverter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
