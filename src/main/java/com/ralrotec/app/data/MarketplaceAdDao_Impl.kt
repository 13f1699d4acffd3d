/*
 * Stores and reads marketplace ad rows in the `marketplace_ads` table of a Room database, mapping
 * each row to a MarketplaceAdEntity. Three statement adapters turn an entity into bound INSERT,
 * UPDATE and DELETE statements. The suspend write methods run them through performSuspending,
 * which opens a writable connection inside a transaction. all() exposes the whole table as a Flow
 * that re-queries when the table changes, and replaceAuthorId rewrites the author of many rows in
 * one statement. The column lists, the bind positions and the constructor argument order in all()
 * must all follow the same field order, or values land in the wrong columns.
 */
package com.ralrotec.app.`data`

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * Implements MarketplaceAdDao over the given RoomDatabase. It holds no state of its own beyond the
 * three adapters, so every call goes straight to the database.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class MarketplaceAdDao_Impl(
  private val db: RoomDatabase,
) : MarketplaceAdDao {
  /**
   * nullif(?, 0) turns an id of 0 into NULL, so a new entity built with id 0 does not insert a
   * literal 0 key. OR ABORT makes a constraint conflict, such as an existing id, fail the
   * statement with an exception instead of replacing the row.
   */
  private val insertAdapter: EntityInsertAdapter<MarketplaceAdEntity> = object :
      EntityInsertAdapter<MarketplaceAdEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `marketplace_ads` (`id`,`type`,`title`,`price`,`condition`,`city`,`category`,`oem`,`brand`,`partType`,`compatibility`,`negotiable`,`delivery`,`vehicleLabel`,`description`,`authorId`,`authorName`,`photoUri`,`photoUris`,`createdAtEpochDay`,`status`,`isFavorite`,`views`,`bumpedAtEpochDay`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Slots 1 to 24 follow the column list of the INSERT in order. Strings and the price go in as
    // they are, and booleans and the Int view count are widened to Long.
    protected override fun bind(statement: SQLiteStatement, entity: MarketplaceAdEntity) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.type)
      statement.bindText(3, entity.title)
      statement.bindDouble(4, entity.price)
      statement.bindText(5, entity.condition)
      statement.bindText(6, entity.city)
      statement.bindText(7, entity.category)
      statement.bindText(8, entity.oem)
      statement.bindText(9, entity.brand)
      statement.bindText(10, entity.partType)
      statement.bindText(11, entity.compatibility)
      // Booleans are stored as 1 for true and 0 for false. all() reads any nonzero value back as
      // true.
      val _tmp: Int = if (entity.negotiable) 1 else 0
      statement.bindLong(12, _tmp.toLong())
      statement.bindText(13, entity.delivery)
      statement.bindText(14, entity.vehicleLabel)
      statement.bindText(15, entity.description)
      statement.bindText(16, entity.authorId)
      statement.bindText(17, entity.authorName)
      statement.bindText(18, entity.photoUri)
      statement.bindText(19, entity.photoUris)
      statement.bindLong(20, entity.createdAtEpochDay)
      statement.bindText(21, entity.status)
      val _tmp_1: Int = if (entity.isFavorite) 1 else 0
      statement.bindLong(22, _tmp_1.toLong())
      statement.bindLong(23, entity.views.toLong())
      statement.bindLong(24, entity.bumpedAtEpochDay)
    }
  }

  /**
   * Matches only on id, so every other field of the passed entity is ignored. An id with no row
   * deletes nothing and does not throw.
   */
  private val deleteAdapter: EntityDeleteOrUpdateAdapter<MarketplaceAdEntity> = object :
      EntityDeleteOrUpdateAdapter<MarketplaceAdEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `marketplace_ads` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: MarketplaceAdEntity) {
      statement.bindLong(1, entity.id)
    }
  }

  /**
   * Rewrites every column of the row whose id equals the entity's id. Slot 1 and slot 25 both
   * receive entity.id, so the key itself stays the same.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<MarketplaceAdEntity> = object :
      EntityDeleteOrUpdateAdapter<MarketplaceAdEntity>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `marketplace_ads` SET `id` = ?,`type` = ?,`title` = ?,`price` = ?,`condition` = ?,`city` = ?,`category` = ?,`oem` = ?,`brand` = ?,`partType` = ?,`compatibility` = ?,`negotiable` = ?,`delivery` = ?,`vehicleLabel` = ?,`description` = ?,`authorId` = ?,`authorName` = ?,`photoUri` = ?,`photoUris` = ?,`createdAtEpochDay` = ?,`status` = ?,`isFavorite` = ?,`views` = ?,`bumpedAtEpochDay` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: MarketplaceAdEntity) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.type)
      statement.bindText(3, entity.title)
      statement.bindDouble(4, entity.price)
      statement.bindText(5, entity.condition)
      statement.bindText(6, entity.city)
      statement.bindText(7, entity.category)
      statement.bindText(8, entity.oem)
      statement.bindText(9, entity.brand)
      statement.bindText(10, entity.partType)
      statement.bindText(11, entity.compatibility)
      val _tmp: Int = if (entity.negotiable) 1 else 0
      statement.bindLong(12, _tmp.toLong())
      statement.bindText(13, entity.delivery)
      statement.bindText(14, entity.vehicleLabel)
      statement.bindText(15, entity.description)
      statement.bindText(16, entity.authorId)
      statement.bindText(17, entity.authorName)
      statement.bindText(18, entity.photoUri)
      statement.bindText(19, entity.photoUris)
      statement.bindLong(20, entity.createdAtEpochDay)
      statement.bindText(21, entity.status)
      val _tmp_1: Int = if (entity.isFavorite) 1 else 0
      statement.bindLong(22, _tmp_1.toLong())
      statement.bindLong(23, entity.views.toLong())
      statement.bindLong(24, entity.bumpedAtEpochDay)
      // Slot 25 feeds the WHERE clause. If no row has this id, the update changes nothing.
      statement.bindLong(25, entity.id)
    }
  }

  /**
   * Returns the row id that SQLite reports for the insert. For an entity with id 0, this is the
   * key the table assigned, which callers need to address the row later.
   */
  public override suspend fun insert(entity: MarketplaceAdEntity): Long = performSuspending(db,
      false, true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, entity)
  }

  /**
   * The affected-row count from handle is dropped, so a caller cannot tell whether a row was
   * actually updated.
   */
  public override suspend fun update(entity: MarketplaceAdEntity): Unit = performSuspending(db,
      false, true) { _connection ->
    updateAdapter.handle(_connection, entity)
  }

  public override suspend fun delete(entity: MarketplaceAdEntity): Unit = performSuspending(db,
      false, true) { _connection ->
    deleteAdapter.handle(_connection, entity)
  }

  /**
   * Rows are sorted newest createdAtEpochDay first, with ties broken by the higher id. For
   * example, (day 19000, id 3), (day 19000, id 5) and (day 19001, id 1) come out as id 1, then 5,
   * then 3. Listing "marketplace_ads" in createFlow makes writes to that table re-run the query
   * and emit a fresh list.
   */
  public override fun all(): Flow<List<MarketplaceAdEntity>> {
    val _sql: String = "SELECT * FROM marketplace_ads ORDER BY createdAtEpochDay DESC, id DESC"
    return createFlow(db, false, arrayOf("marketplace_ads")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each column is looked up by name once per query run, so the order of columns in SELECT *
        // does not matter. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfCondition: Int = getColumnIndexOrThrow(_stmt, "condition")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfOem: Int = getColumnIndexOrThrow(_stmt, "oem")
        val _columnIndexOfBrand: Int = getColumnIndexOrThrow(_stmt, "brand")
        val _columnIndexOfPartType: Int = getColumnIndexOrThrow(_stmt, "partType")
        val _columnIndexOfCompatibility: Int = getColumnIndexOrThrow(_stmt, "compatibility")
        val _columnIndexOfNegotiable: Int = getColumnIndexOrThrow(_stmt, "negotiable")
        val _columnIndexOfDelivery: Int = getColumnIndexOrThrow(_stmt, "delivery")
        val _columnIndexOfVehicleLabel: Int = getColumnIndexOrThrow(_stmt, "vehicleLabel")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAuthorId: Int = getColumnIndexOrThrow(_stmt, "authorId")
        val _columnIndexOfAuthorName: Int = getColumnIndexOrThrow(_stmt, "authorName")
        val _columnIndexOfPhotoUri: Int = getColumnIndexOrThrow(_stmt, "photoUri")
        val _columnIndexOfPhotoUris: Int = getColumnIndexOrThrow(_stmt, "photoUris")
        val _columnIndexOfCreatedAtEpochDay: Int = getColumnIndexOrThrow(_stmt, "createdAtEpochDay")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfViews: Int = getColumnIndexOrThrow(_stmt, "views")
        val _columnIndexOfBumpedAtEpochDay: Int = getColumnIndexOrThrow(_stmt, "bumpedAtEpochDay")
        val _result: MutableList<MarketplaceAdEntity> = mutableListOf()
        // Each step() moves to the next row until the result is used up. An empty table yields an
        // empty list, not null.
        while (_stmt.step()) {
          val _item: MarketplaceAdEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          val _tmpCondition: String
          _tmpCondition = _stmt.getText(_columnIndexOfCondition)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpOem: String
          _tmpOem = _stmt.getText(_columnIndexOfOem)
          val _tmpBrand: String
          _tmpBrand = _stmt.getText(_columnIndexOfBrand)
          val _tmpPartType: String
          _tmpPartType = _stmt.getText(_columnIndexOfPartType)
          val _tmpCompatibility: String
          _tmpCompatibility = _stmt.getText(_columnIndexOfCompatibility)
          val _tmpNegotiable: Boolean
          val _tmp: Int
          // Any nonzero stored value becomes true.
          _tmp = _stmt.getLong(_columnIndexOfNegotiable).toInt()
          _tmpNegotiable = _tmp != 0
          val _tmpDelivery: String
          _tmpDelivery = _stmt.getText(_columnIndexOfDelivery)
          val _tmpVehicleLabel: String
          _tmpVehicleLabel = _stmt.getText(_columnIndexOfVehicleLabel)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAuthorId: String
          _tmpAuthorId = _stmt.getText(_columnIndexOfAuthorId)
          val _tmpAuthorName: String
          _tmpAuthorName = _stmt.getText(_columnIndexOfAuthorName)
          val _tmpPhotoUri: String
          _tmpPhotoUri = _stmt.getText(_columnIndexOfPhotoUri)
          val _tmpPhotoUris: String
          _tmpPhotoUris = _stmt.getText(_columnIndexOfPhotoUris)
          val _tmpCreatedAtEpochDay: Long
          _tmpCreatedAtEpochDay = _stmt.getLong(_columnIndexOfCreatedAtEpochDay)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpIsFavorite: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_1 != 0
          val _tmpViews: Int
          // The stored Long is narrowed to Int. A value outside the Int range wraps around instead
          // of failing.
          _tmpViews = _stmt.getLong(_columnIndexOfViews).toInt()
          val _tmpBumpedAtEpochDay: Long
          _tmpBumpedAtEpochDay = _stmt.getLong(_columnIndexOfBumpedAtEpochDay)
          // The arguments are positional, so their order must match the MarketplaceAdEntity
          // constructor.
          _item =
              MarketplaceAdEntity(_tmpId,_tmpType,_tmpTitle,_tmpPrice,_tmpCondition,_tmpCity,_tmpCategory,_tmpOem,_tmpBrand,_tmpPartType,_tmpCompatibility,_tmpNegotiable,_tmpDelivery,_tmpVehicleLabel,_tmpDescription,_tmpAuthorId,_tmpAuthorName,_tmpPhotoUri,_tmpPhotoUris,_tmpCreatedAtEpochDay,_tmpStatus,_tmpIsFavorite,_tmpViews,_tmpBumpedAtEpochDay)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing the statement in finally releases it even when a column read throws partway
        // through the loop.
        _stmt.close()
      }
    }
  }

  /**
   * Moves every ad from oldAuthorId to newAuthorId in one transaction. If no row has oldAuthorId,
   * nothing changes. If the two ids are equal, the matching rows are rewritten with the same
   * value.
   */
  public override suspend fun replaceAuthorId(oldAuthorId: String, newAuthorId: String): Unit =
      performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE marketplace_ads SET authorId = ? WHERE authorId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, newAuthorId)
      _stmt.bindText(2, oldAuthorId)
      // One step() runs the UPDATE. It returns no rows, so the result is not read.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reports an empty converter list, because every entity field maps directly to a SQLite long,
   * double or text value.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
