/*
 * Backs AppDatabase with a twelve-table SQLite schema through Room's open-delegate hooks. When the
 * database opens, Room calls createOpenDelegate, and the object it returns does three jobs: it
 * builds every table and index on a fresh file, drops the tables when a destructive rebuild is
 * needed, and after any migration compares each live table with the shape the entities expect.
 * Every open also turns on foreign-key enforcement and starts the invalidation tracker, which
 * watches the same twelve tables listed in createInvalidationTracker and clearAllTables. Each of
 * the twelve DAO accessors hands out one lazily built DAO that receives this database, so all DAOs
 * share its connections and tracker. A schema change must be made the same way in createAllTables,
 * dropAllTables, onValidateSchema, the tracker list and the clear list, along with the version and
 * identity hash.
 */
package com.ralrotec.app.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import kotlin.Lazy
import kotlin.reflect.KClass

/**
 * Silences unchecked-cast and deprecation warnings for the whole class; removing it changes only
 * compiler warnings, not runtime behavior.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is held in a Kotlin lazy, so nothing is built until its accessor is first called; the
   * default lazy mode synchronizes that first call, so two threads asking at once still receive
   * one shared instance.
   */
  private val _vehicleDao: Lazy<VehicleDao> = lazy {
    // The lambda runs on first access, after construction has finished, so the DAO is handed a
    // fully built database to run its queries and transactions through.
    VehicleDao_Impl(this)
  }

  /**
   * Same pattern as the vehicle DAO; this field is read only through service() below.
   */
  private val _serviceDao: Lazy<ServiceDao> = lazy {
    ServiceDao_Impl(this)
  }

  private val _diagnosticDao: Lazy<DiagnosticDao> = lazy {
    DiagnosticDao_Impl(this)
  }

  private val _installedPartDao: Lazy<InstalledPartDao> = lazy {
    InstalledPartDao_Impl(this)
  }

  private val _maintenanceScheduleDao: Lazy<MaintenanceScheduleDao> = lazy {
    MaintenanceScheduleDao_Impl(this)
  }

  private val _userProfileDao: Lazy<UserProfileDao> = lazy {
    UserProfileDao_Impl(this)
  }

  private val _communityPostDao: Lazy<CommunityPostDao> = lazy {
    CommunityPostDao_Impl(this)
  }

  private val _communityReplyDao: Lazy<CommunityReplyDao> = lazy {
    CommunityReplyDao_Impl(this)
  }

  private val _knowledgeCaseDao: Lazy<KnowledgeCaseDao> = lazy {
    KnowledgeCaseDao_Impl(this)
  }

  private val _marketplaceAdDao: Lazy<MarketplaceAdDao> = lazy {
    MarketplaceAdDao_Impl(this)
  }

  private val _marketplaceMessageDao: Lazy<MarketplaceMessageDao> = lazy {
    MarketplaceMessageDao_Impl(this)
  }

  /**
   * Last of the twelve lazy DAO holders; each one pairs with exactly one accessor at the end of
   * the class, so adding a DAO means adding both a holder and an accessor.
   */
  private val _notificationReadDao: Lazy<NotificationReadDao> = lazy {
    NotificationReadDao_Impl(this)
  }

  /**
   * Room calls this while opening the database and uses the returned object for every schema
   * decision: fresh creation, destructive rebuild, the migration hooks and validation.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version, 32; the second is the identity hash that
    // createAllTables also stores in room_master_table, and the third is a second hash Room also
    // accepts when it reads the stored one. If the stored hash matches neither while the version
    // is unchanged, Room refuses to open the file, so a schema edit without a version bump shows
    // up as an open failure.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(32, "15f7940cd7166bd4f4e8ab5b80211dd5", "38ef8b42bdd9631705ef3f7a1aeff073") {
      // Runs on a file that has no schema yet, and again after dropAllTables during a destructive
      // rebuild; IF NOT EXISTS makes each statement do nothing for a table or index that is
      // already present. Each table that holds a foreign key is created after the table it
      // references.
      public override fun createAllTables(connection: SQLiteConnection) {
        // AUTOINCREMENT makes SQLite remember the largest id it has ever issued, so ids are never
        // reused: if the vehicle with id 12 was the highest and is deleted, the next insert still
        // gets 13. serverId is nullable, so a row can exist before it has any server-side
        // counterpart.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `vehicles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER, `make` TEXT NOT NULL, `model` TEXT NOT NULL, `year` INTEGER NOT NULL, `engine` TEXT NOT NULL, `transmission` TEXT NOT NULL, `drivetrain` TEXT NOT NULL, `mileage` INTEGER NOT NULL, `vin` TEXT, `plate` TEXT, `nickname` TEXT)")
        // SQLite lets a unique index hold any number of NULLs, so many unsynced vehicles can share
        // a null serverId while each non-null serverId may appear only once; inserting a second
        // row with serverId 7 violates this index. The same pattern repeats on the four
        // vehicle-owned tables below.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_vehicles_serverId` ON `vehicles` (`serverId`)")
        // ON DELETE CASCADE means deleting a vehicle also deletes its service records, but only on
        // connections where onOpen has enabled foreign keys. serviceId is a plain nullable integer
        // with no constraint behind it, so SQLite does not check what it points to.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `service_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER, `vehicleId` INTEGER NOT NULL, `type` TEXT NOT NULL, `description` TEXT NOT NULL, `dateEpochDay` INTEGER NOT NULL, `mileage` INTEGER NOT NULL, `cost` REAL NOT NULL, `comment` TEXT NOT NULL, `serviceId` INTEGER, FOREIGN KEY(`vehicleId`) REFERENCES `vehicles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Lets lookups by vehicle, and the cascade check on vehicle deletes, find child rows
        // without scanning the whole table; without it SQLite scans service_records for every
        // deleted vehicle.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_service_records_vehicleId` ON `service_records` (`vehicleId`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_service_records_serverId` ON `service_records` (`serverId`)")
        // Same ownership rule as service records: rows cascade away with their vehicle, and the
        // date is held as a whole number in dateFoundEpochDay rather than as text.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `diagnostic_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER, `vehicleId` INTEGER NOT NULL, `dtcOrSymptom` TEXT NOT NULL, `diagnosticType` TEXT NOT NULL, `status` TEXT NOT NULL, `mileage` INTEGER NOT NULL, `dateFoundEpochDay` INTEGER NOT NULL, `comment` TEXT NOT NULL, FOREIGN KEY(`vehicleId`) REFERENCES `vehicles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_diagnostic_records_vehicleId` ON `diagnostic_records` (`vehicleId`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_diagnostic_records_serverId` ON `diagnostic_records` (`serverId`)")
        // serviceRecordId is nullable and has no foreign key, so deleting a service record leaves
        // the number stored here untouched; only vehicleId is enforced and cascades.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `installed_parts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER, `vehicleId` INTEGER NOT NULL, `name` TEXT NOT NULL, `partNumber` TEXT NOT NULL, `brand` TEXT NOT NULL, `installedDateEpochDay` INTEGER NOT NULL, `installedMileage` INTEGER NOT NULL, `price` REAL NOT NULL, `quantity` INTEGER NOT NULL, `comment` TEXT NOT NULL, `serviceRecordId` INTEGER, FOREIGN KEY(`vehicleId`) REFERENCES `vehicles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_installed_parts_vehicleId` ON `installed_parts` (`vehicleId`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_installed_parts_serverId` ON `installed_parts` (`serverId`)")
        // intervalKm and intervalDays are both nullable, so at the schema level a schedule can
        // carry either interval, both or neither, while lastMileage and lastDateEpochDay must
        // always be present.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `maintenance_schedules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER, `vehicleId` INTEGER NOT NULL, `title` TEXT NOT NULL, `intervalKm` INTEGER, `intervalDays` INTEGER, `lastMileage` INTEGER NOT NULL, `lastDateEpochDay` INTEGER NOT NULL, `comment` TEXT NOT NULL, FOREIGN KEY(`vehicleId`) REFERENCES `vehicles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_maintenance_schedules_vehicleId` ON `maintenance_schedules` (`vehicleId`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_maintenance_schedules_serverId` ON `maintenance_schedules` (`serverId`)")
        // No AUTOINCREMENT here: the id comes from the value written, so saving a profile whose id
        // is already present collides with the primary key instead of producing a new row. No
        // index or foreign key is declared for this table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `displayName` TEXT NOT NULL, `city` TEXT NOT NULL, `about` TEXT NOT NULL, `phone` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Has no foreign keys, so posts stand on their own. isResolved and likesCount are INTEGER
        // because SQLite has no boolean type, and photoPath and photoPaths are separate NOT NULL
        // text columns, so both must be supplied on every insert.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `community_posts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `authorId` TEXT NOT NULL, `authorName` TEXT NOT NULL, `postType` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `vehicleLabel` TEXT NOT NULL, `photoPath` TEXT NOT NULL, `createdAtEpochDay` INTEGER NOT NULL, `isResolved` INTEGER NOT NULL, `photoPaths` TEXT NOT NULL, `likesCount` INTEGER NOT NULL)")
        // Non-unique indexes on creation day and post type; many posts may share either value.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_community_posts_createdAtEpochDay` ON `community_posts` (`createdAtEpochDay`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_community_posts_postType` ON `community_posts` (`postType`)")
        // Replies cascade from their post: deleting a community post removes every reply whose
        // postId equals its id, provided foreign keys are on. isHelpful and isConfirmedSolution
        // are stored as INTEGER flags.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `community_replies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postId` INTEGER NOT NULL, `authorId` TEXT NOT NULL, `authorName` TEXT NOT NULL, `body` TEXT NOT NULL, `createdAtEpochDay` INTEGER NOT NULL, `isHelpful` INTEGER NOT NULL, `isConfirmedSolution` INTEGER NOT NULL, `photoPath` TEXT NOT NULL, FOREIGN KEY(`postId`) REFERENCES `community_posts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_community_replies_postId` ON `community_replies` (`postId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_community_replies_createdAtEpochDay` ON `community_replies` (`createdAtEpochDay`)")
        // sourcePostId and sourceReplyId are required but carry no foreign key, so deleting the
        // post or reply they name leaves the case row in place with the old numbers.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `knowledge_cases` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourcePostId` INTEGER NOT NULL, `sourceReplyId` INTEGER NOT NULL, `vehicleLabel` TEXT NOT NULL, `problem` TEXT NOT NULL, `confirmedCause` TEXT NOT NULL, `solution` TEXT NOT NULL, `result` TEXT NOT NULL, `createdAtEpochDay` INTEGER NOT NULL)")
        // Unique on sourcePostId, so there is at most one knowledge case per source post: a second
        // insert naming post 5 violates this index. The vehicleLabel index that follows allows
        // duplicates.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_knowledge_cases_sourcePostId` ON `knowledge_cases` (`sourcePostId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_knowledge_cases_vehicleLabel` ON `knowledge_cases` (`vehicleLabel`)")
        // The widest table, and it has no foreign keys. negotiable and isFavorite are INTEGER
        // flags, views is a plain number column, and createdAtEpochDay and bumpedAtEpochDay are
        // separate whole-number day values.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `marketplace_ads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `price` REAL NOT NULL, `condition` TEXT NOT NULL, `city` TEXT NOT NULL, `category` TEXT NOT NULL, `oem` TEXT NOT NULL, `brand` TEXT NOT NULL, `partType` TEXT NOT NULL, `compatibility` TEXT NOT NULL, `negotiable` INTEGER NOT NULL, `delivery` TEXT NOT NULL, `vehicleLabel` TEXT NOT NULL, `description` TEXT NOT NULL, `authorId` TEXT NOT NULL, `authorName` TEXT NOT NULL, `photoUri` TEXT NOT NULL, `photoUris` TEXT NOT NULL, `createdAtEpochDay` INTEGER NOT NULL, `status` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `views` INTEGER NOT NULL, `bumpedAtEpochDay` INTEGER NOT NULL)")
        // Three independent single-column indexes on type, category and vehicleLabel; none of them
        // is unique.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_marketplace_ads_type` ON `marketplace_ads` (`type`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_marketplace_ads_category` ON `marketplace_ads` (`category`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_marketplace_ads_vehicleLabel` ON `marketplace_ads` (`vehicleLabel`)")
        // Messages cascade from their ad, so deleting an ad removes its whole conversation. Unlike
        // the day-based columns elsewhere, this table keeps time in createdAtEpochSecond.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `marketplace_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adId` INTEGER NOT NULL, `senderId` TEXT NOT NULL, `senderName` TEXT NOT NULL, `recipientId` TEXT NOT NULL, `recipientName` TEXT NOT NULL, `body` TEXT NOT NULL, `createdAtEpochSecond` INTEGER NOT NULL, `photoPath` TEXT NOT NULL, FOREIGN KEY(`adId`) REFERENCES `marketplace_ads`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_marketplace_messages_adId` ON `marketplace_messages` (`adId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_marketplace_messages_createdAtEpochSecond` ON `marketplace_messages` (`createdAtEpochSecond`)")
        // eventKey is the TEXT primary key, so each key can be recorded once; a second write for
        // the same key collides with the existing row rather than adding another.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notification_reads` (`eventKey` TEXT NOT NULL, `readAtEpochSecond` INTEGER NOT NULL, PRIMARY KEY(`eventKey`))")
        // room_master_table is where Room keeps the identity hash it compares on later opens; it
        // is not one of the twelve entity tables and is left out of dropAllTables and
        // clearAllTables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The row id is fixed, so INSERT OR REPLACE overwrites the one row instead of adding
        // another each time the tables are recreated. The hash written here must equal the
        // identity hash given to the delegate above, or the next open rejects the file.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '15f7940cd7166bd4f4e8ab5b80211dd5')")
      }

      // Used when Room rebuilds the schema destructively, and all rows in these tables are lost.
      // Dropping a table also drops its indexes, so only tables are listed; room_master_table is
      // kept and has its row replaced when createAllTables runs again.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `vehicles`")
        connection.execSQL("DROP TABLE IF EXISTS `service_records`")
        connection.execSQL("DROP TABLE IF EXISTS `diagnostic_records`")
        connection.execSQL("DROP TABLE IF EXISTS `installed_parts`")
        connection.execSQL("DROP TABLE IF EXISTS `maintenance_schedules`")
        connection.execSQL("DROP TABLE IF EXISTS `user_profile`")
        connection.execSQL("DROP TABLE IF EXISTS `community_posts`")
        connection.execSQL("DROP TABLE IF EXISTS `community_replies`")
        connection.execSQL("DROP TABLE IF EXISTS `knowledge_cases`")
        connection.execSQL("DROP TABLE IF EXISTS `marketplace_ads`")
        connection.execSQL("DROP TABLE IF EXISTS `marketplace_messages`")
        connection.execSQL("DROP TABLE IF EXISTS `notification_reads`")
      }

      // No extra work follows the first creation; a new file gets only the schema and the hash row
      // written by createAllTables.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, after any creation or migration has finished.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      // Runs before migrations are applied; the helper removes Room's synchronisation triggers for
      // FTS tables so a migration can reshape them. None of the tables in createAllTables is an
      // FTS table.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Nothing runs after migrations here; onValidateSchema checks whether they left the right
      // shape.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Called after migrations to confirm that the live schema matches what the entities expect.
      // For each of the twelve tables, in the same order as createAllTables, it builds an expected
      // TableInfo from columns, foreign keys and indexes, reads the real one from the database,
      // and returns a failed result at the first difference; Room then stops the open with that
      // message. It returns success only when all twelve match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsVehicles: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, type affinity, not-null flag, primary-key position,
        // default value and origin. id is INTEGER, NOT NULL, and at position 1 as the first and
        // only key column, while 0 marks a column outside the key. The null default matches the
        // CREATE statement, which has no DEFAULT clauses.
        _columnsVehicles.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // serverId has notNull false, matching the nullable column; changing either side alone
        // makes validation fail.
        _columnsVehicles.put("serverId", TableInfo.Column("serverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicles.put("make", TableInfo.Column("make", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicles.put("model", TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicles.put("year", TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicles.put("engine", TableInfo.Column("engine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicles.put("transmission", TableInfo.Column("transmission", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicles.put("drivetrain", TableInfo.Column("drivetrain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicles.put("mileage", TableInfo.Column("mileage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicles.put("vin", TableInfo.Column("vin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicles.put("plate", TableInfo.Column("plate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicles.put("nickname", TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // vehicles references no other table, so its expected foreign-key set stays empty; an
        // existing table that had gained a foreign key would no longer match.
        val _foreignKeysVehicles: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVehicles: MutableSet<TableInfo.Index> = mutableSetOf()
        // The Index arguments are name, unique flag, columns and sort orders; true here mirrors
        // the CREATE UNIQUE INDEX on serverId.
        _indicesVehicles.add(TableInfo.Index("index_vehicles_serverId", true, listOf("serverId"), listOf("ASC")))
        val _infoVehicles: TableInfo = TableInfo("vehicles", _columnsVehicles, _foreignKeysVehicles, _indicesVehicles)
        // read inspects the live table on this connection; a table that is missing, or has
        // different columns, keys or indexes, yields an info object that differs from the expected
        // one.
        val _existingVehicles: TableInfo = read(connection, "vehicles")
        // The comparison covers table name, columns, foreign keys and indexes together, so a
        // mismatch in any one of them fails the check.
        if (!_infoVehicles.equals(_existingVehicles)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions; trimMargin strips the leading bars so each part starts on a new line.
          // Returning here skips the checks of every later table.
          return RoomOpenDelegate.ValidationResult(false, """
              |vehicles(com.ralrotec.app.data.VehicleEntity).
              | Expected:
              |""".trimMargin() + _infoVehicles + """
              |
              | Found:
              |""".trimMargin() + _existingVehicles)
        }
        // service_records expects ten columns, with serverId and serviceId as the only nullable
        // ones.
        val _columnsServiceRecords: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsServiceRecords.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsServiceRecords.put("serverId", TableInfo.Column("serverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsServiceRecords.put("vehicleId", TableInfo.Column("vehicleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsServiceRecords.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsServiceRecords.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsServiceRecords.put("dateEpochDay", TableInfo.Column("dateEpochDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsServiceRecords.put("mileage", TableInfo.Column("mileage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // cost must stay REAL on both sides, because the type SQLite reports for the live column
        // is compared with this string.
        _columnsServiceRecords.put("cost", TableInfo.Column("cost", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsServiceRecords.put("comment", TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsServiceRecords.put("serviceId", TableInfo.Column("serviceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysServiceRecords: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The ForeignKey arguments are referenced table, on-delete action, on-update action, local
        // columns and referenced columns, so this mirrors FOREIGN KEY(vehicleId) REFERENCES
        // vehicles(id) ON UPDATE NO ACTION ON DELETE CASCADE.
        _foreignKeysServiceRecords.add(TableInfo.ForeignKey("vehicles", "CASCADE", "NO ACTION", listOf("vehicleId"), listOf("id")))
        val _indicesServiceRecords: MutableSet<TableInfo.Index> = mutableSetOf()
        // Two expected indexes, the non-unique vehicleId index and the unique serverId index; the
        // unique flag is part of the comparison.
        _indicesServiceRecords.add(TableInfo.Index("index_service_records_vehicleId", false, listOf("vehicleId"), listOf("ASC")))
        _indicesServiceRecords.add(TableInfo.Index("index_service_records_serverId", true, listOf("serverId"), listOf("ASC")))
        val _infoServiceRecords: TableInfo = TableInfo("service_records", _columnsServiceRecords, _foreignKeysServiceRecords, _indicesServiceRecords)
        val _existingServiceRecords: TableInfo = read(connection, "service_records")
        if (!_infoServiceRecords.equals(_existingServiceRecords)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |service_records(com.ralrotec.app.data.ServiceRecordEntity).
              | Expected:
              |""".trimMargin() + _infoServiceRecords + """
              |
              | Found:
              |""".trimMargin() + _existingServiceRecords)
        }
        // diagnostic_records expects nine columns, with serverId the only nullable one.
        val _columnsDiagnosticRecords: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDiagnosticRecords.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDiagnosticRecords.put("serverId", TableInfo.Column("serverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDiagnosticRecords.put("vehicleId", TableInfo.Column("vehicleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDiagnosticRecords.put("dtcOrSymptom", TableInfo.Column("dtcOrSymptom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDiagnosticRecords.put("diagnosticType", TableInfo.Column("diagnosticType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDiagnosticRecords.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDiagnosticRecords.put("mileage", TableInfo.Column("mileage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDiagnosticRecords.put("dateFoundEpochDay", TableInfo.Column("dateFoundEpochDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDiagnosticRecords.put("comment", TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDiagnosticRecords: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Same cascade-on-delete link to vehicles as service_records.
        _foreignKeysDiagnosticRecords.add(TableInfo.ForeignKey("vehicles", "CASCADE", "NO ACTION", listOf("vehicleId"), listOf("id")))
        val _indicesDiagnosticRecords: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDiagnosticRecords.add(TableInfo.Index("index_diagnostic_records_vehicleId", false, listOf("vehicleId"), listOf("ASC")))
        _indicesDiagnosticRecords.add(TableInfo.Index("index_diagnostic_records_serverId", true, listOf("serverId"), listOf("ASC")))
        val _infoDiagnosticRecords: TableInfo = TableInfo("diagnostic_records", _columnsDiagnosticRecords, _foreignKeysDiagnosticRecords, _indicesDiagnosticRecords)
        val _existingDiagnosticRecords: TableInfo = read(connection, "diagnostic_records")
        if (!_infoDiagnosticRecords.equals(_existingDiagnosticRecords)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |diagnostic_records(com.ralrotec.app.data.DiagnosticRecordEntity).
              | Expected:
              |""".trimMargin() + _infoDiagnosticRecords + """
              |
              | Found:
              |""".trimMargin() + _existingDiagnosticRecords)
        }
        // installed_parts expects twelve columns, of which serverId and serviceRecordId are
        // nullable.
        val _columnsInstalledParts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsInstalledParts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstalledParts.put("serverId", TableInfo.Column("serverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstalledParts.put("vehicleId", TableInfo.Column("vehicleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstalledParts.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstalledParts.put("partNumber", TableInfo.Column("partNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstalledParts.put("brand", TableInfo.Column("brand", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstalledParts.put("installedDateEpochDay", TableInfo.Column("installedDateEpochDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstalledParts.put("installedMileage", TableInfo.Column("installedMileage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstalledParts.put("price", TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstalledParts.put("quantity", TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInstalledParts.put("comment", TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // serviceRecordId appears only as a column; no foreign key for it is expected below,
        // matching the CREATE statement.
        _columnsInstalledParts.put("serviceRecordId", TableInfo.Column("serviceRecordId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInstalledParts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The only expected foreign key, to vehicles with cascade on delete.
        _foreignKeysInstalledParts.add(TableInfo.ForeignKey("vehicles", "CASCADE", "NO ACTION", listOf("vehicleId"), listOf("id")))
        val _indicesInstalledParts: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesInstalledParts.add(TableInfo.Index("index_installed_parts_vehicleId", false, listOf("vehicleId"), listOf("ASC")))
        _indicesInstalledParts.add(TableInfo.Index("index_installed_parts_serverId", true, listOf("serverId"), listOf("ASC")))
        val _infoInstalledParts: TableInfo = TableInfo("installed_parts", _columnsInstalledParts, _foreignKeysInstalledParts, _indicesInstalledParts)
        val _existingInstalledParts: TableInfo = read(connection, "installed_parts")
        if (!_infoInstalledParts.equals(_existingInstalledParts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |installed_parts(com.ralrotec.app.data.InstalledPartEntity).
              | Expected:
              |""".trimMargin() + _infoInstalledParts + """
              |
              | Found:
              |""".trimMargin() + _existingInstalledParts)
        }
        // maintenance_schedules expects nine columns; serverId, intervalKm and intervalDays are
        // the nullable ones.
        val _columnsMaintenanceSchedules: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMaintenanceSchedules.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaintenanceSchedules.put("serverId", TableInfo.Column("serverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaintenanceSchedules.put("vehicleId", TableInfo.Column("vehicleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaintenanceSchedules.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // intervalKm and intervalDays both expect notNull false, so a NOT NULL constraint on
        // either in the live table fails validation.
        _columnsMaintenanceSchedules.put("intervalKm", TableInfo.Column("intervalKm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaintenanceSchedules.put("intervalDays", TableInfo.Column("intervalDays", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaintenanceSchedules.put("lastMileage", TableInfo.Column("lastMileage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaintenanceSchedules.put("lastDateEpochDay", TableInfo.Column("lastDateEpochDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaintenanceSchedules.put("comment", TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMaintenanceSchedules: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysMaintenanceSchedules.add(TableInfo.ForeignKey("vehicles", "CASCADE", "NO ACTION", listOf("vehicleId"), listOf("id")))
        val _indicesMaintenanceSchedules: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesMaintenanceSchedules.add(TableInfo.Index("index_maintenance_schedules_vehicleId", false, listOf("vehicleId"), listOf("ASC")))
        _indicesMaintenanceSchedules.add(TableInfo.Index("index_maintenance_schedules_serverId", true, listOf("serverId"), listOf("ASC")))
        val _infoMaintenanceSchedules: TableInfo = TableInfo("maintenance_schedules", _columnsMaintenanceSchedules, _foreignKeysMaintenanceSchedules, _indicesMaintenanceSchedules)
        val _existingMaintenanceSchedules: TableInfo = read(connection, "maintenance_schedules")
        if (!_infoMaintenanceSchedules.equals(_existingMaintenanceSchedules)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |maintenance_schedules(com.ralrotec.app.data.MaintenanceScheduleEntity).
              | Expected:
              |""".trimMargin() + _infoMaintenanceSchedules + """
              |
              | Found:
              |""".trimMargin() + _existingMaintenanceSchedules)
        }
        // user_profile expects six NOT NULL columns, no foreign keys and no indexes.
        val _columnsUserProfile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id is primary-key position 1 even though the CREATE statement declares the key in a
        // separate PRIMARY KEY(id) clause; both forms read back the same way.
        _columnsUserProfile.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("displayName", TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("city", TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("about", TableInfo.Column("about", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("phone", TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserProfile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserProfile: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserProfile: TableInfo = TableInfo("user_profile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile)
        val _existingUserProfile: TableInfo = read(connection, "user_profile")
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |user_profile(com.ralrotec.app.data.UserProfileEntity).
              | Expected:
              |""".trimMargin() + _infoUserProfile + """
              |
              | Found:
              |""".trimMargin() + _existingUserProfile)
        }
        // community_posts expects twelve columns, all NOT NULL.
        val _columnsCommunityPosts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCommunityPosts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityPosts.put("authorId", TableInfo.Column("authorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityPosts.put("authorName", TableInfo.Column("authorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityPosts.put("postType", TableInfo.Column("postType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityPosts.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityPosts.put("body", TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityPosts.put("vehicleLabel", TableInfo.Column("vehicleLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityPosts.put("photoPath", TableInfo.Column("photoPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityPosts.put("createdAtEpochDay", TableInfo.Column("createdAtEpochDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // isResolved expects INTEGER affinity, so the flag is compared as a number column.
        _columnsCommunityPosts.put("isResolved", TableInfo.Column("isResolved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityPosts.put("photoPaths", TableInfo.Column("photoPaths", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityPosts.put("likesCount", TableInfo.Column("likesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCommunityPosts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCommunityPosts: MutableSet<TableInfo.Index> = mutableSetOf()
        // Both expected indexes on this table are non-unique.
        _indicesCommunityPosts.add(TableInfo.Index("index_community_posts_createdAtEpochDay", false, listOf("createdAtEpochDay"), listOf("ASC")))
        _indicesCommunityPosts.add(TableInfo.Index("index_community_posts_postType", false, listOf("postType"), listOf("ASC")))
        val _infoCommunityPosts: TableInfo = TableInfo("community_posts", _columnsCommunityPosts, _foreignKeysCommunityPosts, _indicesCommunityPosts)
        val _existingCommunityPosts: TableInfo = read(connection, "community_posts")
        if (!_infoCommunityPosts.equals(_existingCommunityPosts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |community_posts(com.ralrotec.app.data.CommunityPostEntity).
              | Expected:
              |""".trimMargin() + _infoCommunityPosts + """
              |
              | Found:
              |""".trimMargin() + _existingCommunityPosts)
        }
        // community_replies expects nine NOT NULL columns.
        val _columnsCommunityReplies: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCommunityReplies.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityReplies.put("postId", TableInfo.Column("postId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityReplies.put("authorId", TableInfo.Column("authorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityReplies.put("authorName", TableInfo.Column("authorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityReplies.put("body", TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityReplies.put("createdAtEpochDay", TableInfo.Column("createdAtEpochDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityReplies.put("isHelpful", TableInfo.Column("isHelpful", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityReplies.put("isConfirmedSolution", TableInfo.Column("isConfirmedSolution", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityReplies.put("photoPath", TableInfo.Column("photoPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCommunityReplies: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // This link points to community_posts, not vehicles, and also cascades on delete.
        _foreignKeysCommunityReplies.add(TableInfo.ForeignKey("community_posts", "CASCADE", "NO ACTION", listOf("postId"), listOf("id")))
        val _indicesCommunityReplies: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCommunityReplies.add(TableInfo.Index("index_community_replies_postId", false, listOf("postId"), listOf("ASC")))
        _indicesCommunityReplies.add(TableInfo.Index("index_community_replies_createdAtEpochDay", false, listOf("createdAtEpochDay"), listOf("ASC")))
        val _infoCommunityReplies: TableInfo = TableInfo("community_replies", _columnsCommunityReplies, _foreignKeysCommunityReplies, _indicesCommunityReplies)
        val _existingCommunityReplies: TableInfo = read(connection, "community_replies")
        if (!_infoCommunityReplies.equals(_existingCommunityReplies)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |community_replies(com.ralrotec.app.data.CommunityReplyEntity).
              | Expected:
              |""".trimMargin() + _infoCommunityReplies + """
              |
              | Found:
              |""".trimMargin() + _existingCommunityReplies)
        }
        // knowledge_cases expects nine NOT NULL columns.
        val _columnsKnowledgeCases: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsKnowledgeCases.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKnowledgeCases.put("sourcePostId", TableInfo.Column("sourcePostId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKnowledgeCases.put("sourceReplyId", TableInfo.Column("sourceReplyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKnowledgeCases.put("vehicleLabel", TableInfo.Column("vehicleLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKnowledgeCases.put("problem", TableInfo.Column("problem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKnowledgeCases.put("confirmedCause", TableInfo.Column("confirmedCause", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKnowledgeCases.put("solution", TableInfo.Column("solution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKnowledgeCases.put("result", TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKnowledgeCases.put("createdAtEpochDay", TableInfo.Column("createdAtEpochDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Expected to be empty, matching the CREATE statement: the source post and reply ids are
        // not enforced by any key.
        val _foreignKeysKnowledgeCases: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesKnowledgeCases: MutableSet<TableInfo.Index> = mutableSetOf()
        // The unique flag true must match the CREATE UNIQUE INDEX on sourcePostId; a plain index
        // there would fail validation.
        _indicesKnowledgeCases.add(TableInfo.Index("index_knowledge_cases_sourcePostId", true, listOf("sourcePostId"), listOf("ASC")))
        _indicesKnowledgeCases.add(TableInfo.Index("index_knowledge_cases_vehicleLabel", false, listOf("vehicleLabel"), listOf("ASC")))
        val _infoKnowledgeCases: TableInfo = TableInfo("knowledge_cases", _columnsKnowledgeCases, _foreignKeysKnowledgeCases, _indicesKnowledgeCases)
        val _existingKnowledgeCases: TableInfo = read(connection, "knowledge_cases")
        if (!_infoKnowledgeCases.equals(_existingKnowledgeCases)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |knowledge_cases(com.ralrotec.app.data.KnowledgeCaseEntity).
              | Expected:
              |""".trimMargin() + _infoKnowledgeCases + """
              |
              | Found:
              |""".trimMargin() + _existingKnowledgeCases)
        }
        // marketplace_ads expects twenty-four NOT NULL columns and three non-unique indexes, with
        // no foreign keys.
        val _columnsMarketplaceAds: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMarketplaceAds.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("price", TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("condition", TableInfo.Column("condition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("city", TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("category", TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("oem", TableInfo.Column("oem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("brand", TableInfo.Column("brand", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("partType", TableInfo.Column("partType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("compatibility", TableInfo.Column("compatibility", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // negotiable expects INTEGER, like isFavorite and views below.
        _columnsMarketplaceAds.put("negotiable", TableInfo.Column("negotiable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("delivery", TableInfo.Column("delivery", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("vehicleLabel", TableInfo.Column("vehicleLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("authorId", TableInfo.Column("authorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("authorName", TableInfo.Column("authorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("photoUri", TableInfo.Column("photoUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("photoUris", TableInfo.Column("photoUris", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("createdAtEpochDay", TableInfo.Column("createdAtEpochDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("views", TableInfo.Column("views", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceAds.put("bumpedAtEpochDay", TableInfo.Column("bumpedAtEpochDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMarketplaceAds: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMarketplaceAds: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesMarketplaceAds.add(TableInfo.Index("index_marketplace_ads_type", false, listOf("type"), listOf("ASC")))
        _indicesMarketplaceAds.add(TableInfo.Index("index_marketplace_ads_category", false, listOf("category"), listOf("ASC")))
        _indicesMarketplaceAds.add(TableInfo.Index("index_marketplace_ads_vehicleLabel", false, listOf("vehicleLabel"), listOf("ASC")))
        val _infoMarketplaceAds: TableInfo = TableInfo("marketplace_ads", _columnsMarketplaceAds, _foreignKeysMarketplaceAds, _indicesMarketplaceAds)
        val _existingMarketplaceAds: TableInfo = read(connection, "marketplace_ads")
        if (!_infoMarketplaceAds.equals(_existingMarketplaceAds)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |marketplace_ads(com.ralrotec.app.data.MarketplaceAdEntity).
              | Expected:
              |""".trimMargin() + _infoMarketplaceAds + """
              |
              | Found:
              |""".trimMargin() + _existingMarketplaceAds)
        }
        // marketplace_messages expects nine NOT NULL columns.
        val _columnsMarketplaceMessages: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMarketplaceMessages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceMessages.put("adId", TableInfo.Column("adId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceMessages.put("senderId", TableInfo.Column("senderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceMessages.put("senderName", TableInfo.Column("senderName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceMessages.put("recipientId", TableInfo.Column("recipientId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceMessages.put("recipientName", TableInfo.Column("recipientName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceMessages.put("body", TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceMessages.put("createdAtEpochSecond", TableInfo.Column("createdAtEpochSecond", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketplaceMessages.put("photoPath", TableInfo.Column("photoPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMarketplaceMessages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Cascade link from adId to marketplace_ads.id.
        _foreignKeysMarketplaceMessages.add(TableInfo.ForeignKey("marketplace_ads", "CASCADE", "NO ACTION", listOf("adId"), listOf("id")))
        val _indicesMarketplaceMessages: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesMarketplaceMessages.add(TableInfo.Index("index_marketplace_messages_adId", false, listOf("adId"), listOf("ASC")))
        _indicesMarketplaceMessages.add(TableInfo.Index("index_marketplace_messages_createdAtEpochSecond", false, listOf("createdAtEpochSecond"), listOf("ASC")))
        val _infoMarketplaceMessages: TableInfo = TableInfo("marketplace_messages", _columnsMarketplaceMessages, _foreignKeysMarketplaceMessages, _indicesMarketplaceMessages)
        val _existingMarketplaceMessages: TableInfo = read(connection, "marketplace_messages")
        if (!_infoMarketplaceMessages.equals(_existingMarketplaceMessages)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |marketplace_messages(com.ralrotec.app.data.MarketplaceMessageEntity).
              | Expected:
              |""".trimMargin() + _infoMarketplaceMessages + """
              |
              | Found:
              |""".trimMargin() + _existingMarketplaceMessages)
        }
        // notification_reads expects two columns and is keyed by text.
        val _columnsNotificationReads: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // eventKey is TEXT at primary-key position 1, the only table here whose key is not an
        // INTEGER id.
        _columnsNotificationReads.put("eventKey", TableInfo.Column("eventKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationReads.put("readAtEpochSecond", TableInfo.Column("readAtEpochSecond", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotificationReads: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNotificationReads: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNotificationReads: TableInfo = TableInfo("notification_reads", _columnsNotificationReads, _foreignKeysNotificationReads, _indicesNotificationReads)
        val _existingNotificationReads: TableInfo = read(connection, "notification_reads")
        if (!_infoNotificationReads.equals(_existingNotificationReads)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |notification_reads(com.ralrotec.app.data.NotificationReadEntity).
              | Expected:
              |""".trimMargin() + _infoNotificationReads + """
              |
              | Found:
              |""".trimMargin() + _existingNotificationReads)
        }
        // Reached only when all twelve tables matched; the null message means there is nothing to
        // report.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Lists the tables whose writes the tracker watches. The names must match the created tables,
   * and a table left out would not refresh observed queries when it changes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Empty because no table here is an FTS table with shadow content to map.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Empty because the schema defines no views.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "vehicles", "service_records", "diagnostic_records", "installed_parts", "maintenance_schedules", "user_profile", "community_posts", "community_replies", "knowledge_cases", "marketplace_ads", "marketplace_messages", "notification_reads")
  }

  /**
   * Deletes every row from the twelve tables but keeps the tables, their indexes and
   * room_master_table. The true flag tells the base class that foreign keys exist, so it handles
   * their checks while emptying parents and children. Deleting rows does not reset AUTOINCREMENT
   * counters: if vehicle ids had reached 57, the first vehicle inserted after clearing gets 58.
   */
  public override fun clearAllTables() {
    super.performClear(true, "vehicles", "service_records", "diagnostic_records", "installed_parts", "maintenance_schedules", "user_profile", "community_posts", "community_replies", "knowledge_cases", "marketplace_ads", "marketplace_messages", "notification_reads")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports it needs, so Room
   * can check when the database is initialised that every required converter was supplied; an
   * empty list for a DAO means it needs none.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(VehicleDao::class, VehicleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ServiceDao::class, ServiceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DiagnosticDao::class, DiagnosticDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InstalledPartDao::class, InstalledPartDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MaintenanceScheduleDao::class, MaintenanceScheduleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserProfileDao::class, UserProfileDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CommunityPostDao::class, CommunityPostDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CommunityReplyDao::class, CommunityReplyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(KnowledgeCaseDao::class, KnowledgeCaseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MarketplaceAdDao::class, MarketplaceAdDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MarketplaceMessageDao::class, MarketplaceMessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NotificationReadDao::class, NotificationReadDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so the returned set is always empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no automatic migrations, so upgrading an older file to version 32 depends on
   * migrations registered on the database builder. Without a matching path, Room either fails the
   * open or, if a destructive fallback is enabled, calls dropAllTables and then createAllTables.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the lazy value: the first call builds the DAO, and every later call on
   * this database returns that same object.
   */
  public override fun vehicle(): VehicleDao = _vehicleDao.value

  public override fun service(): ServiceDao = _serviceDao.value

  public override fun diagnostic(): DiagnosticDao = _diagnosticDao.value

  public override fun installedPart(): InstalledPartDao = _installedPartDao.value

  public override fun maintenanceSchedule(): MaintenanceScheduleDao = _maintenanceScheduleDao.value

  /**
   * userProfile() and the accessors around it follow the same rule; separate database instances
   * hold separate DAO objects.
   */
  public override fun userProfile(): UserProfileDao = _userProfileDao.value

  public override fun communityPost(): CommunityPostDao = _communityPostDao.value

  public override fun communityReply(): CommunityReplyDao = _communityReplyDao.value

  public override fun knowledgeCase(): KnowledgeCaseDao = _knowledgeCaseDao.value

  public override fun marketplaceAd(): MarketplaceAdDao = _marketplaceAdDao.value

  public override fun marketplaceMessage(): MarketplaceMessageDao = _marketplaceMessageDao.value

  /**
   * The last accessor; in this class, each DAO field above is read through exactly one of these
   * methods and nowhere else.
   */
  public override fun notificationRead(): NotificationReadDao = _notificationReadDao.value
}
