/*
 * Implements the community post DAO on Room's SQLite driver API. The init block builds three
 * statement adapters once; the suspend write methods run them, or hand-written UPDATE helpers,
 * inside performSuspending on a writable connection in a transaction. The read methods return
 * Flows from createFlow that watch the community_posts table, so any write through this database
 * re-runs the query and emits a fresh result. Insert and update bind the twelve entity fields in
 * the same column order, and reads map them back by column name.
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
public class CommunityPostDao_Impl(
  __db: RoomDatabase,
) : CommunityPostDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCommunityPostEntity: EntityInsertAdapter<CommunityPostEntity>

  private val __deleteAdapterOfCommunityPostEntity: EntityDeleteOrUpdateAdapter<CommunityPostEntity>

  private val __updateAdapterOfCommunityPostEntity: EntityDeleteOrUpdateAdapter<CommunityPostEntity>
  init {
    this.__db = __db
    // An id of 0 is bound through nullif as NULL, so the table's key rule supplies the id. OR
    // ABORT makes a constraint conflict abort the statement and throw instead of replacing the
    // row.
    this.__insertAdapterOfCommunityPostEntity = object : EntityInsertAdapter<CommunityPostEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `community_posts` (`id`,`authorId`,`authorName`,`postType`,`title`,`body`,`vehicleLabel`,`photoPath`,`createdAtEpochDay`,`isResolved`,`photoPaths`,`likesCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder indexes 1 to 12 must match the column list in createQuery. Several neighbours
      // are all text, so swapping two would store values in the wrong columns without any error.
      protected override fun bind(statement: SQLiteStatement, entity: CommunityPostEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.authorId)
        statement.bindText(3, entity.authorName)
        statement.bindText(4, entity.postType)
        statement.bindText(5, entity.title)
        statement.bindText(6, entity.body)
        statement.bindText(7, entity.vehicleLabel)
        statement.bindText(8, entity.photoPath)
        statement.bindLong(9, entity.createdAtEpochDay)
        // The Boolean is stored as 1 or 0. The readers treat any nonzero value as true, and
        // resolvedPostsCountByUserId matches isResolved = 1.
        val _tmp: Int = if (entity.isResolved) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        statement.bindText(11, entity.photoPaths)
        statement.bindLong(12, entity.likesCount.toLong())
      }
    }
    // Delete matches on id alone, so the other fields of the passed entity do not affect which row
    // is removed.
    this.__deleteAdapterOfCommunityPostEntity = object :
        EntityDeleteOrUpdateAdapter<CommunityPostEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `community_posts` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CommunityPostEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    // Every column, id included, is rewritten from the entity. The WHERE clause uses the same id,
    // so the row keeps its key, and an entity whose id matches no row changes nothing.
    this.__updateAdapterOfCommunityPostEntity = object :
        EntityDeleteOrUpdateAdapter<CommunityPostEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `community_posts` SET `id` = ?,`authorId` = ?,`authorName` = ?,`postType` = ?,`title` = ?,`body` = ?,`vehicleLabel` = ?,`photoPath` = ?,`createdAtEpochDay` = ?,`isResolved` = ?,`photoPaths` = ?,`likesCount` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CommunityPostEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.authorId)
        statement.bindText(3, entity.authorName)
        statement.bindText(4, entity.postType)
        statement.bindText(5, entity.title)
        statement.bindText(6, entity.body)
        statement.bindText(7, entity.vehicleLabel)
        statement.bindText(8, entity.photoPath)
        statement.bindLong(9, entity.createdAtEpochDay)
        val _tmp: Int = if (entity.isResolved) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        statement.bindText(11, entity.photoPaths)
        statement.bindLong(12, entity.likesCount.toLong())
        // Index 13 is the WHERE placeholder. It takes the same id that index 1 writes back.
        statement.bindLong(13, entity.id)
      }
    }
  }

  /**
   * insertAndReturnId returns the rowid of the new row, which is the generated id when the
   * entity's id was 0.
   */
  public override suspend fun insert(post: CommunityPostEntity): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfCommunityPostEntity.insertAndReturnId(_connection, post)
    _result
  }

  public override suspend fun update(post: CommunityPostEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfCommunityPostEntity.handle(_connection, post)
  }

  /**
   * Only isResolved changes. An unknown id updates no rows and raises no error.
   */
  public override suspend fun setResolved(id: Long, resolved: Boolean): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE community_posts SET isResolved = ? WHERE id = ?"
    return@performSuspending setResolvedStatement(_sql, resolved, id, _connection)
  }

  public override suspend fun delete(post: CommunityPostEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfCommunityPostEntity.handle(_connection, post)
  }

  /**
   * Renames the author on every post at once. For example, all posts with authorId "a" get "b";
   * authorName is left as stored.
   */
  public override suspend fun replaceAuthorId(oldAuthorId: String, newAuthorId: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE community_posts SET authorId = ? WHERE authorId = ?"
    return@performSuspending replaceAuthorIdStatement(_sql, newAuthorId, oldAuthorId, _connection)
  }

  /**
   * Newest day comes first, and ties on the same day put the higher id first. For example, ids 5
   * and 7 both on day 19000 come out as 7 then 5.
   */
  public override fun all(): Flow<List<CommunityPostEntity>> {
    val _sql: String = "SELECT * FROM community_posts ORDER BY createdAtEpochDay DESC, id DESC"
    return createFlow(__db, false, arrayOf("community_posts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SELECT * column order follows the table schema, so indexes are looked up by name once
        // per run. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAuthorId: Int = getColumnIndexOrThrow(_stmt, "authorId")
        val _columnIndexOfAuthorName: Int = getColumnIndexOrThrow(_stmt, "authorName")
        val _columnIndexOfPostType: Int = getColumnIndexOrThrow(_stmt, "postType")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfVehicleLabel: Int = getColumnIndexOrThrow(_stmt, "vehicleLabel")
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "photoPath")
        val _columnIndexOfCreatedAtEpochDay: Int = getColumnIndexOrThrow(_stmt, "createdAtEpochDay")
        val _columnIndexOfIsResolved: Int = getColumnIndexOrThrow(_stmt, "isResolved")
        val _columnIndexOfPhotoPaths: Int = getColumnIndexOrThrow(_stmt, "photoPaths")
        val _columnIndexOfLikesCount: Int = getColumnIndexOrThrow(_stmt, "likesCount")
        val _result: MutableList<CommunityPostEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CommunityPostEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAuthorId: String
          _tmpAuthorId = _stmt.getText(_columnIndexOfAuthorId)
          val _tmpAuthorName: String
          _tmpAuthorName = _stmt.getText(_columnIndexOfAuthorName)
          val _tmpPostType: String
          _tmpPostType = _stmt.getText(_columnIndexOfPostType)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpBody: String
          _tmpBody = _stmt.getText(_columnIndexOfBody)
          val _tmpVehicleLabel: String
          _tmpVehicleLabel = _stmt.getText(_columnIndexOfVehicleLabel)
          val _tmpPhotoPath: String
          _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          val _tmpCreatedAtEpochDay: Long
          _tmpCreatedAtEpochDay = _stmt.getLong(_columnIndexOfCreatedAtEpochDay)
          val _tmpIsResolved: Boolean
          val _tmp: Int
          // The stored integer is read as a Long and narrowed; any nonzero value becomes true.
          _tmp = _stmt.getLong(_columnIndexOfIsResolved).toInt()
          _tmpIsResolved = _tmp != 0
          val _tmpPhotoPaths: String
          _tmpPhotoPaths = _stmt.getText(_columnIndexOfPhotoPaths)
          val _tmpLikesCount: Int
          // likesCount is stored as a 64-bit integer but narrowed to Int for the entity.
          _tmpLikesCount = _stmt.getLong(_columnIndexOfLikesCount).toInt()
          _item =
              CommunityPostEntity(_tmpId,_tmpAuthorId,_tmpAuthorName,_tmpPostType,_tmpTitle,_tmpBody,_tmpVehicleLabel,_tmpPhotoPath,_tmpCreatedAtEpochDay,_tmpIsResolved,_tmpPhotoPaths,_tmpLikesCount)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally so a throwing column lookup or step does not leave it
        // open.
        _stmt.close()
      }
    }
  }

  /**
   * Counts only the author's questions that are marked resolved. Solutions and unresolved
   * questions are excluded.
   */
  public override fun resolvedPostsCountByUserId(userId: String): Flow<Int> {
    val _sql: String =
        "SELECT COUNT(*) FROM community_posts WHERE authorId = ? AND isResolved = 1 AND postType = 'question'"
    return createFlow(__db, false, arrayOf("community_posts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _result: Int
        // COUNT(*) yields one row even when nothing matches, so the else branch is only a fallback
        // that gives 0.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the author's posts of type 'solution' whatever their isResolved value.
   */
  public override fun solutionPostsCountByUserId(userId: String): Flow<Int> {
    val _sql: String =
        "SELECT COUNT(*) FROM community_posts WHERE authorId = ? AND postType = 'solution'"
    return createFlow(__db, false, arrayOf("community_posts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The resolved flag goes to placeholder 1 (SET) and the id to placeholder 2 (WHERE), in the
   * order they appear in the SQL. A single step runs the update.
   */
  private fun setResolvedStatement(
    _sql: String,
    resolved: Boolean,
    id: Long,
    _connection: SQLiteConnection,
  ) {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmp: Int = if (resolved) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * newAuthorId binds to the SET placeholder and oldAuthorId to the WHERE placeholder. Swapping
   * them would rename posts the other way round.
   */
  private fun replaceAuthorIdStatement(
    _sql: String,
    newAuthorId: String,
    oldAuthorId: String,
    _connection: SQLiteConnection,
  ) {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, newAuthorId)
      _argIndex = 2
      _stmt.bindText(_argIndex, oldAuthorId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The list is empty because every entity field maps to a column directly as text, an integer
     * or a 0/1 flag.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
