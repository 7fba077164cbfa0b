/*
 * Sets up the Room database for the single BackgroundCategoryDbEntity table. When a connection
 * opens, it creates, drops or validates that table, and validation fails if the live columns
 * differ from the expected ones. The table is registered with the invalidation tracker, so writes
 * reach observers of BackgroundDao_Impl. One lazily built DAO is handed out. No type converters,
 * auto-migrations or migration specs are registered.
 */
package com.ixnerex.backgrounds.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class BackGroundsDB_Impl : BackGroundsDB() {
  /**
   * Built on the first backgroundDao() call and reused afterwards; Kotlin's default lazy is
   * synchronized, so concurrent first calls still share one instance.
   */
  private val _backgroundDao: Lazy<BackgroundDao> = lazy {
    BackgroundDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version. The identity hash here must equal the one inserted
    // into room_master_table below, because Room compares the two when it opens an existing
    // database.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(14,
        "715a9215cc35e859a58606737438faf9", "66342809dac62ee628bffafd51b9fcdd") {
      // IF NOT EXISTS lets this run against a database that already has the table.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `BackgroundCategoryDbEntity` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `images` TEXT NOT NULL, `premium` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // OR REPLACE keeps a single row at id 42 and overwrites any earlier hash.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '715a9215cc35e859a58606737438faf9')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `BackgroundCategoryDbEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Prepares the invalidation tracker on each opened connection, which the table-change
      // notifications behind BackgroundDao_Impl.getAll depend on.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Drops full-text-search sync triggers before migrating; the shadow table map below is
      // empty, so this schema declares none.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares the expected TableInfo with TableInfo.read of the live table. Any difference
      // returns a failed result that prints both; for example, a nullable `premium` column fails
      // because its notNull flag differs.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsBackgroundCategoryDbEntity: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        // The arguments are name, type, notNull and primary-key position; position 1 matches
        // PRIMARY KEY(`id`), and the other columns use 0 because they are outside the key.
        _columnsBackgroundCategoryDbEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBackgroundCategoryDbEntity.put("title", TableInfo.Column("title", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBackgroundCategoryDbEntity.put("imageUrl", TableInfo.Column("imageUrl", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBackgroundCategoryDbEntity.put("images", TableInfo.Column("images", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBackgroundCategoryDbEntity.put("premium", TableInfo.Column("premium", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBackgroundCategoryDbEntity.put("position", TableInfo.Column("position", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBackgroundCategoryDbEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBackgroundCategoryDbEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBackgroundCategoryDbEntity: TableInfo =
            TableInfo("BackgroundCategoryDbEntity", _columnsBackgroundCategoryDbEntity,
            _foreignKeysBackgroundCategoryDbEntity, _indicesBackgroundCategoryDbEntity)
        val _existingBackgroundCategoryDbEntity: TableInfo =
            TableInfo.read(connection, "BackgroundCategoryDbEntity")
        if (!_infoBackgroundCategoryDbEntity.equals(_existingBackgroundCategoryDbEntity)) {
          return ValidationResult(false,
              """
              |BackgroundCategoryDbEntity(com.ixnerex.backgrounds.data.db.model.BackgroundCategoryDbEntity).
              | Expected:
              |""".trimMargin() + _infoBackgroundCategoryDbEntity + """
              |
              | Found:
              |""".trimMargin() + _existingBackgroundCategoryDbEntity)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No shadow or view tables are mapped, so only writes to BackgroundCategoryDbEntity itself
   * invalidate observers.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "BackgroundCategoryDbEntity")
  }

  /**
   * The false flag states that the schema has no foreign keys, matching the empty foreign-key set
   * in validation.
   */
  public override fun clearAllTables() {
    super.performClear(false, "BackgroundCategoryDbEntity")
  }

  /**
   * BackgroundDao_Impl reports no required converters because it constructs its own.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val __typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    __typeConvertersMap.put(BackgroundDao::class, BackgroundDao_Impl.getRequiredConverters())
    return __typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val __autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return __autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so no version change is migrated automatically here.
   */
  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val autoMigrations: MutableList<Migration> = mutableListOf()
    return autoMigrations
  }

  public override fun backgroundDao(): BackgroundDao = _backgroundDao.value
}
