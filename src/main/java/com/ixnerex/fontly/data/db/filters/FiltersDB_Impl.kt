/*
 * Implements FiltersDB for Room: it creates, drops and checks the three filter tables and hands
 * out one FiltersDao_Impl. When the database opens, Room calls the delegate from
 * createOpenDelegate. The delegate builds the tables in a new file, drops them when falling back
 * destructively, and compares the file's schema with the expected one in onValidateSchema. The
 * table names in createAllTables, onValidateSchema, createInvalidationTracker and clearAllTables
 * must stay the same. A name left out of the tracker means Flows never re-query after writes to
 * that table.
 */
package com.ixnerex.fontly.data.db.filters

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
public class FiltersDB_Impl : FiltersDB() {
  /**
   * Built on the first filtersDao call and reused afterwards; lazy's default synchronized mode
   * builds it once even when several threads ask at the same time.
   */
  private val _filtersDao: Lazy<FiltersDao> = lazy {
    FiltersDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version 1 must equal FiltersDB's @Database version. The first string is the identity
    // hash that createAllTables also writes into room_master_table. On each open Room compares the
    // stored hash with this one and refuses a file built from a different schema at the same
    // version.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "4e2ffdf3d4a8dd2fb972f114daeddc92", "d80e2f04b55ea2d023e0a3eb3a94fe74") {
      // Runs for a new file and after dropAllTables, and IF NOT EXISTS keeps it harmless over
      // existing tables. Column order differs from the entity's field order. That does not matter,
      // because onValidateSchema compares columns only by name, type, NOT NULL and key position.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FilterDbEntity` (`id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `fileAndroidUrl` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FilterCategoryDbEntity` (`id` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedFilter` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the same identity string given to the constructor; INSERT OR REPLACE keeps one
        // row however often the tables are recreated.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e2ffdf3d4a8dd2fb972f114daeddc92')")
      }

      // Leaves room_master_table in place; the next createAllTables overwrites its row, so the
      // stored hash follows the rebuilt schema.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `FilterDbEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `FilterCategoryDbEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `DownloadedFilter`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts change tracking on each open, which the Flows from FiltersDao rely on to re-emit
      // after writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Clears full-text-search sync triggers before migrating; none of these tables is an FTS
      // table, which is also why the shadow map below is empty.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table in turn and compares it with what read finds
      // in the file. It returns at the first mismatch, with both descriptions. A
      // primaryKeyPosition of 1 marks id as the single key column, and 0 marks every other column.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsFilterDbEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFilterDbEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true,
            primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterDbEntity.put("categoryId", TableInfo.Column(name = "categoryId", type = "INTEGER", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterDbEntity.put("createdAt", TableInfo.Column(name = "createdAt", type = "INTEGER", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterDbEntity.put("updatedAt", TableInfo.Column(name = "updatedAt", type = "INTEGER", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterDbEntity.put("fileAndroidUrl", TableInfo.Column(name = "fileAndroidUrl", type = "TEXT", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterDbEntity.put("title", TableInfo.Column(name = "title", type = "TEXT", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFilterDbEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFilterDbEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFilterDbEntity: TableInfo = TableInfo("FilterDbEntity", _columnsFilterDbEntity, _foreignKeysFilterDbEntity, _indicesFilterDbEntity)
        val _existingFilterDbEntity: TableInfo = read(connection, "FilterDbEntity")
        // Equality covers columns, foreign keys and indices. For example, a column added to
        // FilterDbEntity but not to the file makes this check fail, and Room then stops the open
        // with this Expected and Found text.
        if (!_infoFilterDbEntity.equals(_existingFilterDbEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |FilterDbEntity(com.ixnerex.fontly.data.db.filters.FilterDbEntity).
              | Expected:
              |""".trimMargin() + _infoFilterDbEntity + """
              |
              | Found:
              |""".trimMargin() + _existingFilterDbEntity)
        }
        val _columnsFilterCategoryDbEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFilterCategoryDbEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true,
            primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterCategoryDbEntity.put("createdAt", TableInfo.Column(name = "createdAt", type = "INTEGER", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterCategoryDbEntity.put("updatedAt", TableInfo.Column(name = "updatedAt", type = "INTEGER", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterCategoryDbEntity.put("title", TableInfo.Column(name = "title", type = "TEXT", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFilterCategoryDbEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFilterCategoryDbEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFilterCategoryDbEntity: TableInfo = TableInfo("FilterCategoryDbEntity", _columnsFilterCategoryDbEntity, _foreignKeysFilterCategoryDbEntity, _indicesFilterCategoryDbEntity)
        val _existingFilterCategoryDbEntity: TableInfo = read(connection, "FilterCategoryDbEntity")
        if (!_infoFilterCategoryDbEntity.equals(_existingFilterCategoryDbEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |FilterCategoryDbEntity(com.ixnerex.fontly.data.db.filters.FilterCategoryDbEntity).
              | Expected:
              |""".trimMargin() + _infoFilterCategoryDbEntity + """
              |
              | Found:
              |""".trimMargin() + _existingFilterCategoryDbEntity)
        }
        // DownloadedFilter has only its key column; whether a row exists is all FilterWithFile
        // reads from it.
        val _columnsDownloadedFilter: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDownloadedFilter.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true,
            primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadedFilter: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadedFilter: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloadedFilter: TableInfo = TableInfo("DownloadedFilter", _columnsDownloadedFilter, _foreignKeysDownloadedFilter, _indicesDownloadedFilter)
        val _existingDownloadedFilter: TableInfo = read(connection, "DownloadedFilter")
        if (!_infoDownloadedFilter.equals(_existingDownloadedFilter)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DownloadedFilter(com.ixnerex.fontly.data.db.filters.DownloadedFilter).
              | Expected:
              |""".trimMargin() + _infoDownloadedFilter + """
              |
              | Found:
              |""".trimMargin() + _existingDownloadedFilter)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    // The varargs list the tables whose writes notify observers; there are no views or FTS shadow
    // tables, so both maps stay empty.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "FilterDbEntity", "FilterCategoryDbEntity", "DownloadedFilter")
  }

  public override fun clearAllTables() {
    // Deletes every row from the three tables but keeps their schema; false says these tables
    // declare no foreign keys, matching the empty foreign key sets above.
    super.performClear(false, "FilterDbEntity", "FilterCategoryDbEntity", "DownloadedFilter")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(FiltersDao::class, FiltersDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no migrations, so a version bump relies on the destructive fallback set in DbModule,
   * which goes through dropAllTables.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Always returns the same lazily built DAO.
   */
  public override fun filtersDao(): FiltersDao = _filtersDao.value
}
