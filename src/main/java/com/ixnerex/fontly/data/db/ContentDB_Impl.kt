/*
 * Describes to Room the SQLite schema of the font database: three tables keyed by an integer id,
 * holding font rows, download state and starred ids. When the database opens, Room uses the open
 * delegate to create or migrate the tables, then checks that each live table matches the expected
 * columns, and only after that does onOpen start the invalidation tracker. The table names must
 * match those given to the invalidation tracker and to clearAllTables, or change notifications and
 * clearing would miss a table. The font DAO is built on first access and then shared.
 */
package com.ixnerex.fontly.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ContentDB_Impl : ContentDB() {
    /**
     * Created on the first fontDao call and reused after that, so every caller shares one DAO
     * bound to this database.
     */
    private val _fontsDao: Lazy<FontsDao> =
        lazy {
            FontsDao_Impl(this)
        }

    /**
     * Schema version 16 and the two hash strings identify this schema. createAllTables writes the
     * first hash into room_master_table, and Room compares it with the stored value when the
     * database opens.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        val _openDelegate =
            object : RoomOpenDelegate(
                16,
                "21ae42935eeee30fe0ffbab413078975",
                "3b4fbe72d3040bfbd0b91a58fad62e74",
            ) {
                // Every statement uses IF NOT EXISTS, so running it against a file that already
                // has these tables leaves them unchanged. The column lists must stay identical to
                // the ones checked in onValidateSchema.
                override fun createAllTables(connection: SQLiteConnection) {
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `FontDbEntity` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `fileUrl` TEXT NOT NULL, `backgroundUrl` TEXT NOT NULL, `miniImageUrl` TEXT NOT NULL, `storyImageUrl` TEXT NOT NULL, `storyBackgroundImageUrl` TEXT NOT NULL, `position` INTEGER NOT NULL, `fontType` TEXT NOT NULL, `premium` INTEGER NOT NULL, `hasColors` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    )
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `DownloadedFont` (`id` INTEGER NOT NULL, `inProgress` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    )
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `StarredFont` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    )
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                    )
                    // Row 42 holds the identity hash, and INSERT OR REPLACE keeps a single such
                    // row when this runs again.
                    connection.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21ae42935eeee30fe0ffbab413078975')",
                    )
                }

                // Drops only the three entity tables and leaves room_master_table in place.
                override fun dropAllTables(connection: SQLiteConnection) {
                    connection.execSQL("DROP TABLE IF EXISTS `FontDbEntity`")
                    connection.execSQL("DROP TABLE IF EXISTS `DownloadedFont`")
                    connection.execSQL("DROP TABLE IF EXISTS `StarredFont`")
                }

                override fun onCreate(connection: SQLiteConnection) {
                }

                // Starts change tracking on this connection for the tables listed in
                // createInvalidationTracker.
                override fun onOpen(connection: SQLiteConnection) {
                    internalInitInvalidationTracker(connection)
                }

                // Clears full-text-search sync triggers before migrations touch the tables.
                override fun onPreMigrate(connection: SQLiteConnection) {
                    dropFtsSyncTriggers(connection)
                }

                override fun onPostMigrate(connection: SQLiteConnection) {
                }

                // Checks the three tables in order and returns at the first mismatch, so a failure
                // message names only one table even when several differ. Each check builds the
                // expected TableInfo and compares it with TableInfo.read on the live file, which
                // covers columns, foreign keys and indices.
                override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                    val _columnsFontDbEntity =
                        mutableMapOf<String, TableInfo.Column>()
                    // The Column arguments are name, SQL type, not-null, position in the primary
                    // key (1 for id, 0 for every other column), default value and origin. premium
                    // and hasColors are stored as INTEGER, and fontType is stored as TEXT.
                    _columnsFontDbEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFontDbEntity.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFontDbEntity.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFontDbEntity.put("fileUrl", TableInfo.Column("fileUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFontDbEntity.put("backgroundUrl", TableInfo.Column("backgroundUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFontDbEntity.put("miniImageUrl", TableInfo.Column("miniImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFontDbEntity.put("storyImageUrl", TableInfo.Column("storyImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFontDbEntity.put("storyBackgroundImageUrl", TableInfo.Column("storyBackgroundImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFontDbEntity.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFontDbEntity.put("fontType", TableInfo.Column("fontType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFontDbEntity.put("premium", TableInfo.Column("premium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFontDbEntity.put("hasColors", TableInfo.Column("hasColors", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFontDbEntity.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFontDbEntity.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    // No foreign keys or indices are expected, so a live table that has an extra
                    // index fails this check.
                    val _foreignKeysFontDbEntity = mutableSetOf<TableInfo.ForeignKey>()
                    val _indicesFontDbEntity = mutableSetOf<TableInfo.Index>()
                    val _infoFontDbEntity =
                        TableInfo(
                            "FontDbEntity",
                            _columnsFontDbEntity,
                            _foreignKeysFontDbEntity,
                            _indicesFontDbEntity,
                        )
                    val _existingFontDbEntity = TableInfo.read(connection, "FontDbEntity")
                    // The failure text includes both the expected schema and the found schema.
                    if (!_infoFontDbEntity.equals(_existingFontDbEntity)) {
                        return RoomOpenDelegate.ValidationResult(
                            false,
                            "FontDbEntity(com.ixnerex.fontly.data.db.model.fonts.FontDbEntity).\n" +
                                " Expected:\n" +
                                _infoFontDbEntity +
                                "\n" +
                                " Found:\n" +
                                _existingFontDbEntity,
                        )
                    }
                    // DownloadedFont holds one row per font id, each with an inProgress flag.
                    val _columnsDownloadedFont =
                        mutableMapOf<String, TableInfo.Column>()
                    _columnsDownloadedFont.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsDownloadedFont.put("inProgress", TableInfo.Column("inProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysDownloadedFont = mutableSetOf<TableInfo.ForeignKey>()
                    val _indicesDownloadedFont = mutableSetOf<TableInfo.Index>()
                    val _infoDownloadedFont =
                        TableInfo("DownloadedFont", _columnsDownloadedFont, _foreignKeysDownloadedFont, _indicesDownloadedFont)
                    val _existingDownloadedFont = TableInfo.read(connection, "DownloadedFont")
                    if (!_infoDownloadedFont.equals(_existingDownloadedFont)) {
                        return RoomOpenDelegate.ValidationResult(
                            false,
                            "DownloadedFont(com.ixnerex.fontly.data.db.model.fonts.DownloadedFont).\n" +
                                " Expected:\n" +
                                _infoDownloadedFont +
                                "\n" +
                                " Found:\n" +
                                _existingDownloadedFont,
                        )
                    }
                    // StarredFont holds only ids: a row with a font's id marks that font as
                    // starred.
                    val _columnsStarredFont =
                        mutableMapOf<String, TableInfo.Column>()
                    _columnsStarredFont.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysStarredFont = mutableSetOf<TableInfo.ForeignKey>()
                    val _indicesStarredFont = mutableSetOf<TableInfo.Index>()
                    val _infoStarredFont = TableInfo("StarredFont", _columnsStarredFont, _foreignKeysStarredFont, _indicesStarredFont)
                    val _existingStarredFont = TableInfo.read(connection, "StarredFont")
                    if (!_infoStarredFont.equals(_existingStarredFont)) {
                        return RoomOpenDelegate.ValidationResult(
                            false,
                            "StarredFont(com.ixnerex.fontly.data.db.model.fonts.StarredFont).\n" +
                                " Expected:\n" +
                                _infoStarredFont +
                                "\n" +
                                " Found:\n" +
                                _existingStarredFont,
                        )
                    }
                    // Reached only when all three tables match.
                    return RoomOpenDelegate.ValidationResult(true, null)
                }
            }
        return _openDelegate
    }

    /**
     * The shadow-table and view maps are empty, so only direct writes to these three tables
     * trigger notifications.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = mutableMapOf<String, String>()
        val _viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "FontDbEntity",
            "DownloadedFont",
            "StarredFont",
        )
    }

    /**
     * The false argument tells Room there are no foreign keys to disable before it deletes all
     * rows from the listed tables.
     */
    override fun clearAllTables() {
        super.performClear(false, "FontDbEntity", "DownloadedFont", "StarredFont")
    }

    /**
     * FontsDao_Impl reports which type converters its queries need, so Room can check that each
     * one is supplied when the database is built.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(FontsDao::class, FontsDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * No auto-migrations are declared, so this set and the list returned by createAutoMigrations
     * are always empty.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = mutableListOf<Migration>()
        return _autoMigrations
    }

    override fun fontDao(): FontsDao = _fontsDao.value
}
