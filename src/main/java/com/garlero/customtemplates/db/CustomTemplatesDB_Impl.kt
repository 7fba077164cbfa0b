/*
 * Creates, checks and tracks the SQLite schema behind CustomTemplatesDB, and supplies its lazily
 * created DAO. When the database opens, the delegate either builds all five tables plus the master
 * row, or compares each existing table with the expected columns and indices and fails on the
 * first mismatch. After opening, the invalidation tracker watches the same five table names, which
 * lets the Flow queries in TemplatesDao emit again after writes. The list of table names is
 * repeated in table creation, dropping, validation, tracking and clearing, so a new or renamed
 * entity must be changed in each of those places.
 */
package com.garlero.customtemplates.db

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

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_PROJECTION")
internal class CustomTemplatesDB_Impl : CustomTemplatesDB() {
  /**
   * Built on the first templatesDao() call and reused afterwards. Kotlin's default lazy is
   * synchronized, so concurrent first calls still get a single TemplatesDao_Impl bound to this
   * database.
   */
  private val _templatesDao: Lazy<TemplatesDao> = lazy {
    TemplatesDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The 2 must equal the version in the @Database annotation. The first hash string is also
    // written into room_master_table by createAllTables, so the two literals must stay identical.
    // The second string is passed along and not used anywhere else in this class.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "733a7aff18ed141635548b3abdaa329a", "8b40559d5fe9c1d02d055dd70f5a1779") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Here updatedAt and createdAt are INTEGER, but they are TEXT in the details table, so
        // values in these columns cannot be copied between the two entities as they are.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CustomTemplateDbEntity` (`id` TEXT NOT NULL, `gif` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `title` TEXT NOT NULL, `video` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // `order` is back-quoted because ORDER is an SQL keyword; any hand-written query that
        // touches this column needs the same quoting.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CustomTemplateDetailsDbEntity` (`id` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `gif` TEXT NOT NULL, `meta` TEXT NOT NULL, `order` INTEGER NOT NULL, `original` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `title` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `video` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CustomTemplateCategoryDbEntity` (`id` TEXT NOT NULL, `position` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Rows are keyed only by an autoincrement id, so a repeated templateId and categoryId pair
        // becomes a second row instead of a conflict under REPLACE.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TemplateToCategoryDbEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `templateId` TEXT NOT NULL, `categoryId` TEXT NOT NULL)")
        // Both indices are non-unique and serve lookups by template and by category; their names
        // must match the Index entries checked in onValidateSchema.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_TemplateToCategoryDbEntity_templateId` ON `TemplateToCategoryDbEntity` (`templateId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_TemplateToCategoryDbEntity_categoryId` ON `TemplateToCategoryDbEntity` (`categoryId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PopularTemplateMetaDataDbEntity` (`id` TEXT NOT NULL, `reversedOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Row id 42 holds the schema hash. CREATE IF NOT EXISTS together with INSERT OR REPLACE
        // lets this run on an existing file without error, and it just overwrites that row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '733a7aff18ed141635548b3abdaa329a')")
      }

      // Removes the five entity tables but not room_master_table; they are dropped in creation
      // order, which works because none of them declares foreign keys.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `CustomTemplateDbEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `CustomTemplateDetailsDbEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `CustomTemplateCategoryDbEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `TemplateToCategoryDbEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `PopularTemplateMetaDataDbEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts change tracking on every open; without it, the Flow-returning DAO queries would not
      // be notified of writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before migrations; this schema has no FTS tables, so there are no sync triggers to
      // drop, which matches the empty shadow-table map in createInvalidationTracker.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables in this order: templates, details, categories, links, popular. It
      // returns at the first mismatch, so a failure reports only one table even if several differ.
      // For example, a details table whose createdAt is INTEGER instead of TEXT fails at the
      // second check, with the expected and found descriptions placed in the message.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsCustomTemplateDbEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The Column arguments are name, SQL type, not-null flag, position in the primary key (1
        // for the key column, 0 for the others), default value and origin. A column added to an
        // entity needs a matching put here, or validation fails.
        _columnsCustomTemplateDbEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomTemplateDbEntity.put("gif", TableInfo.Column("gif", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomTemplateDbEntity.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomTemplateDbEntity.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomTemplateDbEntity.put("video", TableInfo.Column("video", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomTemplateDbEntity.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomTemplateDbEntity.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomTemplateDbEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCustomTemplateDbEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCustomTemplateDbEntity: TableInfo = TableInfo("CustomTemplateDbEntity", _columnsCustomTemplateDbEntity, _foreignKeysCustomTemplateDbEntity, _indicesCustomTemplateDbEntity)
        val _existingCustomTemplateDbEntity: TableInfo = read(connection, "CustomTemplateDbEntity")
        // Any difference in name, columns, foreign keys or indices between the expected and the
        // read table makes the open fail with this message.
        if (!_infoCustomTemplateDbEntity.equals(_existingCustomTemplateDbEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |CustomTemplateDbEntity(com.garlero.customtemplates.db.entity.CustomTemplateDbEntity).
              | Expected:
              |""".trimMargin() + _infoCustomTemplateDbEntity + """
              |
              | Found:
              |""".trimMargin() + _existingCustomTemplateDbEntity)
        }
        val _columnsCustomTemplateDetailsDbEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCustomTemplateDetailsDbEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomTemplateDetailsDbEntity.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomTemplateDetailsDbEntity.put("gif", TableInfo.Column("gif", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomTemplateDetailsDbEntity.put("meta", TableInfo.Column("meta", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The map key is the bare column name order, without the back quotes used in the CREATE
        // statement.
        _columnsCustomTemplateDetailsDbEntity.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomTemplateDetailsDbEntity.put("original", TableInfo.Column("original", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomTemplateDetailsDbEntity.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomTemplateDetailsDbEntity.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomTemplateDetailsDbEntity.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomTemplateDetailsDbEntity.put("video", TableInfo.Column("video", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomTemplateDetailsDbEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCustomTemplateDetailsDbEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCustomTemplateDetailsDbEntity: TableInfo = TableInfo("CustomTemplateDetailsDbEntity", _columnsCustomTemplateDetailsDbEntity, _foreignKeysCustomTemplateDetailsDbEntity, _indicesCustomTemplateDetailsDbEntity)
        val _existingCustomTemplateDetailsDbEntity: TableInfo = read(connection, "CustomTemplateDetailsDbEntity")
        if (!_infoCustomTemplateDetailsDbEntity.equals(_existingCustomTemplateDetailsDbEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |CustomTemplateDetailsDbEntity(com.garlero.customtemplates.db.entity.CustomTemplateDetailsDbEntity).
              | Expected:
              |""".trimMargin() + _infoCustomTemplateDetailsDbEntity + """
              |
              | Found:
              |""".trimMargin() + _existingCustomTemplateDetailsDbEntity)
        }
        val _columnsCustomTemplateCategoryDbEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCustomTemplateCategoryDbEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomTemplateCategoryDbEntity.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomTemplateCategoryDbEntity.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomTemplateCategoryDbEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCustomTemplateCategoryDbEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCustomTemplateCategoryDbEntity: TableInfo = TableInfo("CustomTemplateCategoryDbEntity", _columnsCustomTemplateCategoryDbEntity, _foreignKeysCustomTemplateCategoryDbEntity, _indicesCustomTemplateCategoryDbEntity)
        val _existingCustomTemplateCategoryDbEntity: TableInfo = read(connection, "CustomTemplateCategoryDbEntity")
        if (!_infoCustomTemplateCategoryDbEntity.equals(_existingCustomTemplateCategoryDbEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |CustomTemplateCategoryDbEntity(com.garlero.customtemplates.db.entity.CustomTemplateCategoryDbEntity).
              | Expected:
              |""".trimMargin() + _infoCustomTemplateCategoryDbEntity + """
              |
              | Found:
              |""".trimMargin() + _existingCustomTemplateCategoryDbEntity)
        }
        val _columnsTemplateToCategoryDbEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The link table's key is an INTEGER autoincrement id, unlike the TEXT ids of the other
        // four tables.
        _columnsTemplateToCategoryDbEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplateToCategoryDbEntity.put("templateId", TableInfo.Column("templateId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplateToCategoryDbEntity.put("categoryId", TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTemplateToCategoryDbEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTemplateToCategoryDbEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        // Indices are compared by name, uniqueness flag, columns and sort order, so renaming an
        // index or making it unique must also be done in createAllTables.
        _indicesTemplateToCategoryDbEntity.add(TableInfo.Index("index_TemplateToCategoryDbEntity_templateId", false, listOf("templateId"), listOf("ASC")))
        _indicesTemplateToCategoryDbEntity.add(TableInfo.Index("index_TemplateToCategoryDbEntity_categoryId", false, listOf("categoryId"), listOf("ASC")))
        val _infoTemplateToCategoryDbEntity: TableInfo = TableInfo("TemplateToCategoryDbEntity", _columnsTemplateToCategoryDbEntity, _foreignKeysTemplateToCategoryDbEntity, _indicesTemplateToCategoryDbEntity)
        val _existingTemplateToCategoryDbEntity: TableInfo = read(connection, "TemplateToCategoryDbEntity")
        if (!_infoTemplateToCategoryDbEntity.equals(_existingTemplateToCategoryDbEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |TemplateToCategoryDbEntity(com.garlero.customtemplates.db.entity.TemplateToCategoryDbEntity).
              | Expected:
              |""".trimMargin() + _infoTemplateToCategoryDbEntity + """
              |
              | Found:
              |""".trimMargin() + _existingTemplateToCategoryDbEntity)
        }
        val _columnsPopularTemplateMetaDataDbEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsPopularTemplateMetaDataDbEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Expects only the TEXT key and one INTEGER column.
        _columnsPopularTemplateMetaDataDbEntity.put("reversedOrder", TableInfo.Column("reversedOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPopularTemplateMetaDataDbEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPopularTemplateMetaDataDbEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPopularTemplateMetaDataDbEntity: TableInfo = TableInfo("PopularTemplateMetaDataDbEntity", _columnsPopularTemplateMetaDataDbEntity, _foreignKeysPopularTemplateMetaDataDbEntity, _indicesPopularTemplateMetaDataDbEntity)
        val _existingPopularTemplateMetaDataDbEntity: TableInfo = read(connection, "PopularTemplateMetaDataDbEntity")
        if (!_infoPopularTemplateMetaDataDbEntity.equals(_existingPopularTemplateMetaDataDbEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |PopularTemplateMetaDataDbEntity(com.garlero.customtemplates.db.entity.PopularTemplateMetaDataDbEntity).
              | Expected:
              |""".trimMargin() + _infoPopularTemplateMetaDataDbEntity + """
              |
              | Found:
              |""".trimMargin() + _existingPopularTemplateMetaDataDbEntity)
        }
        // Reached only when all five tables matched their expected shape.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Both maps are empty, since there are no FTS shadow tables and no views, so observers are tied
   * directly to the five listed tables.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "CustomTemplateDbEntity", "CustomTemplateDetailsDbEntity", "CustomTemplateCategoryDbEntity", "TemplateToCategoryDbEntity", "PopularTemplateMetaDataDbEntity")
  }

  /**
   * Empties all five tables through RoomDatabase.performClear; the false flag states that there
   * are no foreign keys, which is consistent with the empty foreign-key sets in onValidateSchema.
   */
  public override fun clearAllTables() {
    super.performClear(false, "CustomTemplateDbEntity", "CustomTemplateDetailsDbEntity", "CustomTemplateCategoryDbEntity", "TemplateToCategoryDbEntity", "PopularTemplateMetaDataDbEntity")
  }

  /**
   * Registers the converter classes that TemplatesDao_Impl reports as required, keyed by the DAO
   * interface.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(TemplatesDao::class, TemplatesDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Both auto-migration hooks return empty collections, so no automatic schema migration is
   * provided for reaching version 2.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Delegates to the lazy field, so every caller shares one DAO instance.
   */
  public override fun templatesDao(): TemplatesDao = _templatesDao.value
}
