/*
 * Room's concrete database for SDChatDb. It creates and checks the single SDChatMessageEntity
 * table, tracks changes to it and hands out one DAO. On open, Room compares the identity hash
 * stored in the master table with the one given to the open delegate. A schema check runs
 * onValidateSchema, which rebuilds the expected table description column by column and compares it
 * with the table read from the file. Any change to SDChatMessageEntity must be matched here, so
 * the CREATE statement, the column map and the hashes all agree.
 */
package com.garlero.stableai.db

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
public class SDChatDb_Impl : SDChatDb() {
  /**
   * Built on the first chatDao call and reused after that, so callers share one DAO per database.
   * lazy's default mode is synchronized, so concurrent first calls still build only one.
   */
  private val _sDChatDao: Lazy<SDChatDao> = lazy {
    SDChatDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version. The two strings are the identity hash and the
    // legacy hash, which Room compares against the one stored in the file.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "1a57e156d3ede5c2031e3ba1045b6697", "22d3d22f9a15f467888d2c19b898ee65") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The nullable columns are steps, imageStrength, style, imageModelId and imagePresetId,
        // and they lack NOT NULL. AUTOINCREMENT means ids of deleted rows are never handed out
        // again. IF NOT EXISTS makes a repeated run harmless.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SDChatMessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdDate` INTEGER NOT NULL, `isComplained` INTEGER NOT NULL, `resultImagesUrls` TEXT NOT NULL, `requestType` TEXT NOT NULL, `originalText` TEXT NOT NULL, `translatedText` TEXT NOT NULL, `steps` INTEGER, `imageStrength` REAL, `style` TEXT, `aspectRatio` REAL NOT NULL, `imageModelId` TEXT, `imagePresetId` TEXT, `numberOfImages` INTEGER NOT NULL, `status` TEXT NOT NULL, `progress` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the identity hash that later opens compare against; OR REPLACE keeps the master
        // table at a single row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a57e156d3ede5c2031e3ba1045b6697')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Used when Room rebuilds the schema destructively. The master table is left in place for
        // createAllTables to overwrite.
        connection.execSQL("DROP TABLE IF EXISTS `SDChatMessageEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on this connection, so DAO flows emit again after writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears the sync triggers Room keeps for FTS tables before a migration runs; this
        // ordinary table has none to drop.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Each entry here must match the CREATE statement exactly, or validation fails on every
        // open.
        val _columnsSDChatMessageEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are the name, the SQL type, the not-null flag, the primary key position
        // (1 for id, 0 for every other column), the default value and the source of the info.
        _columnsSDChatMessageEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("createdDate", TableInfo.Column("createdDate", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("isComplained", TableInfo.Column("isComplained", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("resultImagesUrls", TableInfo.Column("resultImagesUrls",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("requestType", TableInfo.Column("requestType", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("originalText", TableInfo.Column("originalText", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("translatedText", TableInfo.Column("translatedText", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // false here matches the missing NOT NULL on steps; the same holds for the other nullable
        // columns.
        _columnsSDChatMessageEntity.put("steps", TableInfo.Column("steps", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("imageStrength", TableInfo.Column("imageStrength", "REAL",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("style", TableInfo.Column("style", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("aspectRatio", TableInfo.Column("aspectRatio", "REAL", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("imageModelId", TableInfo.Column("imageModelId", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("imagePresetId", TableInfo.Column("imagePresetId", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("numberOfImages", TableInfo.Column("numberOfImages",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("progress", TableInfo.Column("progress", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSDChatMessageEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSDChatMessageEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSDChatMessageEntity: TableInfo = TableInfo("SDChatMessageEntity",
            _columnsSDChatMessageEntity, _foreignKeysSDChatMessageEntity,
            _indicesSDChatMessageEntity)
        // read returns the table as it actually exists in the file, and equals compares its name,
        // columns, foreign keys and indices.
        val _existingSDChatMessageEntity: TableInfo = read(connection, "SDChatMessageEntity")
        if (!_infoSDChatMessageEntity.equals(_existingSDChatMessageEntity)) {
          // On a mismatch the open fails with this message, which shows the expected description
          // followed by the one found.
          return RoomOpenDelegate.ValidationResult(false, """
              |SDChatMessageEntity(com.garlero.stableai.db.entity.SDChatMessageEntity).
              | Expected:
              |""".trimMargin() + _infoSDChatMessageEntity + """
              |
              | Found:
              |""".trimMargin() + _existingSDChatMessageEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no FTS shadow tables and no views, so only SDChatMessageEntity is watched and
    // every invalidation names that table.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "SDChatMessageEntity")
  }

  public override fun clearAllTables() {
    // false means there are no foreign keys, so foreign-key checks need not be switched off while
    // the rows are deleted.
    super.performClear(false, "SDChatMessageEntity")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // SDChatDao_Impl lists the converter classes the DAO needs, so Room can check that they were
    // given to the builder.
    _typeConvertersMap.put(SDChatDao::class, SDChatDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty, because this schema declares no auto-migration specs.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // There are no auto-migrations, so any version change needs migrations supplied to the builder
    // or a destructive rebuild.
    return _autoMigrations
  }

  /**
   * Always returns the one lazily built DAO.
   */
  public override fun chatDao(): SDChatDao = _sDChatDao.value
}
