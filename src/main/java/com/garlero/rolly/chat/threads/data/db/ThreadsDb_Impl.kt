/*
 * Concrete ThreadsDb that creates, checks and tracks the two thread tables for Room.
 * createOpenDelegate supplies SQL to build or drop the tables and a schema check that compares the
 * live tables column by column with the expected shape. createInvalidationTracker registers both
 * tables so the DAO's Flow queries re-emit after writes. The DAO is built lazily once per database
 * object. The table SQL, the expected columns and the version must stay in step with the entity
 * classes and ThreadsDb, or the check fails on open.
 */
package com.garlero.rolly.chat.threads.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class ThreadsDb_Impl : ThreadsDb() {
  /**
   * Built on the first threadsDao() call and reused for the life of this database object; Kotlin's
   * default lazy is synchronized, so concurrent callers get the same instance.
   */
  private val _threadsDao: Lazy<ThreadsDao> = lazy {
    ThreadsDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 4 must equal the @Database version, and the first string is the same identity hash
    // written into room_master_table below, so the two must change together.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4,
        "64ee53f108c47a72bf322aa9172af417", "be8c332bf87eb018132ba155f2918054") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // threadId is the only primary key, which is why inserting a thread with an existing
        // threadId takes the DAO's REPLACE path.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ThreadEntity` (`threadId` TEXT NOT NULL, `title` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `assistanceId` TEXT NOT NULL, `feature` TEXT NOT NULL, PRIMARY KEY(`threadId`))")
        // Messages hold threadId as a plain TEXT column with no foreign key, so removing a thread
        // row leaves its messages in place. name and mimeType are the only nullable columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ThreadMessageEntity` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `role` TEXT NOT NULL, `threadId` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `status` TEXT NOT NULL, `name` TEXT, `mimeType` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single master row if this runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64ee53f108c47a72bf322aa9172af417')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Drops only the data tables, letting createAllTables rebuild them empty when the schema
        // is recreated.
        connection.execSQL("DROP TABLE IF EXISTS `ThreadEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `ThreadMessageEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Needed on every open so the invalidation tracker is set up for this connection; without
        // it the Flow queries would not refresh.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // This schema declares no FTS tables, so there are no sync triggers for this to remove.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Each Column records name, SQL type, notNull, primary-key position (1 for the key, 0
        // otherwise), default value and origin.
        val _columnsThreadEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsThreadEntity.put("threadId", TableInfo.Column("threadId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadEntity.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadEntity.put("createdDate", TableInfo.Column("createdDate", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadEntity.put("assistanceId", TableInfo.Column("assistanceId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadEntity.put("feature", TableInfo.Column("feature", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThreadEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesThreadEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoThreadEntity: TableInfo = TableInfo("ThreadEntity", _columnsThreadEntity,
            _foreignKeysThreadEntity, _indicesThreadEntity)
        // Reads the table as it exists in the file; any difference in columns, keys or indices
        // fails the open with an Expected/Found message.
        val _existingThreadEntity: TableInfo = read(connection, "ThreadEntity")
        if (!_infoThreadEntity.equals(_existingThreadEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ThreadEntity(com.garlero.rolly.chat.threads.data.db.entity.ThreadEntity).
              | Expected:
              |""".trimMargin() + _infoThreadEntity + """
              |
              | Found:
              |""".trimMargin() + _existingThreadEntity)
        }
        // Same check for messages, reached only if ThreadEntity matched, so a thread-table
        // mismatch hides any message-table mismatch.
        val _columnsThreadMessageEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsThreadMessageEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMessageEntity.put("text", TableInfo.Column("text", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMessageEntity.put("createdDate", TableInfo.Column("createdDate", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMessageEntity.put("role", TableInfo.Column("role", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMessageEntity.put("threadId", TableInfo.Column("threadId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMessageEntity.put("hidden", TableInfo.Column("hidden", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMessageEntity.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // notNull false matches the nullable columns created above; changing nullability on only
        // one side makes this check fail.
        _columnsThreadMessageEntity.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMessageEntity.put("mimeType", TableInfo.Column("mimeType", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThreadMessageEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesThreadMessageEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoThreadMessageEntity: TableInfo = TableInfo("ThreadMessageEntity",
            _columnsThreadMessageEntity, _foreignKeysThreadMessageEntity,
            _indicesThreadMessageEntity)
        val _existingThreadMessageEntity: TableInfo = read(connection, "ThreadMessageEntity")
        if (!_infoThreadMessageEntity.equals(_existingThreadMessageEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ThreadMessageEntity(com.garlero.rolly.chat.threads.data.db.entity.ThreadMessageEntity).
              | Expected:
              |""".trimMargin() + _infoThreadMessageEntity + """
              |
              | Found:
              |""".trimMargin() + _existingThreadMessageEntity)
        }
        // Reached only when both tables match.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty because there are no FTS shadow tables or views; the two names listed
    // are the tables whose writes notify observers.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ThreadEntity",
        "ThreadMessageEntity")
  }

  public override fun clearAllTables() {
    // Empties both tables but keeps their schema.
    super.performClear(false, "ThreadEntity", "ThreadMessageEntity")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Keyed by the DAO interface, listing the converter classes its implementation reports it
    // needs.
    _typeConvertersMap.put(ThreadsDao::class, ThreadsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No auto-migrations are declared, so upgrades from older versions depend on the builder's
    // migration settings.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Hands out the one lazily built DAO.
   */
  public override fun threadsDao(): ThreadsDao = _threadsDao.value
}
