/*
 * Room's concrete EffectsDB. It creates the four effect tables and the schema-identity table on
 * first open. On later opens it checks, column by column, that each stored table still matches its
 * entity. It tells the invalidation tracker which tables Flow queries may watch, and hands out a
 * single lazily built EffectsDao_Impl. All open, create and migrate steps run through the
 * RoomOpenDelegate. The auto-migration and spec lists are empty, type converter lists come from
 * the DAO, and clearAllTables empties the four entity tables.
 */
package com.ixnerex.fontly.data.db.effect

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

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class EffectsDB_Impl : EffectsDB() {
  /**
   * lazy builds the DAO on the first effectsDao call and then reuses it. The default lazy mode is
   * synchronized, so all threads share one instance.
   */
  private val _effectsDao: Lazy<EffectsDao> = lazy {
    EffectsDao_Impl(this)
  }

  /**
   * Room asks for this delegate when opening the database; it carries the creation, validation and
   * migration hooks.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 must match the @Database annotation. The first text is the schema identity that
    // createAllTables also stores in room_master_table, so an edited schema with an unchanged
    // version is caught on open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "c99a595fe9a613ab176bcef52c5eabbf", "4c175fdb8f5653dfa76fc642bb28ecff") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Every column is NOT NULL because the entity's stored fields are non-null. The @Ignore
        // download flags get no columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EffectDbEntity` (`id` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `squareImageUrl` TEXT NOT NULL, `storyImageUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // categoryId in EffectDbEntity is not declared as a foreign key to this table, so SQLite
        // does not enforce the link between effects and categories.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EffectCategoryDbEntity` (`id` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `title` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The marker tables hold only ids; a row means the matching PNG was recorded as saved.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedSquareEffect` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedStoryEffect` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The master table keeps the schema identity, which Room compares on each later open.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c99a595fe9a613ab176bcef52c5eabbf')")
      }

      // Drops only the entity tables; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `EffectDbEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `EffectCategoryDbEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `DownloadedSquareEffect`")
        connection.execSQL("DROP TABLE IF EXISTS `DownloadedStoryEffect`")
      }

      // Empty: no seed rows are inserted when the database file is first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts table observation on each open, so Flow queries on these tables emit again after
      // writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Clears full-text sync triggers before a migration, so they cannot fire on tables that are
      // being rebuilt.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares each table as read from the database with its expected shape. The first mismatch
      // returns false with an Expected/Found message, and the tables after it are not checked.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsEffectDbEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // primaryKeyPosition 1 marks id as the first and only key column; 0 on the other columns
        // means they are not part of the key.
        _columnsEffectDbEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true,
            primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsEffectDbEntity.put("createdAt", TableInfo.Column(name = "createdAt", type = "INTEGER", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsEffectDbEntity.put("squareImageUrl", TableInfo.Column(name = "squareImageUrl", type = "TEXT", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsEffectDbEntity.put("storyImageUrl", TableInfo.Column(name = "storyImageUrl", type = "TEXT", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsEffectDbEntity.put("title", TableInfo.Column(name = "title", type = "TEXT", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsEffectDbEntity.put("updatedAt", TableInfo.Column(name = "updatedAt", type = "INTEGER", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsEffectDbEntity.put("categoryId", TableInfo.Column(name = "categoryId", type = "INTEGER", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        // The entity declares no foreign keys or indices, so both expected sets are empty.
        val _foreignKeysEffectDbEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEffectDbEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEffectDbEntity: TableInfo = TableInfo("EffectDbEntity", _columnsEffectDbEntity, _foreignKeysEffectDbEntity, _indicesEffectDbEntity)
        // read asks SQLite for the table's actual columns, keys and indices.
        val _existingEffectDbEntity: TableInfo = read(connection, "EffectDbEntity")
        // Any difference, such as a column type or nullability changed without a migration, fails
        // the open with this message.
        if (!_infoEffectDbEntity.equals(_existingEffectDbEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |EffectDbEntity(com.ixnerex.fontly.data.db.effect.EffectDbEntity).
              | Expected:
              |""".trimMargin() + _infoEffectDbEntity + """
              |
              | Found:
              |""".trimMargin() + _existingEffectDbEntity)
        }
        // The category table gets the same check, with four columns and id as the key.
        val _columnsEffectCategoryDbEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEffectCategoryDbEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true,
            primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsEffectCategoryDbEntity.put("createdAt", TableInfo.Column(name = "createdAt", type = "INTEGER", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsEffectCategoryDbEntity.put("title", TableInfo.Column(name = "title", type = "TEXT", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsEffectCategoryDbEntity.put("updatedAt", TableInfo.Column(name = "updatedAt", type = "INTEGER", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEffectCategoryDbEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEffectCategoryDbEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEffectCategoryDbEntity: TableInfo = TableInfo("EffectCategoryDbEntity", _columnsEffectCategoryDbEntity, _foreignKeysEffectCategoryDbEntity, _indicesEffectCategoryDbEntity)
        // The category table is read and compared only after the effect table has passed.
        val _existingEffectCategoryDbEntity: TableInfo = read(connection, "EffectCategoryDbEntity")
        if (!_infoEffectCategoryDbEntity.equals(_existingEffectCategoryDbEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |EffectCategoryDbEntity(com.ixnerex.fontly.data.db.effect.EffectCategoryDbEntity).
              | Expected:
              |""".trimMargin() + _infoEffectCategoryDbEntity + """
              |
              | Found:
              |""".trimMargin() + _existingEffectCategoryDbEntity)
        }
        // Each marker table has only its id key column.
        val _columnsDownloadedSquareEffect: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDownloadedSquareEffect.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true,
            primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadedSquareEffect: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadedSquareEffect: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloadedSquareEffect: TableInfo = TableInfo("DownloadedSquareEffect", _columnsDownloadedSquareEffect, _foreignKeysDownloadedSquareEffect, _indicesDownloadedSquareEffect)
        val _existingDownloadedSquareEffect: TableInfo = read(connection, "DownloadedSquareEffect")
        if (!_infoDownloadedSquareEffect.equals(_existingDownloadedSquareEffect)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DownloadedSquareEffect(com.ixnerex.fontly.data.db.effect.DownloadedSquareEffect).
              | Expected:
              |""".trimMargin() + _infoDownloadedSquareEffect + """
              |
              | Found:
              |""".trimMargin() + _existingDownloadedSquareEffect)
        }
        // The story markers are checked last, in the same way.
        val _columnsDownloadedStoryEffect: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDownloadedStoryEffect.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true,
            primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadedStoryEffect: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadedStoryEffect: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloadedStoryEffect: TableInfo = TableInfo("DownloadedStoryEffect", _columnsDownloadedStoryEffect, _foreignKeysDownloadedStoryEffect, _indicesDownloadedStoryEffect)
        val _existingDownloadedStoryEffect: TableInfo = read(connection, "DownloadedStoryEffect")
        if (!_infoDownloadedStoryEffect.equals(_existingDownloadedStoryEffect)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DownloadedStoryEffect(com.ixnerex.fontly.data.db.effect.DownloadedStoryEffect).
              | Expected:
              |""".trimMargin() + _infoDownloadedStoryEffect + """
              |
              | Found:
              |""".trimMargin() + _existingDownloadedStoryEffect)
        }
        // Every table matched, so opening continues.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * There are no shadow tables or views, so both maps stay empty. The names listed are the tables
   * that observers can watch.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "EffectDbEntity", "EffectCategoryDbEntity", "DownloadedSquareEffect", "DownloadedStoryEffect")
  }

  /**
   * performClear empties the four entity tables; false tells Room the schema has no foreign keys
   * to account for.
   */
  public override fun clearAllTables() {
    super.performClear(false, "EffectDbEntity", "EffectCategoryDbEntity", "DownloadedSquareEffect", "DownloadedStoryEffect")
  }

  /**
   * EffectsDao_Impl lists the type converters its queries need, keyed here by the DAO interface.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(EffectsDao::class, EffectsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so Room gets an empty set.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Room passes in the specs named above; with none declared, the list of auto-migrations stays
   * empty.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the single lazily built DAO.
   */
  public override fun effectsDao(): EffectsDao = _effectsDao.value
}
