/*
 * Implements KnowledgeCaseDao over knowledge_cases: one insert adapter writes cases, and all()
 * streams every case, newest first. Inserts run in a write transaction through performSuspending.
 * The Flow from createFlow reruns its query whenever knowledge_cases changes. Because the insert
 * uses OR REPLACE, a conflicting row is deleted and the new row stored in its place rather than
 * the insert failing.
 */
package com.ralrotec.app.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class KnowledgeCaseDao_Impl(
  __db: RoomDatabase,
) : KnowledgeCaseDao {
  /**
   * Database this instance was built for; both the insert and the Flow run on it.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfKnowledgeCaseEntity: EntityInsertAdapter<KnowledgeCaseEntity>
  init {
    this.__db = __db
    // nullif turns id 0 into NULL, so SQLite gives the new row a fresh id; a nonzero id that
    // already belongs to another post's case also conflicts, and REPLACE deletes that case.
    this.__insertAdapterOfKnowledgeCaseEntity = object : EntityInsertAdapter<KnowledgeCaseEntity>() {
      // sourcePostId is unique: a later confirmation of the same post replaces its earlier case.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `knowledge_cases` (`id`,`sourcePostId`,`sourceReplyId`,`vehicleLabel`,`problem`,`confirmedCause`,`solution`,`result`,`createdAtEpochDay`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      // Placeholder order follows the column list: id first, createdAtEpochDay last.
      protected override fun bind(statement: SQLiteStatement, entity: KnowledgeCaseEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.sourcePostId)
        statement.bindLong(3, entity.sourceReplyId)
        statement.bindText(4, entity.vehicleLabel)
        statement.bindText(5, entity.problem)
        statement.bindText(6, entity.confirmedCause)
        statement.bindText(7, entity.solution)
        statement.bindText(8, entity.result)
        statement.bindLong(9, entity.createdAtEpochDay)
      }
    }
  }

  /**
   * Returns the new row's id. If case 3 already exists for post 5, inserting another case for post
   * 5 with id 0 deletes row 3 and returns a different, new id.
   */
  public override suspend fun insert(item: KnowledgeCaseEntity): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfKnowledgeCaseEntity.insertAndReturnId(_connection, item)
    _result
  }

  /**
   * Sorted newest day first; within a day the higher id comes first, so the latest insert leads.
   */
  public override fun all(): Flow<List<KnowledgeCaseEntity>> {
    val _sql: String = "SELECT * FROM knowledge_cases ORDER BY createdAtEpochDay DESC, id DESC"
    return createFlow(__db, false, arrayOf("knowledge_cases")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per run; getColumnIndexOrThrow throws if a
        // column is missing.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSourcePostId: Int = getColumnIndexOrThrow(_stmt, "sourcePostId")
        val _columnIndexOfSourceReplyId: Int = getColumnIndexOrThrow(_stmt, "sourceReplyId")
        val _columnIndexOfVehicleLabel: Int = getColumnIndexOrThrow(_stmt, "vehicleLabel")
        val _columnIndexOfProblem: Int = getColumnIndexOrThrow(_stmt, "problem")
        val _columnIndexOfConfirmedCause: Int = getColumnIndexOrThrow(_stmt, "confirmedCause")
        val _columnIndexOfSolution: Int = getColumnIndexOrThrow(_stmt, "solution")
        val _columnIndexOfResult: Int = getColumnIndexOrThrow(_stmt, "result")
        val _columnIndexOfCreatedAtEpochDay: Int = getColumnIndexOrThrow(_stmt, "createdAtEpochDay")
        val _result: MutableList<KnowledgeCaseEntity> = mutableListOf()
        // An empty table yields an empty list rather than no emission.
        while (_stmt.step()) {
          val _item: KnowledgeCaseEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpSourcePostId: Long
          _tmpSourcePostId = _stmt.getLong(_columnIndexOfSourcePostId)
          val _tmpSourceReplyId: Long
          _tmpSourceReplyId = _stmt.getLong(_columnIndexOfSourceReplyId)
          val _tmpVehicleLabel: String
          _tmpVehicleLabel = _stmt.getText(_columnIndexOfVehicleLabel)
          val _tmpProblem: String
          _tmpProblem = _stmt.getText(_columnIndexOfProblem)
          val _tmpConfirmedCause: String
          _tmpConfirmedCause = _stmt.getText(_columnIndexOfConfirmedCause)
          val _tmpSolution: String
          _tmpSolution = _stmt.getText(_columnIndexOfSolution)
          val _tmpResult: String
          _tmpResult = _stmt.getText(_columnIndexOfResult)
          val _tmpCreatedAtEpochDay: Long
          _tmpCreatedAtEpochDay = _stmt.getLong(_columnIndexOfCreatedAtEpochDay)
          _item =
              KnowledgeCaseEntity(_tmpId,_tmpSourcePostId,_tmpSourceReplyId,_tmpVehicleLabel,_tmpProblem,_tmpConfirmedCause,_tmpSolution,_tmpResult,_tmpCreatedAtEpochDay)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column is a Long or String needing no TypeConverter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
