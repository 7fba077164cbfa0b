/*
 * Supplies the Room machinery behind CachedFilesDB. An open delegate creates, drops and validates
 * the CachedFile table, and an invalidation tracker lets Room flows re-query after writes. The DAO
 * is built lazily on first use. There are no type converters, auto migrations or migration specs.
 */
package com.garlero.network.cache.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress(names =
    arrayOf(
        "CAST_NEVER_SUCCEEDS",
        "UNCHECKED_CAST",
        "DEPRECATION",
        "REDUNDANT_PROJECTION",
        "REMOVAL"))
class CachedFilesDB_Impl : CachedFilesDB() {
  /**
   * Created on the first dao() call and reused after that, so every caller shares one
   * CachedFilesDao_Impl.
   */
  private val _cachedFilesDao: Lazy<CachedFilesDao> = lazy {
    CachedFilesDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version and the first hash describe the expected schema; the same hash is written into
    // room_master_table when the tables are created.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "19e2b0b05c35babfe25060cb330b9c09", "f85c18e7a0553e5e2fe36a5bff56a484") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // id is AUTOINCREMENT, so ids of deleted rows are not reused; every other column is NOT
        // NULL, and url has no unique index.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CachedFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `cacheStatus` TEXT NOT NULL, `fileExtension` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '19e2b0b05c35babfe25060cb330b9c09')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `CachedFile`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Hooks the invalidation tracker to this connection so that Room flows over CachedFile
        // re-run after writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsCachedFile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Expected columns are given as name, SQL type, not-null flag and primary key position;
        // only id is in the key, at position 1, and no column has a default.
        _columnsCachedFile.put("id", Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedFile.put("url", Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedFile.put("cacheStatus", Column("cacheStatus", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedFile.put("fileExtension", Column("fileExtension", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCachedFile: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesCachedFile: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCachedFile: TableInfo = TableInfo("CachedFile", _columnsCachedFile,
            _foreignKeysCachedFile, _indicesCachedFile)
        val _existingCachedFile: TableInfo = read(connection, "CachedFile")
        // Any difference from the table actually read, such as an extra or retyped column, fails
        // validation, and the message holds both descriptions.
        if (!_infoCachedFile.equals(_existingCachedFile)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |CachedFile(com.garlero.network.cache.db.entity.CachedFile).
              | Expected:
              |""".trimMargin() + _infoCachedFile + """
              |
              | Found:
              |""".trimMargin() + _existingCachedFile)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only CachedFile is watched; there are no shadow tables or view tables to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "CachedFile")
  }

  public override fun clearAllTables() {
    super.performClear(false, "CachedFile")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The DAO needs no converters, so this entry maps to an empty list.
    _typeConvertersMap.put(CachedFilesDao::class, CachedFilesDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list because the schema has no automatic migrations.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun dao(): CachedFilesDao = _cachedFilesDao.value
}
