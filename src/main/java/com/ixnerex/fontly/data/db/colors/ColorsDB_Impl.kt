/*
 * Builds the Room database for a single ColorEntity table. Its open delegate creates, drops and
 * validates that table at schema version 3, and an invalidation tracker watches the same table.
 * The DAO is created lazily. Room calls the delegate's hooks as it opens the file: tracking starts
 * in onOpen, FTS sync triggers are dropped before any migration, and onValidateSchema compares the
 * expected columns with what SQLite reports. The table name "ColorEntity" is repeated in creation,
 * dropping, validation, tracking and clearing, so all of them must change together. No type
 * converters, auto-migrations or migration specs are registered.
 */
package com.ixnerex.fontly.data.db.colors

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
public class ColorsDB_Impl : ColorsDB() {
  /**
   * Built on the first colorsDao call and reused after that; it receives this database, so its
   * writes, reads and flows all go through it.
   */
  private val _colorsDao: Lazy<ColorsDao> = lazy {
    ColorsDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first identity string here is the same one that createAllTables writes into
    // room_master_table, so the two must stay equal.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "36dcb41f95cca2c7e4be638e3e51d9a7", "ef1f61f712bbde01f25b68315f336f67") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // gradientEnd is the only nullable column, and id is a plain INTEGER primary key with no
        // AUTOINCREMENT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ColorEntity` (`id` INTEGER NOT NULL, `textColor` INTEGER NOT NULL, `color` INTEGER NOT NULL, `gradientEnd` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36dcb41f95cca2c7e4be638e3e51d9a7')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `ColorEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Tracking starts on every opened connection, so flows from getColors can re-run after
        // writes to ColorEntity.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsColorEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Each expected column must match createAllTables exactly in type, nullability and
        // primary-key position; only id has position 1, and if the stored table had gradientEnd
        // NOT NULL, validation would fail.
        _columnsColorEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true,
            primaryKeyPosition = 1, defaultValue = null, createdFrom =
            TableInfo.CREATED_FROM_ENTITY))
        _columnsColorEntity.put("textColor", TableInfo.Column(name = "textColor", type = "INTEGER",
            notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom =
            TableInfo.CREATED_FROM_ENTITY))
        _columnsColorEntity.put("color", TableInfo.Column(name = "color", type = "INTEGER", notNull
            = true, primaryKeyPosition = 0, defaultValue = null, createdFrom =
            TableInfo.CREATED_FROM_ENTITY))
        _columnsColorEntity.put("gradientEnd", TableInfo.Column(name = "gradientEnd", type =
            "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom =
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysColorEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesColorEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoColorEntity: TableInfo = TableInfo("ColorEntity", _columnsColorEntity,
            _foreignKeysColorEntity, _indicesColorEntity)
        val _existingColorEntity: TableInfo = read(connection, "ColorEntity")
        // No foreign keys or indices are expected, so any difference, such as an extra index in
        // the stored table, also fails, and the message shows both the expected and the found
        // table descriptions.
        if (!_infoColorEntity.equals(_existingColorEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |ColorEntity(com.ixnerex.fontly.data.db.colors.model.ColorEntity).
              | Expected:
              |""".trimMargin() + _infoColorEntity + """
              |
              | Found:
              |""".trimMargin() + _existingColorEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    // Only ColorEntity is observed; there are no shadow tables or views to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ColorEntity")
  }

  public override fun clearAllTables() {
    // Only ColorEntity is cleared, because it is the only table this database declares.
    super.performClear(false, "ColorEntity")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The DAO's companion returns an empty list, so no converter instances are needed for it.
    _typeConvertersMap.put(ColorsDao::class, ColorsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun colorsDao(): ColorsDao = _colorsDao.value
}
