/*
 * Room's concrete MusicDB: it creates and drops the four tables, checks on open that their real
 * columns match the entity definitions, and names the tables the invalidation tracker watches. It
 * also hands out one shared MusicDao_Impl. Room calls these hooks itself: createOpenDelegate
 * drives creation, opening and validation, and createInvalidationTracker feeds the change
 * notifications behind the DAO's Flow and LiveData queries. Table and column names here must stay
 * in step with the entity classes and with the literal SQL in MusicDao.
 */
package com.garlero.music.data.db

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
public class MusicDB_Impl : MusicDB() {
  /**
   * Built on first access, then reused for the life of this database instance.
   */
  private val _musicDao: Lazy<MusicDao> = lazy {
    MusicDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version 1 must equal the one in MusicDB's annotation. The first string is the identity
    // hash written to room_master_table below, which Room compares on open to notice a changed
    // schema; the second string is the legacy form of it.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "2fd2c99a52e62113f5240c402b1ea96c", "4a10960acafbb1b11f40300a6196e2fa") {
      // Room runs this for a new database; IF NOT EXISTS leaves any table that is already there
      // untouched.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Song` (`id` TEXT NOT NULL, `artist` TEXT NOT NULL, `fragmentUrl` TEXT NOT NULL, `url` TEXT NOT NULL, `urlM4A` TEXT NOT NULL, `length` REAL NOT NULL, `title` TEXT NOT NULL, `genreId` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `CustomSong` (`id` TEXT NOT NULL, `artist` TEXT NOT NULL, `urlM4A` TEXT NOT NULL, `length` REAL NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `CachedSong` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // SongGenre's title property is stored in column titile, as its ColumnInfo says, and the
        // table name is lowercase songgenre.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `songgenre` (`id` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `photoOriginalUrl` TEXT NOT NULL, `photoThumbUrl` TEXT NOT NULL, `position` INTEGER NOT NULL, `titile` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Records the same identity string the delegate was built with, in the single row with id
        // 42, so the next open can compare the two.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2fd2c99a52e62113f5240c402b1ea96c')")
      }

      // Drops only the four entity tables and leaves room_master_table in place; Room calls this
      // when it rebuilds the database on a destructive migration.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Song`")
        connection.execSQL("DROP TABLE IF EXISTS `CustomSong`")
        connection.execSQL("DROP TABLE IF EXISTS `CachedSong`")
        connection.execSQL("DROP TABLE IF EXISTS `songgenre`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Change tracking starts on every open; the observable queries rely on it to run again after
      // writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Clears FTS sync triggers before any migration runs; none of these four tables is an FTS
      // table.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected shape of each table, reads the real one with TableInfo.read, and
      // returns failure at the first mismatch, in the order Song, CustomSong, CachedSong,
      // songgenre. Room then refuses the database instead of using a schema that does not match.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsSong: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, SQL type, not null, primary key position and default
        // value (here none). The position is 1 for the only key column and 0 for every other
        // column.
        _columnsSong.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("artist", TableInfo.Column("artist", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("fragmentUrl", TableInfo.Column("fragmentUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("urlM4A", TableInfo.Column("urlM4A", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("length", TableInfo.Column("length", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSong.put("genreId", TableInfo.Column("genreId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSong: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSong: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSong: TableInfo = TableInfo("Song", _columnsSong, _foreignKeysSong,
            _indicesSong)
        val _existingSong: TableInfo = TableInfo.read(connection, "Song")
        // Columns, foreign keys and indices are compared together, so any column whose type,
        // nullability or key position differs in the real table fails validation.
        if (!_infoSong.equals(_existingSong)) {
          // The message names the table and its entity class and prints the expected and found
          // table info for diagnosis.
          return ValidationResult(false, """
              |Song(com.garlero.music.data.db.model.Song).
              | Expected:
              |""".trimMargin() + _infoSong + """
              |
              | Found:
              |""".trimMargin() + _existingSong)
        }
        // Same check for CustomSong, whose columns are those of Song without fragmentUrl, url and
        // genreId.
        val _columnsCustomSong: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCustomSong.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomSong.put("artist", TableInfo.Column("artist", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomSong.put("urlM4A", TableInfo.Column("urlM4A", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomSong.put("length", TableInfo.Column("length", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomSong.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomSong: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCustomSong: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCustomSong: TableInfo = TableInfo("CustomSong", _columnsCustomSong, _foreignKeysCustomSong,
            _indicesCustomSong)
        val _existingCustomSong: TableInfo = TableInfo.read(connection, "CustomSong")
        if (!_infoCustomSong.equals(_existingCustomSong)) {
          return ValidationResult(false, """
              |CustomSong(com.garlero.music.data.db.model.CustomSong).
              | Expected:
              |""".trimMargin() + _infoCustomSong + """
              |
              | Found:
              |""".trimMargin() + _existingCustomSong)
        }
        // CachedSong has only its key column, so the presence of a row is the whole record.
        val _columnsCachedSong: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCachedSong.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCachedSong: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCachedSong: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCachedSong: TableInfo = TableInfo("CachedSong", _columnsCachedSong, _foreignKeysCachedSong,
            _indicesCachedSong)
        val _existingCachedSong: TableInfo = TableInfo.read(connection, "CachedSong")
        if (!_infoCachedSong.equals(_existingCachedSong)) {
          return ValidationResult(false, """
              |CachedSong(com.garlero.music.data.db.model.CachedSong).
              | Expected:
              |""".trimMargin() + _infoCachedSong + """
              |
              | Found:
              |""".trimMargin() + _existingCachedSong)
        }
        val _columnsSongGenre: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSongGenre.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSongGenre.put("iconUrl", TableInfo.Column("iconUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSongGenre.put("photoOriginalUrl", TableInfo.Column("photoOriginalUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSongGenre.put("photoThumbUrl", TableInfo.Column("photoThumbUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSongGenre.put("position", TableInfo.Column("position", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Must name titile, not title, to match the column created above.
        _columnsSongGenre.put("titile", TableInfo.Column("titile", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSongGenre: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSongGenre: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSongGenre: TableInfo = TableInfo("songgenre", _columnsSongGenre, _foreignKeysSongGenre,
            _indicesSongGenre)
        val _existingSongGenre: TableInfo = TableInfo.read(connection, "songgenre")
        if (!_infoSongGenre.equals(_existingSongGenre)) {
          return ValidationResult(false, """
              |songgenre(com.garlero.music.data.db.model.SongGenre).
              | Expected:
              |""".trimMargin() + _infoSongGenre + """
              |
              | Found:
              |""".trimMargin() + _existingSongGenre)
        }
        // Reached only when all four tables matched.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty because the schema has no FTS shadow tables and no views.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Every table is listed, so writes to any of them notify observers such as the genre and song
    // Flows in MusicDao.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Song", "CustomSong", "CachedSong", "songgenre")
  }

  public override fun clearAllTables() {
    // false tells Room that these tables have no foreign keys.
    super.performClear(false, "Song", "CustomSong", "CachedSong", "songgenre")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val __typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Room uses this map to check that every converter class MusicDao_Impl needs was supplied to
    // the builder.
    __typeConvertersMap.put(MusicDao::class, MusicDao_Impl.getRequiredConverters())
    return __typeConvertersMap
  }

  /**
   * Empty because MusicDB declares no auto-migrations.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val __autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return __autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val autoMigrations: MutableList<Migration> = mutableListOf()
    return autoMigrations
  }

  public override fun musicDao(): MusicDao = _musicDao.value
}
