/*
 * Implements the sticker database on Room: it defines three tables (stickers, sticker categories,
 * and starred category ids) and hands out one shared sticker DAO. Room calls createOpenDelegate
 * when it opens the file. createAllTables builds a fresh schema, onValidateSchema checks each
 * table against the shape SQLite reports and stops at the first mismatch, and onOpen starts change
 * tracking. The three table names also appear in dropping, tracking and clearing, so adding or
 * renaming a table means editing every one of those places together.
 */
package com.garlero.staticsticker.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("ktlint")
internal class StickersContentDB_Impl : StickersContentDB() {
    /**
     * Kotlin's lazy builds the DAO only on the first stickerDao() call and reuses that instance
     * afterwards. Passing this lets the DAO run its queries through this database.
     */
    private val _stickerDao: Lazy<StickerDao> = lazy {
        StickerDao_Impl(this)
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Room compares 16 with the version stored in the file to decide whether migrations run.
        // The first hash must equal the value createAllTables writes into room_master_table, or
        // Room treats the file as a different schema.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(16,
                "72ae46a23465e58d08bf72c1a98d86f3", "a0a25dc4fb2275f5a9c727b27b3d0d4f") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // categoryId is a plain integer with no foreign key, so the schema itself does not
                // tie a sticker to a row in StickerCategoryDbEntity.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `StickerDbEntity` (`id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `thumbnailImageUrl` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `StickerCategoryDbEntity` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `thumbnailImageUrl` TEXT NOT NULL, `paid` INTEGER NOT NULL, `position` INTEGER NOT NULL, `previewUrl` TEXT NOT NULL, `backgroundUrl` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Only ids are stored, and because id is the primary key, a category can appear at
                // most once here.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `StarredStickerCategory` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The row id is fixed, so INSERT OR REPLACE overwrites the single master row
                // instead of adding a second row on each run.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72ae46a23465e58d08bf72c1a98d86f3')")
            }

            // room_master_table is not dropped here. Its row is replaced when createAllTables runs
            // again after the drop.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `StickerDbEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `StickerCategoryDbEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `StarredStickerCategory`")
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Without this call, observers of the three tables would not be told when rows
                // change.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection): Unit {
                // Runs before any migration step. None of the three tables created above is an FTS
                // table.
                dropFtsSyncTriggers(connection)
            }

            // No extra work is needed once migrations finish.
            public override fun onPostMigrate(connection: SQLiteConnection): Unit = Unit

            // Builds the expected shape of each table and compares it with the live one. For each
            // column, true means NOT NULL, and the number is its place in the primary key: 1 for
            // id, which is the only key column, and 0 for every other column. For example, if a
            // migration left imageUrl nullable, its notNull flag would read false and validation
            // would fail on StickerDbEntity.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsStickerDbEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsStickerDbEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerDbEntity.put("categoryId", TableInfo.Column("categoryId", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerDbEntity.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerDbEntity.put("thumbnailImageUrl",
                        TableInfo.Column("thumbnailImageUrl", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerDbEntity.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerDbEntity.put("position", TableInfo.Column("position", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                // The empty sets mean the live table must also have no foreign keys and no indices
                // for the comparison to pass.
                val _foreignKeysStickerDbEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesStickerDbEntity: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoStickerDbEntity: TableInfo = TableInfo("StickerDbEntity",
                        _columnsStickerDbEntity, _foreignKeysStickerDbEntity, _indicesStickerDbEntity)
                // read asks SQLite for the table's columns, foreign keys and indices. equals
                // compares the table name together with all three of these.
                val _existingStickerDbEntity: TableInfo = read(connection, "StickerDbEntity")
                if (!_infoStickerDbEntity.equals(_existingStickerDbEntity)) {
                    // Returning at this point skips the later tables. The message puts the
                    // expected and found descriptions side by side, so the differing column is
                    // visible.
                    return RoomOpenDelegate.ValidationResult(false,
                            """
                            |StickerDbEntity(com.garlero.staticsticker.data.db.model.sticker.StickerDbEntity).
                            | Expected:
                            |""".trimMargin() + _infoStickerDbEntity + """
                            |
                            | Found:
                            |""".trimMargin() + _existingStickerDbEntity)
                }
                // The categories table has the same pattern with ten columns. paid is stored as
                // INTEGER, and all ten columns are NOT NULL.
                val _columnsStickerCategoryDbEntity: MutableMap<String, TableInfo.Column> =
                        mutableMapOf()
                _columnsStickerCategoryDbEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerCategoryDbEntity.put("title", TableInfo.Column("title", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerCategoryDbEntity.put("imageUrl", TableInfo.Column("imageUrl", "TEXT",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerCategoryDbEntity.put("thumbnailImageUrl",
                        TableInfo.Column("thumbnailImageUrl", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerCategoryDbEntity.put("paid", TableInfo.Column("paid", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerCategoryDbEntity.put("position",
                        TableInfo.Column("position", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerCategoryDbEntity.put("previewUrl",
                        TableInfo.Column("previewUrl", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerCategoryDbEntity.put("backgroundUrl",
                        TableInfo.Column("backgroundUrl", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerCategoryDbEntity.put("updatedAt", TableInfo.Column("updatedAt",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStickerCategoryDbEntity.put("createdAt", TableInfo.Column("createdAt",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysStickerCategoryDbEntity: MutableSet<TableInfo.ForeignKey> =
                        mutableSetOf()
                val _indicesStickerCategoryDbEntity: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoStickerCategoryDbEntity: TableInfo = TableInfo("StickerCategoryDbEntity",
                        _columnsStickerCategoryDbEntity, _foreignKeysStickerCategoryDbEntity,
                        _indicesStickerCategoryDbEntity)
                // A category table missing from the file comes back with no columns, so it fails
                // this comparison too.
                val _existingStickerCategoryDbEntity: TableInfo = read(connection,
                        "StickerCategoryDbEntity")
                if (!_infoStickerCategoryDbEntity.equals(_existingStickerCategoryDbEntity)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            """
                            |StickerCategoryDbEntity(com.garlero.staticsticker.data.db.model.sticker.StickerCategoryDbEntity).
                            | Expected:
                            |""".trimMargin() + _infoStickerCategoryDbEntity + """
                            |
                            | Found:
                            |""".trimMargin() + _existingStickerCategoryDbEntity)
                }
                val _columnsStarredStickerCategory: MutableMap<String, TableInfo.Column> =
                        mutableMapOf()
                // The single id column is both the whole row and the primary key.
                _columnsStarredStickerCategory.put("id", TableInfo.Column("id", "INTEGER", true, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysStarredStickerCategory: MutableSet<TableInfo.ForeignKey> =
                        mutableSetOf()
                val _indicesStarredStickerCategory: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoStarredStickerCategory: TableInfo = TableInfo("StarredStickerCategory",
                        _columnsStarredStickerCategory, _foreignKeysStarredStickerCategory,
                        _indicesStarredStickerCategory)
                val _existingStarredStickerCategory: TableInfo = read(connection,
                        "StarredStickerCategory")
                // This is the last table checked, so passing here leads straight to the success
                // result.
                if (!_infoStarredStickerCategory.equals(_existingStarredStickerCategory)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            """
                            |StarredStickerCategory(com.garlero.staticsticker.data.db.model.sticker.StarredStickerCategory).
                            | Expected:
                            |""".trimMargin() + _infoStarredStickerCategory + """
                            |
                            | Found:
                            |""".trimMargin() + _existingStarredStickerCategory)
                }
                // Reached only when all three tables match exactly.
                return RoomOpenDelegate.ValidationResult(true, null)
            }

            // Nothing is inserted when the database is first created, so every table starts empty.
            public override fun onCreate(connection: SQLiteConnection) {
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // No FTS shadow tables and no views exist, so both maps stay empty and only the three
        // named tables are watched.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "StickerDbEntity",
                "StickerCategoryDbEntity", "StarredStickerCategory")
    }

    public override fun clearAllTables() {
        // false matches the absence of foreign keys in these tables. Each listed table is emptied,
        // but its schema is kept.
        super.performClear(false, "StickerDbEntity", "StickerCategoryDbEntity",
                "StarredStickerCategory")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // Only the sticker DAO is listed. The converter classes it needs come from
        // StickerDao_Impl.
        _typeConvertersMap.put(StickerDao::class, StickerDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        // The set is empty, so Room has no auto-migration spec classes to look for.
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    public override
            fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        // The list is empty, so no automatic migrations are added for version changes.
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * Every call returns the same DAO instance held by the lazy field.
     */
    public override fun stickerDao(): StickerDao = _stickerDao.value
}
