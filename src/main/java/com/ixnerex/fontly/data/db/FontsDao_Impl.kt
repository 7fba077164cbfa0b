/*
 * Maps three tables (fonts, downloaded-font markers and starred-font markers) to Kotlin objects
 * through the FontsDao contract, and back again. Writes go through prepared insert and delete
 * adapters that the constructor builds once. Reads prepare SQL on a connection that the
 * RoomDatabase supplies and copy each row into a FontDbEntity. Queries that return FontWithFile
 * run in two passes. The first pass collects font ids, then batched IN queries load the matching
 * DownloadedFont and StarredFont rows into sparse maps, and the second pass joins them to each
 * font. The Flow variants re-run whenever any of the three tables changes.
 */
package com.ixnerex.fontly.data.db

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.ixnerex.fontly.data.db.model.fonts.DownloadedFont
import com.ixnerex.fontly.data.db.model.fonts.FontDbEntity
import com.ixnerex.fontly.data.db.model.fonts.FontType
import com.ixnerex.fontly.data.db.model.fonts.FontWithFile
import com.ixnerex.fontly.data.db.model.fonts.StarredFont

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Implements every FontsDao operation against the one RoomDatabase passed in; the instance keeps
 * no state besides that database and the five adapters built in init.
 */
@Suppress("UNCHECKED_CAST")
public class FontsDao_Impl(
  __db: RoomDatabase,
) : FontsDao {
  /**
   * Shared by every method below. performSuspending and createFlow take their connections and
   * transactions from it.
   */
  private val __db: RoomDatabase

  /**
   * Writes whole font rows, with upsert semantics from INSERT OR REPLACE.
   */
  private val __insertAdapterOfFontDbEntity: EntityInsertAdapter<FontDbEntity>

  private val __insertAdapterOfDownloadedFont: EntityInsertAdapter<DownloadedFont>

  private val __insertAdapterOfStarredFont: EntityInsertAdapter<StarredFont>

  /**
   * Removes a DownloadedFont by id alone; the entity's other field is never bound, so its value
   * has no effect on which row goes.
   */
  private val __deleteAdapterOfDownloadedFont: EntityDeleteOrUpdateAdapter<DownloadedFont>

  private val __deleteAdapterOfStarredFont: EntityDeleteOrUpdateAdapter<StarredFont>
  /**
   * Each adapter is built once here and then reused for every call, so its SQL text and binding
   * order are fixed for the object's lifetime.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfFontDbEntity = object : EntityInsertAdapter<FontDbEntity>() {
      // OR REPLACE makes a conflicting row be deleted and this one inserted, so calling
      // insertAllFonts again with the same fonts refreshes them instead of failing. The 14
      // placeholders must stay in the same order as the bind indices below.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `FontDbEntity` (`id`,`title`,`imageUrl`,`fileUrl`,`backgroundUrl`,`miniImageUrl`,`storyImageUrl`,`storyBackgroundImageUrl`,`position`,`fontType`,`premium`,`hasColors`,`updatedAt`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind indices start at 1 and follow the column list above, so adding a column means
      // shifting both the SQL and these indices together.
      protected override fun bind(statement: SQLiteStatement, entity: FontDbEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.imageUrl)
        statement.bindText(4, entity.fileUrl)
        statement.bindText(5, entity.backgroundUrl)
        statement.bindText(6, entity.miniImageUrl)
        statement.bindText(7, entity.storyImageUrl)
        statement.bindText(8, entity.storyBackgroundImageUrl)
        statement.bindLong(9, entity.position.toLong())
        // Stores the enum as its name text, for example OTF, and __FontType_stringToEnum reverses
        // this when reading.
        statement.bindText(10, __FontType_enumToString(entity.fontType))
        // SQLite has no boolean type, so true is stored as 1 and false as 0; reads treat any
        // non-zero value as true.
        val _tmp: Int = if (entity.premium) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        val _tmp_1: Int = if (entity.hasColors) 1 else 0
        statement.bindLong(12, _tmp_1.toLong())
        // Both timestamps are stored as raw Long values, with no conversion in either direction.
        statement.bindLong(13, entity.updatedAt)
        statement.bindLong(14, entity.createdAt)
      }
    }
    this.__insertAdapterOfDownloadedFont = object : EntityInsertAdapter<DownloadedFont>() {
      // Upserts the downloaded marker, so flipping inProgress for an id replaces the earlier row
      // instead of adding a second one.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DownloadedFont` (`id`,`inProgress`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadedFont) {
        statement.bindLong(1, entity.id.toLong())
        val _tmp: Int = if (entity.inProgress) 1 else 0
        statement.bindLong(2, _tmp.toLong())
      }
    }
    this.__insertAdapterOfStarredFont = object : EntityInsertAdapter<StarredFont>() {
      // A starred font is only an id row; inserting the same id twice leaves one row.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `StarredFont` (`id`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: StarredFont) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__deleteAdapterOfDownloadedFont = object : EntityDeleteOrUpdateAdapter<DownloadedFont>() {
      // Deleting an id that has no row is not an error; the affected-row count that handle returns
      // is discarded by the callers.
      protected override fun createQuery(): String = "DELETE FROM `DownloadedFont` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadedFont) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__deleteAdapterOfStarredFont = object : EntityDeleteOrUpdateAdapter<StarredFont>() {
      protected override fun createQuery(): String = "DELETE FROM `StarredFont` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StarredFont) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
  }

  /**
   * The flags passed are read-only false and in-transaction true, so the whole list is written
   * atomically: if one bind or insert throws, none of the fonts stay written.
   */
  public override suspend fun insertAllFonts(fonts: List<FontDbEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFontDbEntity.insert(_connection, fonts)
  }

  public override suspend fun insertCachedFont(cachedFont: DownloadedFont): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDownloadedFont.insert(_connection, cachedFont)
  }

  public override suspend fun insertStarredFont(starredFont: StarredFont): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStarredFont.insert(_connection, starredFont)
  }

  /**
   * Removing the row turns the font's downloaded field into null on the next emission of the Flow
   * queries, because they observe DownloadedFont.
   */
  public override suspend fun deleteCachedFont(cachedFont: DownloadedFont): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfDownloadedFont.handle(_connection, cachedFont)
  }

  public override suspend fun deleteStarredFont(starredFont: StarredFont): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfStarredFont.handle(_connection, starredFont)
  }

  /**
   * Emits the full font list with its download and star state joined in, and emits again after any
   * write to one of the three observed tables.
   */
  public override fun getFontsAndFiles(): Flow<List<FontWithFile>> {
    val _sql: String = "SELECT * FROM FontDbEntity"
    // The true flag runs each query in a transaction, so the font rows and the two relation
    // lookups see one consistent snapshot of the data.
    return createFlow(__db, true, arrayOf("DownloadedFont", "StarredFont", "FontDbEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfFileUrl: Int = getColumnIndexOrThrow(_stmt, "fileUrl")
        val _columnIndexOfBackgroundUrl: Int = getColumnIndexOrThrow(_stmt, "backgroundUrl")
        val _columnIndexOfMiniImageUrl: Int = getColumnIndexOrThrow(_stmt, "miniImageUrl")
        val _columnIndexOfStoryImageUrl: Int = getColumnIndexOrThrow(_stmt, "storyImageUrl")
        val _columnIndexOfStoryBackgroundImageUrl: Int = getColumnIndexOrThrow(_stmt, "storyBackgroundImageUrl")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfFontType: Int = getColumnIndexOrThrow(_stmt, "fontType")
        val _columnIndexOfPremium: Int = getColumnIndexOrThrow(_stmt, "premium")
        val _columnIndexOfHasColors: Int = getColumnIndexOrThrow(_stmt, "hasColors")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        // Keyed by font id, with values starting as null placeholders. Ids that get no related row
        // keep null, which becomes a FontWithFile with no download or star.
        val _collectionDownloadedFont: LongSparseArray<DownloadedFont?> = LongSparseArray<DownloadedFont?>()
        val _collectionStarredFont: LongSparseArray<StarredFont?> = LongSparseArray<StarredFont?>()
        // First pass: only collects ids. Duplicate ids collapse into one key because
        // LongSparseArray keys are unique.
        while (_stmt.step()) {
          val _item: Long = _stmt.getLong(_columnIndexOfId)
          _collectionDownloadedFont.put(_item, null)
          val _item_1: Long = _stmt.getLong(_columnIndexOfId)
          _collectionStarredFont.put(_item_1, null)
        }
        // Rewinds the statement so the second pass can step through the same rows again; relations
        // must be loaded before any FontWithFile is built.
        _stmt.reset()
        // Fills the placeholders in place. For example, with ids {3, 7} where only 7 has a
        // DownloadedFont row, the map ends as {3: null, 7: DownloadedFont(7, ...)}.
        __fetchRelationshipDownloadedFontAscomIxnerexFontlyDataDbModelFontsDownloadedFont(_connection,
            _collectionDownloadedFont)
        __fetchRelationshipStarredFontAscomIxnerexFontlyDataDbModelFontsStarredFont(_connection, _collectionStarredFont)
        // Second pass: builds one result per row in query order; an empty table yields an empty
        // list, not null.
        val _result: MutableList<FontWithFile> = mutableListOf<FontWithFile>()
        while (_stmt.step()) {
          val _tmpFont: FontDbEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpFileUrl: String
          _tmpFileUrl = _stmt.getText(_columnIndexOfFileUrl)
          val _tmpBackgroundUrl: String
          _tmpBackgroundUrl = _stmt.getText(_columnIndexOfBackgroundUrl)
          val _tmpMiniImageUrl: String
          _tmpMiniImageUrl = _stmt.getText(_columnIndexOfMiniImageUrl)
          val _tmpStoryImageUrl: String
          _tmpStoryImageUrl = _stmt.getText(_columnIndexOfStoryImageUrl)
          val _tmpStoryBackgroundImageUrl: String
          _tmpStoryBackgroundImageUrl = _stmt.getText(_columnIndexOfStoryBackgroundImageUrl)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpFontType: FontType
          // Throws IllegalArgumentException for any stored text other than OTF or TTF, which
          // aborts the whole query.
          _tmpFontType = __FontType_stringToEnum(_stmt.getText(_columnIndexOfFontType))
          val _tmpPremium: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPremium).toInt()
          _tmpPremium = _tmp != 0
          val _tmpHasColors: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHasColors).toInt()
          _tmpHasColors = _tmp_1 != 0
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _tmpFont = FontDbEntity(_tmpId,_tmpTitle,_tmpImageUrl,_tmpFileUrl,_tmpBackgroundUrl,_tmpMiniImageUrl,_tmpStoryImageUrl,_tmpStoryBackgroundImageUrl,_tmpPosition,_tmpFontType,_tmpPremium,_tmpHasColors,_tmpUpdatedAt,_tmpCreatedAt)
          // Looks the relations up by the same id column used to fill the maps, so both passes
          // must read the id the same way.
          val _tmpDownloadedFont: DownloadedFont?
          _tmpDownloadedFont = _collectionDownloadedFont.get(_stmt.getLong(_columnIndexOfId))
          val _tmpStarredFont: StarredFont?
          _tmpStarredFont = _collectionStarredFont.get(_stmt.getLong(_columnIndexOfId))
          _result.add(FontWithFile(_tmpFont,_tmpDownloadedFont,_tmpStarredFont))
        }
        _result
      } finally {
        // Runs on success and on any exception, including an enum conversion failure, so the
        // prepared statement is always released.
        _stmt.close()
      }
    }
  }

  /**
   * Same two-pass join as getFontsAndFiles, narrowed to one id; it emits null while no font has
   * that id and re-emits when it appears.
   */
  public override fun getFontsAndFilesById(id: Int): Flow<FontWithFile?> {
    val _sql: String = "SELECT * FROM FontDbEntity where id == ?"
    return createFlow(__db, true, arrayOf("DownloadedFont", "StarredFont", "FontDbEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite's reset keeps bound parameters, so this id binding still applies on the second
        // pass after _stmt.reset().
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfFileUrl: Int = getColumnIndexOrThrow(_stmt, "fileUrl")
        val _columnIndexOfBackgroundUrl: Int = getColumnIndexOrThrow(_stmt, "backgroundUrl")
        val _columnIndexOfMiniImageUrl: Int = getColumnIndexOrThrow(_stmt, "miniImageUrl")
        val _columnIndexOfStoryImageUrl: Int = getColumnIndexOrThrow(_stmt, "storyImageUrl")
        val _columnIndexOfStoryBackgroundImageUrl: Int = getColumnIndexOrThrow(_stmt, "storyBackgroundImageUrl")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfFontType: Int = getColumnIndexOrThrow(_stmt, "fontType")
        val _columnIndexOfPremium: Int = getColumnIndexOrThrow(_stmt, "premium")
        val _columnIndexOfHasColors: Int = getColumnIndexOrThrow(_stmt, "hasColors")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _collectionDownloadedFont: LongSparseArray<DownloadedFont?> = LongSparseArray<DownloadedFont?>()
        val _collectionStarredFont: LongSparseArray<StarredFont?> = LongSparseArray<StarredFont?>()
        while (_stmt.step()) {
          val _item: Long = _stmt.getLong(_columnIndexOfId)
          _collectionDownloadedFont.put(_item, null)
          val _item_1: Long = _stmt.getLong(_columnIndexOfId)
          _collectionStarredFont.put(_item_1, null)
        }
        _stmt.reset()
        __fetchRelationshipDownloadedFontAscomIxnerexFontlyDataDbModelFontsDownloadedFont(_connection,
            _collectionDownloadedFont)
        __fetchRelationshipStarredFontAscomIxnerexFontlyDataDbModelFontsStarredFont(_connection, _collectionStarredFont)
        val _result: FontWithFile?
        if (_stmt.step()) {
          val _tmpFont: FontDbEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpFileUrl: String
          _tmpFileUrl = _stmt.getText(_columnIndexOfFileUrl)
          val _tmpBackgroundUrl: String
          _tmpBackgroundUrl = _stmt.getText(_columnIndexOfBackgroundUrl)
          val _tmpMiniImageUrl: String
          _tmpMiniImageUrl = _stmt.getText(_columnIndexOfMiniImageUrl)
          val _tmpStoryImageUrl: String
          _tmpStoryImageUrl = _stmt.getText(_columnIndexOfStoryImageUrl)
          val _tmpStoryBackgroundImageUrl: String
          _tmpStoryBackgroundImageUrl = _stmt.getText(_columnIndexOfStoryBackgroundImageUrl)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpFontType: FontType
          _tmpFontType = __FontType_stringToEnum(_stmt.getText(_columnIndexOfFontType))
          val _tmpPremium: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPremium).toInt()
          _tmpPremium = _tmp != 0
          val _tmpHasColors: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHasColors).toInt()
          _tmpHasColors = _tmp_1 != 0
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _tmpFont = FontDbEntity(_tmpId,_tmpTitle,_tmpImageUrl,_tmpFileUrl,_tmpBackgroundUrl,_tmpMiniImageUrl,_tmpStoryImageUrl,_tmpStoryBackgroundImageUrl,_tmpPosition,_tmpFontType,_tmpPremium,_tmpHasColors,_tmpUpdatedAt,_tmpCreatedAt)
          val _tmpDownloadedFont: DownloadedFont?
          _tmpDownloadedFont = _collectionDownloadedFont.get(_stmt.getLong(_columnIndexOfId))
          val _tmpStarredFont: StarredFont?
          _tmpStarredFont = _collectionStarredFont.get(_stmt.getLong(_columnIndexOfId))
          _result = FontWithFile(_tmpFont,_tmpDownloadedFont,_tmpStarredFont)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads outside a transaction and without observation, and returns a list holding at most one
   * row because of LIMIT 1; an empty table gives an empty list.
   */
  public override suspend fun getOneFont(): List<FontDbEntity> {
    val _sql: String = "SELECT * FROM FontDbEntity limit 1 "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfFileUrl: Int = getColumnIndexOrThrow(_stmt, "fileUrl")
        val _columnIndexOfBackgroundUrl: Int = getColumnIndexOrThrow(_stmt, "backgroundUrl")
        val _columnIndexOfMiniImageUrl: Int = getColumnIndexOrThrow(_stmt, "miniImageUrl")
        val _columnIndexOfStoryImageUrl: Int = getColumnIndexOrThrow(_stmt, "storyImageUrl")
        val _columnIndexOfStoryBackgroundImageUrl: Int = getColumnIndexOrThrow(_stmt, "storyBackgroundImageUrl")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfFontType: Int = getColumnIndexOrThrow(_stmt, "fontType")
        val _columnIndexOfPremium: Int = getColumnIndexOrThrow(_stmt, "premium")
        val _columnIndexOfHasColors: Int = getColumnIndexOrThrow(_stmt, "hasColors")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<FontDbEntity> = mutableListOf<FontDbEntity>()
        while (_stmt.step()) {
          val _item: FontDbEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpFileUrl: String
          _tmpFileUrl = _stmt.getText(_columnIndexOfFileUrl)
          val _tmpBackgroundUrl: String
          _tmpBackgroundUrl = _stmt.getText(_columnIndexOfBackgroundUrl)
          val _tmpMiniImageUrl: String
          _tmpMiniImageUrl = _stmt.getText(_columnIndexOfMiniImageUrl)
          val _tmpStoryImageUrl: String
          _tmpStoryImageUrl = _stmt.getText(_columnIndexOfStoryImageUrl)
          val _tmpStoryBackgroundImageUrl: String
          _tmpStoryBackgroundImageUrl = _stmt.getText(_columnIndexOfStoryBackgroundImageUrl)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpFontType: FontType
          _tmpFontType = __FontType_stringToEnum(_stmt.getText(_columnIndexOfFontType))
          val _tmpPremium: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPremium).toInt()
          _tmpPremium = _tmp != 0
          val _tmpHasColors: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHasColors).toInt()
          _tmpHasColors = _tmp_1 != 0
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = FontDbEntity(_tmpId,_tmpTitle,_tmpImageUrl,_tmpFileUrl,_tmpBackgroundUrl,_tmpMiniImageUrl,_tmpStoryImageUrl,_tmpStoryBackgroundImageUrl,_tmpPosition,_tmpFontType,_tmpPremium,_tmpHasColors,_tmpUpdatedAt,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * COUNT(*) always returns exactly one row, so the else branch that returns 0 only covers a
   * statement that yields no row at all.
   */
  public override suspend fun getItemsCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM FontDbEntity"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // The count is read from column 0 because the query selects only that single value.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot version of getFontsAndFilesById. It is read-only but still runs in a transaction,
   * so the font row and its relation rows come from the same snapshot.
   */
  public override suspend fun getFont(id: Int): FontWithFile? {
    val _sql: String = "SELECT * FROM FontDbEntity where id == ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfFileUrl: Int = getColumnIndexOrThrow(_stmt, "fileUrl")
        val _columnIndexOfBackgroundUrl: Int = getColumnIndexOrThrow(_stmt, "backgroundUrl")
        val _columnIndexOfMiniImageUrl: Int = getColumnIndexOrThrow(_stmt, "miniImageUrl")
        val _columnIndexOfStoryImageUrl: Int = getColumnIndexOrThrow(_stmt, "storyImageUrl")
        val _columnIndexOfStoryBackgroundImageUrl: Int = getColumnIndexOrThrow(_stmt, "storyBackgroundImageUrl")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfFontType: Int = getColumnIndexOrThrow(_stmt, "fontType")
        val _columnIndexOfPremium: Int = getColumnIndexOrThrow(_stmt, "premium")
        val _columnIndexOfHasColors: Int = getColumnIndexOrThrow(_stmt, "hasColors")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _collectionDownloadedFont: LongSparseArray<DownloadedFont?> = LongSparseArray<DownloadedFont?>()
        val _collectionStarredFont: LongSparseArray<StarredFont?> = LongSparseArray<StarredFont?>()
        // Fills the placeholder maps from the zero or one matching row before the relation fetch,
        // exactly as the Flow variants do.
        while (_stmt.step()) {
          val _item: Long = _stmt.getLong(_columnIndexOfId)
          _collectionDownloadedFont.put(_item, null)
          val _item_1: Long = _stmt.getLong(_columnIndexOfId)
          _collectionStarredFont.put(_item_1, null)
        }
        _stmt.reset()
        __fetchRelationshipDownloadedFontAscomIxnerexFontlyDataDbModelFontsDownloadedFont(_connection,
            _collectionDownloadedFont)
        __fetchRelationshipStarredFontAscomIxnerexFontlyDataDbModelFontsStarredFont(_connection, _collectionStarredFont)
        val _result: FontWithFile?
        if (_stmt.step()) {
          val _tmpFont: FontDbEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpFileUrl: String
          _tmpFileUrl = _stmt.getText(_columnIndexOfFileUrl)
          val _tmpBackgroundUrl: String
          _tmpBackgroundUrl = _stmt.getText(_columnIndexOfBackgroundUrl)
          val _tmpMiniImageUrl: String
          _tmpMiniImageUrl = _stmt.getText(_columnIndexOfMiniImageUrl)
          val _tmpStoryImageUrl: String
          _tmpStoryImageUrl = _stmt.getText(_columnIndexOfStoryImageUrl)
          val _tmpStoryBackgroundImageUrl: String
          _tmpStoryBackgroundImageUrl = _stmt.getText(_columnIndexOfStoryBackgroundImageUrl)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpFontType: FontType
          _tmpFontType = __FontType_stringToEnum(_stmt.getText(_columnIndexOfFontType))
          val _tmpPremium: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPremium).toInt()
          _tmpPremium = _tmp != 0
          val _tmpHasColors: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHasColors).toInt()
          _tmpHasColors = _tmp_1 != 0
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _tmpFont = FontDbEntity(_tmpId,_tmpTitle,_tmpImageUrl,_tmpFileUrl,_tmpBackgroundUrl,_tmpMiniImageUrl,_tmpStoryImageUrl,_tmpStoryBackgroundImageUrl,_tmpPosition,_tmpFontType,_tmpPremium,_tmpHasColors,_tmpUpdatedAt,_tmpCreatedAt)
          val _tmpDownloadedFont: DownloadedFont?
          _tmpDownloadedFont = _collectionDownloadedFont.get(_stmt.getLong(_columnIndexOfId))
          val _tmpStarredFont: StarredFont?
          _tmpStarredFont = _collectionStarredFont.get(_stmt.getLong(_columnIndexOfId))
          _result = FontWithFile(_tmpFont,_tmpDownloadedFont,_tmpStarredFont)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes only the FontDbEntity row; any DownloadedFont or StarredFont row with the same id is
   * left in place by this statement.
   */
  public override suspend fun deleteById(id: Int) {
    val _sql: String = "DELETE FROM FontDbEntity where id == ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // A single step is enough to execute a DELETE; a missing id deletes nothing and raises no
        // error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The when expression has no else branch, so adding a FontType constant means adding a case here
   * and in __FontType_stringToEnum.
   */
  private fun __FontType_enumToString(value: FontType): String = when (value) {
    FontType.OTF -> "OTF"
    FontType.TTF -> "TTF"
  }

  /**
   * The match is exact and case-sensitive, so for example ttf throws while TTF maps to
   * FontType.TTF.
   */
  private fun __FontType_stringToEnum(value: String): FontType = when (value) {
    "OTF" -> FontType.OTF
    "TTF" -> FontType.TTF
    else ->
        throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  /**
   * Replaces each null placeholder in _map with the DownloadedFont whose id equals the key. Keys
   * with no such row stay null.
   */
  private fun __fetchRelationshipDownloadedFontAscomIxnerexFontlyDataDbModelFontsDownloadedFont(_connection: SQLiteConnection, _map: LongSparseArray<DownloadedFont?>) {
    // With no fonts there is nothing to look up, and this skips preparing an IN () query with no
    // placeholders.
    if (_map.isEmpty()) {
      return
    }
    // Stays within SQLite's common limit of 999 bound parameters. recursiveFetchLongSparseArray
    // splits the keys into batches of at most 999, calls this method once per batch and copies
    // each batch's results back into _map. For example, 2500 keys run as batches of 999, 999 and
    // 502.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipDownloadedFontAscomIxnerexFontlyDataDbModelFontsDownloadedFont(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`inProgress` FROM `DownloadedFont` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    // Appends one ? per key, comma-separated, so the IN list matches the number of bindLong calls
    // below.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Binds the keys in the map's sorted key order; the order does not matter to IN, only that the
    // count matches the placeholders.
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      _stmt.bindLong(_argIndex, _map.keyAt(i))
      _argIndex++
    }
    try {
      // Looks the id column up by name, and if it is absent it returns early and leaves every
      // value null rather than failing.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions are used because the SELECT above lists id and then inProgress explicitly.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfInProgress: Int = 1
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        // Ignores any row whose id was not requested, so _map never gains keys during the fetch.
        if (_map.containsKey(_tmpKey)) {
          val _item: DownloadedFont
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpInProgress: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfInProgress).toInt()
          _tmpInProgress = _tmp != 0
          _item = DownloadedFont(_tmpId,_tmpInProgress)
          // Overwrites the null placeholder under the same key, which the caller later reads with
          // get.
          _map.put(_tmpKey, _item)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same batched IN lookup as the DownloadedFont fetch, but it selects only ids from StarredFont,
   * so a non-null value just means the font is starred.
   */
  private fun __fetchRelationshipStarredFontAscomIxnerexFontlyDataDbModelFontsStarredFont(_connection: SQLiteConnection, _map: LongSparseArray<StarredFont?>) {
    if (_map.isEmpty()) {
      return
    }
    // Keys over 999 are split into batches of at most 999, and each batch is merged back into _map
    // after its own query.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipStarredFontAscomIxnerexFontlyDataDbModelFontsStarredFont(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id` FROM `StarredFont` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      _stmt.bindLong(_argIndex, _map.keyAt(i))
      _argIndex++
    }
    try {
      // If no id column is found, every placeholder stays null and each font reads as not starred.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Position 0 is used because the SELECT lists only the id column.
      val _columnIndexOfId: Int = 0
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item: StarredFont
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          _item = StarredFont(_tmpId)
          _map.put(_tmpKey, _item)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list because the only custom mapping, FontType, is handled by the private
     * enum functions above rather than by a type converter class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
