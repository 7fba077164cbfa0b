/*
 * Implements EffectsDao on a Room database. Four insert adapters write effect, category and
 * downloaded-marker rows with INSERT OR REPLACE, and the query methods read EffectDbEntity rows
 * back, either alone or wrapped in EffectWithFiles. For EffectWithFiles results, each query steps
 * its statement twice. The first pass puts every effect id into two LongSparseArrays, the two
 * private fetch helpers fill those arrays from DownloadedSquareEffect and DownloadedStoryEffect,
 * and the second pass builds each item and looks up its markers by id. The Flow methods re-run
 * their query whenever a table they list changes, while the suspend methods run once per call; all
 * of them go through the one RoomDatabase held in __db.
 */
package com.ixnerex.fontly.data.db.effect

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
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Holds the database and one insert adapter per written table; the adapters are built once in init
 * and reused by every insert call, and each query prepares, steps and closes its own statement
 * inside the connection block it is handed.
 */
@Suppress("UNCHECKED_CAST")
public class EffectsDao_Impl(
  __db: RoomDatabase,
) : EffectsDao {
  /**
   * Passed to every performSuspending and createFlow call, which supply the connection that each
   * block runs on.
   */
  private val __db: RoomDatabase

  /**
   * Each adapter pairs an INSERT statement with a bind function that copies one entity's
   * properties into its ? placeholders.
   */
  private val __insertAdapterOfEffectDbEntity: EntityInsertAdapter<EffectDbEntity>
  private val __insertAdapterOfEffectCategoryDbEntity: EntityInsertAdapter<EffectCategoryDbEntity>
  /**
   * The two downloaded-marker tables have only an id column, so the presence of a row for an
   * effect id is the whole record.
   */
  private val __insertAdapterOfDownloadedSquareEffect: EntityInsertAdapter<DownloadedSquareEffect>
  private val __insertAdapterOfDownloadedStoryEffect: EntityInsertAdapter<DownloadedStoryEffect>
  init {
    this.__db = __db
    this.__insertAdapterOfEffectDbEntity = object : EntityInsertAdapter<EffectDbEntity>() {
      // OR REPLACE means an insert that collides with an existing row on a unique key removes that
      // row and writes the new one, so inserting a fresh copy of a known effect updates it instead
      // of throwing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `EffectDbEntity` (`id`,`createdAt`,`squareImageUrl`,`storyImageUrl`,`title`,`updatedAt`,`categoryId`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: EffectDbEntity) {
        // Placeholder indexes start at 1 and must follow the column order in createQuery; the Int
        // id and categoryId are widened to Long because integers are bound as 64-bit values.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.createdAt)
        // The three string properties are bound as text in the same order as the column list.
        statement.bindText(3, entity.squareImageUrl)
        statement.bindText(4, entity.storyImageUrl)
        statement.bindText(5, entity.title)
        statement.bindLong(6, entity.updatedAt)
        statement.bindLong(7, entity.categoryId.toLong())
      }
    }
    this.__insertAdapterOfEffectCategoryDbEntity = object :
        EntityInsertAdapter<EffectCategoryDbEntity>() {
      // Same replace-on-conflict rule as for effects, over the four category columns.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `EffectCategoryDbEntity` (`id`,`createdAt`,`title`,`updatedAt`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: EffectCategoryDbEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.createdAt)
        statement.bindText(3, entity.title)
        statement.bindLong(4, entity.updatedAt)
      }
    }
    this.__insertAdapterOfDownloadedSquareEffect = object :
        EntityInsertAdapter<DownloadedSquareEffect>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DownloadedSquareEffect` (`id`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadedSquareEffect) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__insertAdapterOfDownloadedStoryEffect = object :
        EntityInsertAdapter<DownloadedStoryEffect>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DownloadedStoryEffect` (`id`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadedStoryEffect) {
        // Binds the only column, the effect id, to placeholder 1.
        statement.bindLong(1, entity.id.toLong())
      }
    }
  }

  /**
   * Runs as a write (the false flag) inside a transaction (the true flag), so the list is written
   * as one unit; an empty list starts the transaction and writes nothing.
   */
  public override suspend fun insertAll(effects: List<EffectDbEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEffectDbEntity.insert(_connection, effects)
  }

  /**
   * Same transactional write as insertAll, applied to category rows through their own adapter.
   */
  public override suspend fun insertAllCategories(effectCategories: List<EffectCategoryDbEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEffectCategoryDbEntity.insert(_connection, effectCategories)
  }

  /**
   * Records one square marker; inserting the same id again replaces the row, so repeated calls
   * still leave a single row for that id.
   */
  public override suspend fun insertDownloadedSquareEffect(downloaded: DownloadedSquareEffect): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDownloadedSquareEffect.insert(_connection, downloaded)
  }

  /**
   * Story-marker counterpart of insertDownloadedSquareEffect, with the same replace behaviour on a
   * repeated id.
   */
  public override suspend fun insertDownloadedStoryEffect(downloaded: DownloadedStoryEffect): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDownloadedStoryEffect.insert(_connection, downloaded)
  }

  /**
   * Emits every effect with its markers and re-runs whenever DownloadedSquareEffect,
   * DownloadedStoryEffect or EffectDbEntity changes, so inserting a marker re-emits the whole
   * list; the true flag runs the main query and both relation queries in one transaction so they
   * read the same state of the tables.
   */
  public override fun getAllFilters(): Flow<List<EffectWithFiles>> {
    val _sql: String = "SELECT * FROM EffectDbEntity"
    return createFlow(__db, true, arrayOf("DownloadedSquareEffect", "DownloadedStoryEffect",
        "EffectDbEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before stepping; a missing column throws
        // instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfSquareImageUrl: Int = getColumnIndexOrThrow(_stmt, "squareImageUrl")
        val _columnIndexOfStoryImageUrl: Int = getColumnIndexOrThrow(_stmt, "storyImageUrl")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        // Keyed by effect id; every value starts as null and stays null unless the fetch helper
        // finds a matching marker row.
        val _collectionSquareImagePath: LongSparseArray<DownloadedSquareEffect?> =
            LongSparseArray<DownloadedSquareEffect?>()
        val _collectionStoryImagePath: LongSparseArray<DownloadedStoryEffect?> =
            LongSparseArray<DownloadedStoryEffect?>()
        // This first pass only gathers ids. Example: rows with ids 4, 7 and 9 leave both arrays
        // holding keys 4, 7 and 9, each mapped to null; a repeated id overwrites the same key, so
        // each id is fetched once.
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfId)
          _collectionSquareImagePath.put(_key, null)
          val _key_1: Long = _stmt.getLong(_columnIndexOfId)
          _collectionStoryImagePath.put(_key_1, null)
        }
        // Rewinds the statement to before its first row so the second loop can step through the
        // same results again; without it step() would return false at once and the list would come
        // back empty.
        _stmt.reset()
        // Both helpers must finish before the second pass, because that pass only reads the arrays
        // they fill.
        __fetchRelationshipDownloadedSquareEffectAscomIxnerexFontlyDataDbEffectDownloadedSquareEffect(_connection,
            _collectionSquareImagePath)
        __fetchRelationshipDownloadedStoryEffectAscomIxnerexFontlyDataDbEffectDownloadedStoryEffect(_connection,
            _collectionStoryImagePath)
        val _result: MutableList<EffectWithFiles> = mutableListOf()
        // Second pass over the same rows, in the same order as the first.
        while (_stmt.step()) {
          val _item: EffectWithFiles
          val _tmpEffectDbEntity: EffectDbEntity
          val _tmpId: Int
          // Integer columns are read as Long and narrowed to Int to match the entity's property
          // types.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpSquareImageUrl: String
          _tmpSquareImageUrl = _stmt.getText(_columnIndexOfSquareImageUrl)
          val _tmpStoryImageUrl: String
          _tmpStoryImageUrl = _stmt.getText(_columnIndexOfStoryImageUrl)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          _tmpEffectDbEntity = EffectDbEntity(_tmpId,_tmpCreatedAt,_tmpSquareImageUrl,_tmpStoryImageUrl,_tmpTitle,_tmpUpdatedAt,_tmpCategoryId)
          val _tmpSquareImagePathRelation: DownloadedSquareEffect?
          val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfId)
          // get yields null for an id that has no square marker row, and that null is passed on as
          // the item's square relation.
          _tmpSquareImagePathRelation = _collectionSquareImagePath.get(_tmpKey_1)
          val _tmpStoryImagePathRelation: DownloadedStoryEffect?
          val _tmpKey_2: Long = _stmt.getLong(_columnIndexOfId)
          _tmpStoryImagePathRelation = _collectionStoryImagePath.get(_tmpKey_2)
          _item =
              EffectWithFiles(_tmpEffectDbEntity,_tmpSquareImagePathRelation,_tmpStoryImagePathRelation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same read as getAllFilters, returned once per call instead of as a Flow; the flags make it
   * read-only and transactional, so the three queries see one consistent state.
   */
  public override suspend fun getAllEffectsSync(): List<EffectWithFiles> {
    val _sql: String = "SELECT * FROM EffectDbEntity"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfSquareImageUrl: Int = getColumnIndexOrThrow(_stmt, "squareImageUrl")
        val _columnIndexOfStoryImageUrl: Int = getColumnIndexOrThrow(_stmt, "storyImageUrl")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _collectionSquareImagePath: LongSparseArray<DownloadedSquareEffect?> =
            LongSparseArray<DownloadedSquareEffect?>()
        val _collectionStoryImagePath: LongSparseArray<DownloadedStoryEffect?> =
            LongSparseArray<DownloadedStoryEffect?>()
        // Collects ids for the relation fetch exactly as in getAllFilters.
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfId)
          _collectionSquareImagePath.put(_key, null)
          val _key_1: Long = _stmt.getLong(_columnIndexOfId)
          _collectionStoryImagePath.put(_key_1, null)
        }
        // Rewinds for the second pass; without it the result list would be empty.
        _stmt.reset()
        __fetchRelationshipDownloadedSquareEffectAscomIxnerexFontlyDataDbEffectDownloadedSquareEffect(_connection,
            _collectionSquareImagePath)
        __fetchRelationshipDownloadedStoryEffectAscomIxnerexFontlyDataDbEffectDownloadedStoryEffect(_connection,
            _collectionStoryImagePath)
        val _result: MutableList<EffectWithFiles> = mutableListOf()
        // Builds one EffectWithFiles per row, pairing each entity with whatever markers the
        // helpers found for its id.
        while (_stmt.step()) {
          val _item: EffectWithFiles
          val _tmpEffectDbEntity: EffectDbEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpSquareImageUrl: String
          _tmpSquareImageUrl = _stmt.getText(_columnIndexOfSquareImageUrl)
          val _tmpStoryImageUrl: String
          _tmpStoryImageUrl = _stmt.getText(_columnIndexOfStoryImageUrl)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          _tmpEffectDbEntity = EffectDbEntity(_tmpId,_tmpCreatedAt,_tmpSquareImageUrl,_tmpStoryImageUrl,_tmpTitle,_tmpUpdatedAt,_tmpCategoryId)
          val _tmpSquareImagePathRelation: DownloadedSquareEffect?
          val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfId)
          _tmpSquareImagePathRelation = _collectionSquareImagePath.get(_tmpKey_1)
          val _tmpStoryImagePathRelation: DownloadedStoryEffect?
          val _tmpKey_2: Long = _stmt.getLong(_columnIndexOfId)
          _tmpStoryImagePathRelation = _collectionStoryImagePath.get(_tmpKey_2)
          _item =
              EffectWithFiles(_tmpEffectDbEntity,_tmpSquareImagePathRelation,_tmpStoryImagePathRelation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the effect with the given id together with its markers, or null when no row matches.
   */
  public override suspend fun getById(id: Int): EffectWithFiles? {
    val _sql: String = "SELECT * FROM EffectDbEntity where id = ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound before the first step(); reset() later keeps this binding, so the second
        // pass re-runs the same filter.
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfSquareImageUrl: Int = getColumnIndexOrThrow(_stmt, "squareImageUrl")
        val _columnIndexOfStoryImageUrl: Int = getColumnIndexOrThrow(_stmt, "storyImageUrl")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _collectionSquareImagePath: LongSparseArray<DownloadedSquareEffect?> =
            LongSparseArray<DownloadedSquareEffect?>()
        val _collectionStoryImagePath: LongSparseArray<DownloadedStoryEffect?> =
            LongSparseArray<DownloadedStoryEffect?>()
        // With the id filter the first pass usually puts at most one key into each array, so each
        // helper runs a query with a short IN list.
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfId)
          _collectionSquareImagePath.put(_key, null)
          val _key_1: Long = _stmt.getLong(_columnIndexOfId)
          _collectionStoryImagePath.put(_key_1, null)
        }
        _stmt.reset()
        __fetchRelationshipDownloadedSquareEffectAscomIxnerexFontlyDataDbEffectDownloadedSquareEffect(_connection,
            _collectionSquareImagePath)
        __fetchRelationshipDownloadedStoryEffectAscomIxnerexFontlyDataDbEffectDownloadedStoryEffect(_connection,
            _collectionStoryImagePath)
        val _result: EffectWithFiles?
        if (_stmt.step()) {
          val _tmpSquareImagePathRelation: DownloadedSquareEffect?
          val _key_2: Long = _stmt.getLong(_columnIndexOfId)
          // The first pass put this row's id into the array, so the branch is normally taken and
          // returns the found marker or null; the else yields null for a key that is absent.
          if (_collectionSquareImagePath.containsKey(_key_2)) {
            _tmpSquareImagePathRelation = _collectionSquareImagePath.get(_key_2)
          } else {
            _tmpSquareImagePathRelation = null
          }
          val _tmpStoryImagePathRelation: DownloadedStoryEffect?
          val _key_3: Long = _stmt.getLong(_columnIndexOfId)
          if (_collectionStoryImagePath.containsKey(_key_3)) {
            _tmpStoryImagePathRelation = _collectionStoryImagePath.get(_key_3)
          } else {
            _tmpStoryImagePathRelation = null
          }
          val _tmpEffectDbEntity: EffectDbEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpSquareImageUrl: String
          _tmpSquareImageUrl = _stmt.getText(_columnIndexOfSquareImageUrl)
          val _tmpStoryImageUrl: String
          _tmpStoryImageUrl = _stmt.getText(_columnIndexOfStoryImageUrl)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          _tmpEffectDbEntity = EffectDbEntity(_tmpId,_tmpCreatedAt,_tmpSquareImageUrl,_tmpStoryImageUrl,_tmpTitle,_tmpUpdatedAt,_tmpCategoryId)
          _result =
              EffectWithFiles(_tmpEffectDbEntity,_tmpSquareImagePathRelation,_tmpStoryImagePathRelation)
        } else {
          // No matching row yields null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits all categories and re-runs only when EffectCategoryDbEntity changes; the false flag
   * skips the transaction, because this is a single query with no relation fetch.
   */
  public override fun getAllCategories(): Flow<List<EffectCategoryDbEntity>> {
    val _sql: String = "SELECT * FROM EffectCategoryDbEntity"
    return createFlow(__db, false, arrayOf("EffectCategoryDbEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<EffectCategoryDbEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EffectCategoryDbEntity
          val _tmpId: Int
          // Same Long-to-Int narrowing as for effect ids.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = EffectCategoryDbEntity(_tmpId,_tmpCreatedAt,_tmpTitle,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a list holding at most one effect, or an empty list when the table has no rows;
   * without ORDER BY, the row picked is left to SQLite. It is read-only and runs outside a
   * transaction because it is a single query.
   */
  public override suspend fun getOne(): List<EffectDbEntity> {
    val _sql: String = "SELECT * FROM EffectDbEntity limit 1 "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfSquareImageUrl: Int = getColumnIndexOrThrow(_stmt, "squareImageUrl")
        val _columnIndexOfStoryImageUrl: Int = getColumnIndexOrThrow(_stmt, "storyImageUrl")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _result: MutableList<EffectDbEntity> = mutableListOf()
        // Because of LIMIT 1, the loop runs at most once.
        while (_stmt.step()) {
          val _item: EffectDbEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpSquareImageUrl: String
          _tmpSquareImageUrl = _stmt.getText(_columnIndexOfSquareImageUrl)
          val _tmpStoryImageUrl: String
          _tmpStoryImageUrl = _stmt.getText(_columnIndexOfStoryImageUrl)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          _item = EffectDbEntity(_tmpId,_tmpCreatedAt,_tmpSquareImageUrl,_tmpStoryImageUrl,_tmpTitle,_tmpUpdatedAt,_tmpCategoryId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Example: categoryId 3 binds 3, so only rows with categoryId 3 are read. The Flow still
   * re-emits on any change to the three listed tables, including changes to rows of other
   * categories.
   */
  public override fun getForCategory(categoryId: Int): Flow<List<EffectWithFiles>> {
    val _sql: String = "SELECT * FROM EffectDbEntity where categoryId = ?"
    return createFlow(__db, true, arrayOf("DownloadedSquareEffect", "DownloadedStoryEffect",
        "EffectDbEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The bound value survives the reset() below, so both passes see the same category filter.
        _stmt.bindLong(_argIndex, categoryId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfSquareImageUrl: Int = getColumnIndexOrThrow(_stmt, "squareImageUrl")
        val _columnIndexOfStoryImageUrl: Int = getColumnIndexOrThrow(_stmt, "storyImageUrl")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _collectionSquareImagePath: LongSparseArray<DownloadedSquareEffect?> =
            LongSparseArray<DownloadedSquareEffect?>()
        val _collectionStoryImagePath: LongSparseArray<DownloadedStoryEffect?> =
            LongSparseArray<DownloadedStoryEffect?>()
        // Gathers ids for the relation fetch, limited to the chosen category.
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfId)
          _collectionSquareImagePath.put(_key, null)
          val _key_1: Long = _stmt.getLong(_columnIndexOfId)
          _collectionStoryImagePath.put(_key_1, null)
        }
        _stmt.reset()
        __fetchRelationshipDownloadedSquareEffectAscomIxnerexFontlyDataDbEffectDownloadedSquareEffect(_connection,
            _collectionSquareImagePath)
        __fetchRelationshipDownloadedStoryEffectAscomIxnerexFontlyDataDbEffectDownloadedStoryEffect(_connection,
            _collectionStoryImagePath)
        val _result: MutableList<EffectWithFiles> = mutableListOf()
        // Builds the items as in getAllFilters, over the same filtered rows.
        while (_stmt.step()) {
          val _item: EffectWithFiles
          val _tmpEffectDbEntity: EffectDbEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpSquareImageUrl: String
          _tmpSquareImageUrl = _stmt.getText(_columnIndexOfSquareImageUrl)
          val _tmpStoryImageUrl: String
          _tmpStoryImageUrl = _stmt.getText(_columnIndexOfStoryImageUrl)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          _tmpEffectDbEntity = EffectDbEntity(_tmpId,_tmpCreatedAt,_tmpSquareImageUrl,_tmpStoryImageUrl,_tmpTitle,_tmpUpdatedAt,_tmpCategoryId)
          val _tmpSquareImagePathRelation: DownloadedSquareEffect?
          val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfId)
          _tmpSquareImagePathRelation = _collectionSquareImagePath.get(_tmpKey_1)
          val _tmpStoryImagePathRelation: DownloadedStoryEffect?
          val _tmpKey_2: Long = _stmt.getLong(_columnIndexOfId)
          _tmpStoryImagePathRelation = _collectionStoryImagePath.get(_tmpKey_2)
          _item =
              EffectWithFiles(_tmpEffectDbEntity,_tmpSquareImagePathRelation,_tmpStoryImagePathRelation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills _map in place: for each key that also has a row in DownloadedSquareEffect, the null
   * value is replaced by a DownloadedSquareEffect built from that id, and keys with no row keep
   * null. The callers read the filled array afterwards, so nothing is returned.
   */
  private fun __fetchRelationshipDownloadedSquareEffectAscomIxnerexFontlyDataDbEffectDownloadedSquareEffect(_connection: SQLiteConnection,
      _map: LongSparseArray<DownloadedSquareEffect?>) {
    // With no effect ids there is nothing to look up, so no query is prepared.
    if (_map.isEmpty()) {
      return
    }
    // Each query is kept to at most 999 ? placeholders. recursiveFetchLongSparseArray splits a
    // larger map into smaller maps and calls this method on each, so the callers see the filled
    // values in _map when it returns. Example: 2500 keys would run as batches of 999, 999 and 502.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipDownloadedSquareEffectAscomIxnerexFontlyDataDbEffectDownloadedSquareEffect(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id` FROM `DownloadedSquareEffect` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    // Writes one ? per key, separated by commas; for 3 keys the SQL ends in IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // keyAt walks the keys in index order and binds them to placeholders 1 through n, matching the
    // count written by appendPlaceholders.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // -1 means the result has no id column; the method then returns with every value still null,
      // and the finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // The query selects only `id`, so it is column 0; the same column supplies both the lookup
      // key and the marker's own id.
      val _columnIndexOfId: Int = 0
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_itemKeyIndex)
        // Only keys that were requested are written, so a returned row can never add a new entry
        // to _map.
        if (_map.containsKey(_key)) {
          val _item_1: Int?
          _item_1 = _stmt.getLong(_columnIndexOfId).toInt()
          _map.put(_key, DownloadedSquareEffect(_item_1))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Works like the square helper, but queries DownloadedStoryEffect and fills the story array,
   * with the same empty check, 999-key batching and id-only column.
   */
  private fun __fetchRelationshipDownloadedStoryEffectAscomIxnerexFontlyDataDbEffectDownloadedStoryEffect(_connection: SQLiteConnection,
      _map: LongSparseArray<DownloadedStoryEffect?>) {
    if (_map.isEmpty()) {
      return
    }
    // Batches larger maps exactly as the square helper does, so each query stays within 999
    // placeholders.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipDownloadedStoryEffectAscomIxnerexFontlyDataDbEffectDownloadedStoryEffect(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id` FROM `DownloadedStoryEffect` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // A missing id column leaves every story relation null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_key)) {
          val _item_1: Int?
          _item_1 = _stmt.getLong(_columnIndexOfId).toInt()
          _map.put(_key, DownloadedStoryEffect(_item_1))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Every column is bound and read directly as Long or String, so no type converter classes are
     * needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
