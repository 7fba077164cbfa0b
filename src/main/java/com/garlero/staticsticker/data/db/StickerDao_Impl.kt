/*
 * Maps three SQLite tables (stickers, sticker categories and starred category ids) to and from
 * entity objects through a single RoomDatabase. Writes go through prebuilt insert and delete
 * adapters, each run as a suspending call inside a write transaction. Reads either return a Flow,
 * which reruns its query whenever a listed table changes, or suspend once and return a plain
 * result. Every read prepares a statement, resolves column positions by name, steps through the
 * rows and closes the statement in a finally block. The category listing runs two queries in one
 * transaction: it reads the categories, then looks up which of their ids are starred and attaches
 * that marker to each category.
 */
package com.garlero.staticsticker.data.db

import androidx.collection.LongSparseArray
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

import com.garlero.staticsticker.data.db.model.sticker.StarredStickerCategory
import com.garlero.staticsticker.data.db.model.sticker.StickerCategoryDbEntity
import com.garlero.staticsticker.data.db.model.sticker.StickerCategoryWithFavouriteMarker
import com.garlero.staticsticker.data.db.model.sticker.StickerDbEntity

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * Implements StickerDao against the database passed to the constructor. All adapters and queries
 * share that one database, and the class keeps no other state between calls.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class StickerDao_Impl(
  __db: RoomDatabase,
) : StickerDao {
  /**
   * Every query, Flow and transaction in this class runs against this database.
   */
  private val __db: RoomDatabase

  /**
   * Holds the upsert statement for stickers, built once in init and reused by insertAllStickers
   * for every row in the list.
   */
  private val __insertAdapterOfStickerDbEntity: EntityInsertAdapter<StickerDbEntity>

  private val __insertAdapterOfStickerCategoryDbEntity: EntityInsertAdapter<StickerCategoryDbEntity>

  private val __insertAdapterOfStarredStickerCategory: EntityInsertAdapter<StarredStickerCategory>

  /**
   * Deletes a starred row by its id only. The adapter binds nothing else from the entity, so any
   * other field on it has no effect.
   */
  private val __deleteAdapterOfStarredStickerCategory:
      androidx.room.EntityDeleteOrUpdateAdapter<StarredStickerCategory>

  /**
   * Each adapter only stores its SQL and its binding logic here, so building them in init touches
   * no database. That makes construction cheap even before the database has been opened.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfStickerDbEntity = object : EntityInsertAdapter<StickerDbEntity>() {
      // INSERT OR REPLACE means that a sticker whose id already exists overwrites the old row
      // instead of failing. Re-inserting a refreshed list therefore updates rows in place.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `StickerDbEntity` (`id`,`categoryId`,`imageUrl`,`thumbnailImageUrl`,`updatedAt`,`position`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StickerDbEntity) {
        // The bind indexes 1 to 6 follow the column order in the INSERT text, so adding or
        // reordering a column means changing both places together.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.categoryId.toLong())
        statement.bindText(3, entity.imageUrl)
        statement.bindText(4, entity.thumbnailImageUrl)
        statement.bindLong(5, entity.updatedAt)
        statement.bindLong(6, entity.position.toLong())
      }
    }
    this.__insertAdapterOfStickerCategoryDbEntity = object : EntityInsertAdapter<StickerCategoryDbEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `StickerCategoryDbEntity` (`id`,`title`,`imageUrl`,`thumbnailImageUrl`,`paid`,`position`,`previewUrl`,`backgroundUrl`,`updatedAt`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StickerCategoryDbEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.imageUrl)
        statement.bindText(4, entity.thumbnailImageUrl)
        // The Boolean is stored as an integer, with true as 1 and false as 0. The read paths turn
        // any nonzero value back into true.
        val _tmpPaid: Int = if (entity.paid) 1 else 0
        statement.bindLong(5, _tmpPaid.toLong())
        statement.bindLong(6, entity.position.toLong())
        statement.bindText(7, entity.previewUrl)
        statement.bindText(8, entity.backgroundUrl)
        statement.bindLong(9, entity.updatedAt)
        statement.bindLong(10, entity.createdAt)
      }
    }
    this.__insertAdapterOfStarredStickerCategory = object : EntityInsertAdapter<StarredStickerCategory>() {
      // A starred category is stored only by its id. A row existing here is the whole of the
      // "starred" state, and replacing keeps it to one row per id.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `StarredStickerCategory` (`id`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: StarredStickerCategory) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__deleteAdapterOfStarredStickerCategory =
        object : androidx.room.EntityDeleteOrUpdateAdapter<StarredStickerCategory>() {
          // Removes the row whose id matches. If the category was not starred, no row matches and
          // nothing changes.
          protected override fun createQuery(): String = "DELETE FROM `StarredStickerCategory` WHERE `id` = ?"

          protected override fun bind(statement: SQLiteStatement, entity: StarredStickerCategory) {
            statement.bindLong(1, entity.id.toLong())
          }
        }
  }

  /**
   * performSuspending(__db, false, true) runs the write inside a transaction, so an exception part
   * way through the list rolls back the rows already written in this call.
   */
  public override suspend fun insertAllStickers(stickers: List<StickerDbEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStickerDbEntity.insert(_connection, stickers)
  }

  public override suspend fun insertAllStickerCategories(stickerCategories: List<StickerCategoryDbEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStickerCategoryDbEntity.insert(_connection, stickerCategories)
  }

  /**
   * Starring an id that is already starred replaces its row, so repeated calls never make
   * duplicates.
   */
  public override suspend fun insertStarredStickerCategory(starredStickerCategory: StarredStickerCategory): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStarredStickerCategory.insert(_connection, starredStickerCategory)
  }

  /**
   * handle runs the DELETE statement built in init for this one entity inside a write transaction.
   */
  public override suspend fun deleteStarredStickerCategory(starredStickerCategory: StarredStickerCategory): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfStarredStickerCategory.handle(_connection, starredStickerCategory)
  }

  /**
   * Returns a Flow that runs the query on collection and again each time the StickerDbEntity table
   * changes. A category with no stickers emits an empty list.
   */
  public override fun getStickersForCategory(categoryId: Int): Flow<List<StickerDbEntity>> {
    val _sql: String = "SELECT * FROM StickerDbEntity where categoryId = ?"
    return createFlow(__db, false, arrayOf("StickerDbEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, categoryId.toLong())
        // Column positions are resolved by name once, before any row is read, so the layout of
        // SELECT * does not matter. A missing column throws at this point instead of returning
        // wrong data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfThumbnailImageUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailImageUrl")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MutableList<StickerDbEntity> = mutableListOf()
        // Each step() moves to the next row and returns false after the last one. The loop builds
        // one entity per row in the order SQLite returns them, because the query has no ORDER BY.
        while (_stmt.step()) {
          val _item: StickerDbEntity
          val _tmpId: Int
          // The integer is read as a Long and narrowed to Int, so a stored value outside the Int
          // range would wrap rather than fail.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpThumbnailImageUrl: String
          _tmpThumbnailImageUrl = _stmt.getText(_columnIndexOfThumbnailImageUrl)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _item = StickerDbEntity(_tmpId,_tmpCategoryId,_tmpImageUrl,_tmpThumbnailImageUrl,_tmpUpdatedAt,_tmpPosition)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or row mapping
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Emits the sticker with the given id, or null when no row matches. The Flow re-emits whenever
   * the StickerDbEntity table changes, even if this row is untouched.
   */
  public override fun getStickerById(id: Int): Flow<StickerDbEntity?> {
    val _sql: String = "SELECT * FROM StickerDbEntity where id = ? limit 1"
    return createFlow(__db, false, arrayOf("StickerDbEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfThumbnailImageUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailImageUrl")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: StickerDbEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpThumbnailImageUrl: String
          _tmpThumbnailImageUrl = _stmt.getText(_columnIndexOfThumbnailImageUrl)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _result = StickerDbEntity(_tmpId,_tmpCategoryId,_tmpImageUrl,_tmpThumbnailImageUrl,_tmpUpdatedAt,_tmpPosition)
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
   * Builds an IN list with one placeholder per id. For example, ids [4, 7, 9] give "in (?,?,?)",
   * with 4, 7 and 9 bound to positions 1, 2 and 3. Duplicate ids still match each row once, and
   * the rows come back in SQLite's order, not in the order of ids.
   */
  public override suspend fun getStickersByIds(ids: List<Int>): List<StickerDbEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM StickerDbEntity where id in (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // This runs once as a read-only call without a transaction and returns a snapshot. Later table
    // changes do not reach the caller.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // _argIndex starts at 1 and moves up with each id, so the bind positions line up with the
        // placeholders appended above.
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfThumbnailImageUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailImageUrl")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MutableList<StickerDbEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: StickerDbEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpThumbnailImageUrl: String
          _tmpThumbnailImageUrl = _stmt.getText(_columnIndexOfThumbnailImageUrl)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _item_1 = StickerDbEntity(_tmpId,_tmpCategoryId,_tmpImageUrl,_tmpThumbnailImageUrl,_tmpUpdatedAt,_tmpPosition)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up a sticker by exact imageUrl text and emits the first match or null. limit 1 hides any
   * other rows that share the same URL.
   */
  public override fun getStickerByPath(imageUrl: String): Flow<StickerDbEntity?> {
    val _sql: String = "SELECT * FROM StickerDbEntity where imageUrl = ? limit 1"
    return createFlow(__db, false, arrayOf("StickerDbEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, imageUrl)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfThumbnailImageUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailImageUrl")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: StickerDbEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpThumbnailImageUrl: String
          _tmpThumbnailImageUrl = _stmt.getText(_columnIndexOfThumbnailImageUrl)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _result = StickerDbEntity(_tmpId,_tmpCategoryId,_tmpImageUrl,_tmpThumbnailImageUrl,_tmpUpdatedAt,_tmpPosition)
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
   * Runs in a transaction and watches both tables, so starring or unstarring a category re-emits
   * the list. Both queries also read the same committed state, so a category and its marker cannot
   * disagree.
   */
  public override fun getAllStickerCategories(): Flow<List<StickerCategoryWithFavouriteMarker>> {
    val _sql: String = "SELECT * FROM StickerCategoryDbEntity"
    return createFlow(__db, true, arrayOf("StarredStickerCategory", "StickerCategoryDbEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfThumbnailImageUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailImageUrl")
        val _columnIndexOfPaid: Int = getColumnIndexOrThrow(_stmt, "paid")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfPreviewUrl: Int = getColumnIndexOrThrow(_stmt, "previewUrl")
        val _columnIndexOfBackgroundUrl: Int = getColumnIndexOrThrow(_stmt, "backgroundUrl")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        // The map is keyed by category id and starts with every value null. The relation fetch
        // replaces a null only for ids that have a starred row.
        val _collectionStarredStickerCategory: LongSparseArray<StarredStickerCategory?> = LongSparseArray<StarredStickerCategory?>()
        // The first pass over the result only collects category ids. The categories themselves are
        // built in the second pass.
        while (_stmt.step()) {
          val _key: Long
          _key = _stmt.getLong(_columnIndexOfId)
          _collectionStarredStickerCategory.put(_key, null)
        }
        // reset() rewinds the same prepared statement to before its first row, so the second loop
        // reads the categories again without a new query.
        _stmt.reset()
        // Fills the map in one batched lookup instead of one query per category. For example,
        // categories 1, 2 and 3 with only 2 starred leave {1: null, 2: Starred(2), 3: null}.
        __fetchRelationshipStarredStickerCategoryAscomGarleroStaticstickerDataDbModelStickerStarredStickerCategory(_connection, _collectionStarredStickerCategory)
        val _result: MutableList<StickerCategoryWithFavouriteMarker> = mutableListOf()
        while (_stmt.step()) {
          val _item: StickerCategoryWithFavouriteMarker
          val _tmpCategory: StickerCategoryDbEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpThumbnailImageUrl: String
          _tmpThumbnailImageUrl = _stmt.getText(_columnIndexOfThumbnailImageUrl)
          val _tmpPaid: Boolean
          // Any nonzero stored integer counts as paid, matching the 1/0 encoding used by the
          // insert adapter.
          _tmpPaid = _stmt.getLong(_columnIndexOfPaid).toInt() != 0
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpPreviewUrl: String
          _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl)
          val _tmpBackgroundUrl: String
          _tmpBackgroundUrl = _stmt.getText(_columnIndexOfBackgroundUrl)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _tmpCategory = StickerCategoryDbEntity(_tmpId,_tmpTitle,_tmpImageUrl,_tmpThumbnailImageUrl,_tmpPaid,_tmpPosition,_tmpPreviewUrl,_tmpBackgroundUrl,_tmpUpdatedAt,_tmpCreatedAt)
          val _tmpStarred: StarredStickerCategory?
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
          // A null here means the category is not starred. The wrapper carries this null as the
          // marker rather than leaving the category out.
          _tmpStarred = _collectionStarredStickerCategory.get(_tmpKey_1)
          _item = StickerCategoryWithFavouriteMarker(_tmpCategory,_tmpStarred)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a list with at most one category: an empty list when the table is empty, and otherwise
   * whichever row SQLite returns first.
   */
  public override suspend fun getOneStickerCategory(): List<StickerCategoryDbEntity> {
    val _sql: String = "SELECT * FROM StickerCategoryDbEntity limit 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfThumbnailImageUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailImageUrl")
        val _columnIndexOfPaid: Int = getColumnIndexOrThrow(_stmt, "paid")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfPreviewUrl: Int = getColumnIndexOrThrow(_stmt, "previewUrl")
        val _columnIndexOfBackgroundUrl: Int = getColumnIndexOrThrow(_stmt, "backgroundUrl")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<StickerCategoryDbEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: StickerCategoryDbEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpThumbnailImageUrl: String
          _tmpThumbnailImageUrl = _stmt.getText(_columnIndexOfThumbnailImageUrl)
          val _tmpPaid: Boolean
          _tmpPaid = _stmt.getLong(_columnIndexOfPaid).toInt() != 0
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpPreviewUrl: String
          _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl)
          val _tmpBackgroundUrl: String
          _tmpBackgroundUrl = _stmt.getText(_columnIndexOfBackgroundUrl)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = StickerCategoryDbEntity(_tmpId,_tmpTitle,_tmpImageUrl,_tmpThumbnailImageUrl,_tmpPaid,_tmpPosition,_tmpPreviewUrl,_tmpBackgroundUrl,_tmpUpdatedAt,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The query has no limit, but step() is called once, so only the first matching row becomes the
   * result. If no row matches, the Flow emits null.
   */
  public override fun getStickerCategory(categoryId: Int): Flow<StickerCategoryDbEntity?> {
    val _sql: String = "SELECT * FROM StickerCategoryDbEntity where id = ?"
    return createFlow(__db, false, arrayOf("StickerCategoryDbEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, categoryId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfThumbnailImageUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailImageUrl")
        val _columnIndexOfPaid: Int = getColumnIndexOrThrow(_stmt, "paid")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfPreviewUrl: Int = getColumnIndexOrThrow(_stmt, "previewUrl")
        val _columnIndexOfBackgroundUrl: Int = getColumnIndexOrThrow(_stmt, "backgroundUrl")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: StickerCategoryDbEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpThumbnailImageUrl: String
          _tmpThumbnailImageUrl = _stmt.getText(_columnIndexOfThumbnailImageUrl)
          val _tmpPaid: Boolean
          _tmpPaid = _stmt.getLong(_columnIndexOfPaid).toInt() != 0
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpPreviewUrl: String
          _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl)
          val _tmpBackgroundUrl: String
          _tmpBackgroundUrl = _stmt.getText(_columnIndexOfBackgroundUrl)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = StickerCategoryDbEntity(_tmpId,_tmpTitle,_tmpImageUrl,_tmpThumbnailImageUrl,_tmpPaid,_tmpPosition,_tmpPreviewUrl,_tmpBackgroundUrl,_tmpUpdatedAt,_tmpCreatedAt)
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
   * Returns at most one sticker from the category as a list. The list is empty when the category
   * has no stickers, and which sticker comes back is not defined, because the query has no ORDER
   * BY.
   */
  public override suspend fun getOneStickerForCategory(categoryId: Int): List<StickerDbEntity> {
    val _sql: String = "SELECT * FROM StickerDbEntity where categoryId = ? limit 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, categoryId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfThumbnailImageUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailImageUrl")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MutableList<StickerDbEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: StickerDbEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpThumbnailImageUrl: String
          _tmpThumbnailImageUrl = _stmt.getText(_columnIndexOfThumbnailImageUrl)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _item = StickerDbEntity(_tmpId,_tmpCategoryId,_tmpImageUrl,_tmpThumbnailImageUrl,_tmpUpdatedAt,_tmpPosition)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills the values of _map in place for its keys: each key with a starred row gets a
   * StarredStickerCategory, and every other key keeps its null.
   */
  private fun __fetchRelationshipStarredStickerCategoryAscomGarleroStaticstickerDataDbModelStickerStarredStickerCategory(_connection: SQLiteConnection, _map: LongSparseArray<StarredStickerCategory?>) {
    // An empty key set would give an empty IN list, so the method returns before preparing any
    // statement.
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay under SQLite's bound-variable limit.
    if (_map.size() > 999) {
      // The helper splits the keys into smaller maps and runs this method on each one, where each
      // piece takes the single-query path below. It then copies the filled values back into _map.
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipStarredStickerCategoryAscomGarleroStaticstickerDataDbModelStickerStarredStickerCategory(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Only id is selected, because that one column is both the join key and the entity's only
    // field.
    _stringBuilder.append("SELECT `id` FROM `StarredStickerCategory` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's index order, one per placeholder. Which ids end up at which
    // positions does not matter for an IN test.
    for (i in 0 until _map.size()) {
      val _element: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _element)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 instead of throwing. In that case the method returns early with
      // every value still null, and the finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Index 0 is fixed because the SELECT lists a single column, so the entity's id and the
      // lookup key come from the same value.
      val _columnIndexOfId: Int = 0
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Only rows whose id was asked for are stored, so _map never gains keys it did not already
        // have.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: StarredStickerCategory
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          _item_1 = StarredStickerCategory(_tmpId)
          // put overwrites the null placeholder for this key, marking that category as starred.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Exposes the extra type converter classes this DAO needs from the database, if any.
   */
  public companion object {
    /**
     * The list is empty because every column here is read and written directly as a Long or a
     * String, with the Boolean stored as 0 or 1.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
