/*
 * Implements UserProfileDao on a RoomDatabase. save writes the profile with INSERT OR REPLACE
 * through an insert adapter that binds fields by position. profile() and getOnce() both read the
 * row whose id is 1 and map its columns by name into a UserProfileEntity, or yield null when no
 * such row exists. profile() wraps that read in a Flow that runs again when the user_profile table
 * changes, while getOnce() reads a single time. The database and the adapter are set once in init
 * and shared by every method.
 */
package com.ralrotec.app.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "RemoveRedundantQualifierName", "UNUSED_EXPRESSION", "UNUSED_ANONYMOUS_PARAMETER", "OVERRIDE_BY_INLINE", "NON_FINAL_MEMBER_IN_OBJECT", "NON_FINAL_MEMBER_IN_CLASS", "MemberVisibilityCanBePrivate", "MoveLambdaOutsideParentheses", "NO_EXPLICIT_VISIBILITY_IN_API_MODE", "NO_EXPLICIT_VISIBILITY_IN_API_MODE_WARNING")
public class UserProfileDao_Impl(
  __db: RoomDatabase,
) : UserProfileDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by save, so the insert SQL and its binding are defined in one
   * place.
   */
  private val __insertAdapterOfUserProfileEntity: EntityInsertAdapter<UserProfileEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfUserProfileEntity = object : EntityInsertAdapter<UserProfileEntity>() {
      // OR REPLACE makes a save with an existing id overwrite that row instead of failing on the
      // primary key, so repeated saves with id 1 keep a single profile.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `user_profile` (`id`,`userId`,`displayName`,`city`,`about`,`phone`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserProfileEntity) {
        // Bind positions are 1-based and follow the column order in the INSERT; the Int id is
        // widened because SQLite binds integers as Long.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.displayName)
        statement.bindText(4, entity.city)
        statement.bindText(5, entity.about)
        statement.bindText(6, entity.phone)
      }
    }
  }

  /**
   * The flags mark this as a write (not read-only) run inside a transaction, so the insert commits
   * whole or not at all.
   */
  public override suspend fun save(entity: UserProfileEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserProfileEntity.insert(_connection, entity)
  }

  public override fun profile(): Flow<UserProfileEntity?> {
    // The fixed id 1 matches the entity's default id, so this reads the one profile row; LIMIT 1
    // stops after it.
    val _sql: String = "SELECT * FROM user_profile WHERE id = 1 LIMIT 1"
    // Listing user_profile tells Room to run the query again and emit a new value whenever that
    // table is invalidated.
    return createFlow(__db, false, arrayOf("user_profile")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name because SELECT * order follows the table; a missing column
        // throws instead of filling the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfAbout: Int = getColumnIndexOrThrow(_stmt, "about")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _result: UserProfileEntity?
        if (_stmt.step()) {
          _result = UserProfileEntity(_stmt.getLong(_columnIndexOfId).toInt(), _stmt.getText(_columnIndexOfUserId), _stmt.getText(_columnIndexOfDisplayName), _stmt.getText(_columnIndexOfCity), _stmt.getText(_columnIndexOfAbout), _stmt.getText(_columnIndexOfPhone))
        } else {
          // Reached when no row has id 1, for example before the first save, so collectors receive
          // null.
          _result = null
        }
        return@createFlow _result
      } finally {
        // The finally block closes the statement even when a column lookup or read throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getOnce(): UserProfileEntity? {
    val _sql: String = "SELECT * FROM user_profile WHERE id = 1 LIMIT 1"
    // Read-only and outside a transaction; returns the current row once and does not follow later
    // changes.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfAbout: Int = getColumnIndexOrThrow(_stmt, "about")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _result: UserProfileEntity?
        if (_stmt.step()) {
          _result = UserProfileEntity(_stmt.getLong(_columnIndexOfId).toInt(), _stmt.getText(_columnIndexOfUserId), _stmt.getText(_columnIndexOfDisplayName), _stmt.getText(_columnIndexOfCity), _stmt.getText(_columnIndexOfAbout), _stmt.getText(_columnIndexOfPhone))
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column maps directly to an Int or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
