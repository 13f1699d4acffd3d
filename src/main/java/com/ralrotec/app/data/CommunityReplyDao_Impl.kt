/*
 * Implements CommunityReplyDao over the community_replies table with Room's SQLiteStatement API.
 * Writes go through performSuspending as write transactions. They use either the insert, update
 * and delete adapters built in init or hand-prepared UPDATE statements, two of which share
 * updateByIdStatement. Reads are Flows from createFlow that rerun their query whenever
 * community_replies changes. Booleans travel as 0 or 1 integers in both directions. Every prepared
 * statement is closed in a finally block, so a failing step does not leave it open.
 */
package com.ralrotec.app.data

import androidx.room.EntityDeleteOrUpdateAdapter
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
public class CommunityReplyDao_Impl(
  __db: RoomDatabase,
) : CommunityReplyDao {
  /**
   * Database this instance was built for; every transaction and Flow below runs on its
   * connections.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfCommunityReplyEntity: EntityInsertAdapter<CommunityReplyEntity>

  private val __deleteAdapterOfCommunityReplyEntity: EntityDeleteOrUpdateAdapter<CommunityReplyEntity>

  private val __updateAdapterOfCommunityReplyEntity: EntityDeleteOrUpdateAdapter<CommunityReplyEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCommunityReplyEntity = object : EntityInsertAdapter<CommunityReplyEntity>() {
      // nullif turns an id of 0 into NULL, so SQLite assigns a fresh id; a nonzero id is stored as
      // given, and under OR ABORT a clash with an existing row makes the insert fail.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `community_replies` (`id`,`postId`,`authorId`,`authorName`,`body`,`createdAtEpochDay`,`isHelpful`,`isConfirmedSolution`,`photoPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list above; the two flags are written as 1
      // for true and 0 for false.
      protected override fun bind(statement: SQLiteStatement, entity: CommunityReplyEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.postId)
        statement.bindText(3, entity.authorId)
        statement.bindText(4, entity.authorName)
        statement.bindText(5, entity.body)
        statement.bindLong(6, entity.createdAtEpochDay)
        val _tmp: Int = if (entity.isHelpful) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.isConfirmedSolution) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        statement.bindText(9, entity.photoPath)
      }
    }
    this.__deleteAdapterOfCommunityReplyEntity = object :
        EntityDeleteOrUpdateAdapter<CommunityReplyEntity>() {
      // Only entity.id is used to find the row; if no row has that id, nothing is deleted and no
      // error is raised.
      protected override fun createQuery(): String = "DELETE FROM `community_replies` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CommunityReplyEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCommunityReplyEntity = object :
        EntityDeleteOrUpdateAdapter<CommunityReplyEntity>() {
      // id appears in both SET and WHERE, so the row is found by entity.id and keeps it; an id
      // with no row updates nothing.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `community_replies` SET `id` = ?,`postId` = ?,`authorId` = ?,`authorName` = ?,`body` = ?,`createdAtEpochDay` = ?,`isHelpful` = ?,`isConfirmedSolution` = ?,`photoPath` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CommunityReplyEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.postId)
        statement.bindText(3, entity.authorId)
        statement.bindText(4, entity.authorName)
        statement.bindText(5, entity.body)
        statement.bindLong(6, entity.createdAtEpochDay)
        val _tmp: Int = if (entity.isHelpful) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.isConfirmedSolution) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        statement.bindText(9, entity.photoPath)
        // The tenth placeholder is the WHERE id, the same value bound first.
        statement.bindLong(10, entity.id)
      }
    }
  }

  /**
   * Returns the SQLite row id of the new row, which is the assigned id when reply.id was 0.
   */
  public override suspend fun insert(reply: CommunityReplyEntity): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfCommunityReplyEntity.insertAndReturnId(_connection, reply)
    _result
  }

  /**
   * handle reports how many rows changed, but the count is dropped here, so a caller can't tell
   * whether any row matched.
   */
  public override suspend fun update(reply: CommunityReplyEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfCommunityReplyEntity.handle(_connection, reply)
  }

  public override suspend fun delete(reply: CommunityReplyEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfCommunityReplyEntity.handle(_connection, reply)
  }

  /**
   * Resets the flag on every reply of the post. To move the solution of post 2 from reply 4 to
   * reply 9, call this and then confirmSolution(9); otherwise both replies stay flagged.
   */
  public override suspend fun clearConfirmedSolutionsForPost(postId: Long): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE community_replies SET isConfirmedSolution = 0 WHERE postId = ?"
    return@performSuspending updateByIdStatement(_sql, postId, _connection)
  }

  /**
   * Sets the flag on this one reply only and leaves its siblings' flags as they are.
   */
  public override suspend fun confirmSolution(replyId: Long): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE community_replies SET isConfirmedSolution = 1 WHERE id = ?"
    return@performSuspending updateByIdStatement(_sql, replyId, _connection)
  }

  /**
   * Rewrites authorId on every matching row. With oldUserId "a" and newUserId "b", all rows by "a"
   * become rows by "b", rows already by "b" are untouched, and no match changes nothing.
   */
  public override suspend fun replaceAuthorId(oldUserId: String, newUserId: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE community_replies SET authorId = ? WHERE authorId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // The new id fills the SET placeholder and the old id the WHERE placeholder, matching their
      // order in the SQL.
      _stmt.bindText(1, newUserId)
      _stmt.bindText(2, oldUserId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Re-emits the whole list for the post whenever any row of community_replies changes, even a row
   * of another post.
   */
  public override fun forPost(postId: Long): Flow<List<CommunityReplyEntity>> {
    // Day alone can tie; id breaks ties so replies from the same day come out in the same order on
    // every emission.
    val _sql: String = "SELECT * FROM community_replies WHERE postId = ? ORDER BY createdAtEpochDay ASC, id ASC"
    return createFlow(__db, false, arrayOf("community_replies")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, postId)
        // Column positions are resolved by name once per run, before stepping;
        // getColumnIndexOrThrow throws if a column is missing from the result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPostId: Int = getColumnIndexOrThrow(_stmt, "postId")
        val _columnIndexOfAuthorId: Int = getColumnIndexOrThrow(_stmt, "authorId")
        val _columnIndexOfAuthorName: Int = getColumnIndexOrThrow(_stmt, "authorName")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfCreatedAtEpochDay: Int = getColumnIndexOrThrow(_stmt, "createdAtEpochDay")
        val _columnIndexOfIsHelpful: Int = getColumnIndexOrThrow(_stmt, "isHelpful")
        val _columnIndexOfIsConfirmedSolution: Int = getColumnIndexOrThrow(_stmt, "isConfirmedSolution")
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "photoPath")
        val _result: MutableList<CommunityReplyEntity> = mutableListOf()
        // step returns false after the last row, so a post without replies yields an empty list.
        while (_stmt.step()) {
          val _item: CommunityReplyEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPostId: Long
          _tmpPostId = _stmt.getLong(_columnIndexOfPostId)
          val _tmpAuthorId: String
          _tmpAuthorId = _stmt.getText(_columnIndexOfAuthorId)
          val _tmpAuthorName: String
          _tmpAuthorName = _stmt.getText(_columnIndexOfAuthorName)
          val _tmpBody: String
          _tmpBody = _stmt.getText(_columnIndexOfBody)
          val _tmpCreatedAtEpochDay: Long
          _tmpCreatedAtEpochDay = _stmt.getLong(_columnIndexOfCreatedAtEpochDay)
          val _tmpIsHelpful: Boolean
          // Any nonzero stored value reads as true.
          _tmpIsHelpful = _stmt.getLong(_columnIndexOfIsHelpful).toInt() != 0
          val _tmpIsConfirmedSolution: Boolean
          _tmpIsConfirmedSolution = _stmt.getLong(_columnIndexOfIsConfirmedSolution).toInt() != 0
          val _tmpPhotoPath: String
          _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          _item =
              CommunityReplyEntity(_tmpId,_tmpPostId,_tmpAuthorId,_tmpAuthorName,_tmpBody,_tmpCreatedAtEpochDay,_tmpIsHelpful,_tmpIsConfirmedSolution,_tmpPhotoPath)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts only this author's replies marked helpful; like every Flow here, it recounts on any
   * change to the table.
   */
  public override fun helpfulCountByUserId(userId: String): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM community_replies WHERE authorId = ? AND isHelpful = 1"
    return createFlow(__db, false, arrayOf("community_replies")) { _connection ->
      countByUserIdStatement(_sql, userId, _connection)
    }
  }

  /**
   * Same recount rule as helpfulCountByUserId, but it counts replies with the confirmed-solution
   * flag.
   */
  public override fun confirmedSolutionCountByUserId(userId: String): Flow<Int> {
    val _sql: String =
        "SELECT COUNT(*) FROM community_replies WHERE authorId = ? AND isConfirmedSolution = 1"
    return createFlow(__db, false, arrayOf("community_replies")) { _connection ->
      countByUserIdStatement(_sql, userId, _connection)
    }
  }

  /**
   * Shared by clearConfirmedSolutionsForPost and confirmSolution: it binds their single id
   * placeholder, runs the UPDATE once and does not report how many rows matched.
   */
  private fun updateByIdStatement(
    _sql: String,
    id: Long,
    _connection: SQLiteConnection,
  ) {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * COUNT(*) always yields exactly one row, 0 when nothing matches, so the else branch only covers
   * a query that returns no row.
   */
  private fun countByUserIdStatement(
    _sql: String,
    userId: String,
    _connection: SQLiteConnection,
  ): Int {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      val _result: Int
      if (_stmt.step()) {
        // The COUNT query has a single column, read here at position 0.
        _result = _stmt.getLong(0).toInt()
      } else {
        _result = 0
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because every column maps to Long, String or a 0/1 Boolean without a TypeConverter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
