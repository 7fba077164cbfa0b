/*
 * Room-style data access for filters, their categories and a table of downloaded filter ids, built
 * around one RoomDatabase and three insert adapters created in init. Writes go through the
 * adapters as INSERT OR REPLACE inside a write transaction. Reads are either one-shot suspending
 * queries or Flows that rerun whenever the listed tables change. Each read that returns
 * FilterWithFile walks its result rows twice: the first pass collects every filter id, the shared
 * fetch helper then looks up matching DownloadedFilter rows in one batched query, and the second
 * pass pairs each FilterDbEntity with its match or null.
 */
package com.ixnerex.fontly.data.db.filters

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
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class FiltersDao_Impl(
  __db: RoomDatabase,
) : FiltersDao {
  /**
   * Every query and write in this class runs against this database, through connections that the
   * Room helpers hand to each block.
   */
  private val __db: RoomDatabase

  /**
   * Binds FilterDbEntity fields to the six columns in the order the INSERT lists them; a row that
   * clashes on a key or unique constraint replaces the old one instead of failing.
   */
  private val __insertAdapterOfFilterDbEntity: EntityInsertAdapter<FilterDbEntity>

  /**
   * Same pattern as the filter adapter, but for the four category columns.
   */
  private val __insertAdapterOfFilterCategoryDbEntity: EntityInsertAdapter<FilterCategoryDbEntity>

  /**
   * A DownloadedFilter carries only an id, so inserting one records that id as downloaded;
   * inserting the same id again replaces the row, leaving one copy.
   */
  private val __insertAdapterOfDownloadedFilter: EntityInsertAdapter<DownloadedFilter>
  init {
    this.__db = __db
    this.__insertAdapterOfFilterDbEntity = object : EntityInsertAdapter<FilterDbEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `FilterDbEntity` (`id`,`categoryId`,`createdAt`,`updatedAt`,`fileAndroidUrl`,`title`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FilterDbEntity) {
        // Placeholder indexes start at 1 and must follow the column order in createQuery, not the
        // field order of the entity; id and categoryId are Int and are widened to Long for
        // binding.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.categoryId.toLong())
        statement.bindLong(3, entity.createdAt)
        statement.bindLong(4, entity.updatedAt)
        statement.bindText(5, entity.fileAndroidUrl)
        statement.bindText(6, entity.title)
      }
    }
    this.__insertAdapterOfFilterCategoryDbEntity = object : EntityInsertAdapter<FilterCategoryDbEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `FilterCategoryDbEntity` (`id`,`createdAt`,`updatedAt`,`title`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FilterCategoryDbEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.createdAt)
        statement.bindLong(3, entity.updatedAt)
        statement.bindText(4, entity.title)
      }
    }
    this.__insertAdapterOfDownloadedFilter = object : EntityInsertAdapter<DownloadedFilter>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DownloadedFilter` (`id`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadedFilter) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
  }

  /**
   * The whole list is inserted on one connection inside a write transaction (read-only false,
   * transaction true), so a failure part way rolls back the earlier rows of the same call.
   */
  public override suspend fun insertAllFilters(filters: List<FilterDbEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFilterDbEntity.insert(_connection, filters)
  }

  public override suspend fun insertAllCategories(filters: List<FilterCategoryDbEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFilterCategoryDbEntity.insert(_connection, filters)
  }

  /**
   * Marks one filter as downloaded; because the DownloadedFilter table is observed by
   * getAllFilters and getFiltersForCategory, this insert makes both Flows emit again.
   */
  public override suspend fun insertDownloadedFilter(downloadedFilter: DownloadedFilter): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDownloadedFilter.insert(_connection, downloadedFilter)
  }

  public override fun getAllFilters(): Flow<List<FilterWithFile>> {
    val _sql: String = "SELECT * FROM FilterDbEntity"
    // The Flow watches both tables, so a new download or a changed filter reruns the block; the
    // block runs inside a transaction so both passes and the batched lookup see the same data.
    return createFlow(__db, true, arrayOf("DownloadedFilter", "FilterDbEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // getColumnIndexOrThrow fails at once if the table lacks a column, rather than reading a
        // wrong index later.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfFileAndroidUrl: Int = getColumnIndexOrThrow(_stmt, "fileAndroidUrl")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        // Keys are the filter ids, each first mapped to null; the fetch helper later replaces the
        // null for every id that exists in DownloadedFilter.
        val _collectionDownloadedFile: LongSparseArray<DownloadedFilter?> = LongSparseArray<DownloadedFilter?>()
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
          _collectionDownloadedFile.put(_tmpKey, null)
        }
        // Rewinds the statement so the second pass reads the same rows again; without it the
        // second loop would find no rows and return an empty list.
        _stmt.reset()
        __fetchRelationshipDownloadedFilterAscomIxnerexFontlyDataDbFiltersDownloadedFilter(_connection, _collectionDownloadedFile)
        val _result: MutableList<FilterWithFile> = mutableListOf()
        while (_stmt.step()) {
          val _item: FilterDbEntity
          val _tmpId: Int
          // The id is read as Long and narrowed to Int, so a stored value outside the Int range
          // would wrap.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpFileAndroidUrl: String
          _tmpFileAndroidUrl = _stmt.getText(_columnIndexOfFileAndroidUrl)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          // The constructor takes id, createdAt, fileAndroidUrl, title, updatedAt, categoryId, an
          // order that differs from both the INSERT column order and the table's column order.
          _item = FilterDbEntity(_tmpId,_tmpCreatedAt,_tmpFileAndroidUrl,_tmpTitle,_tmpUpdatedAt,_tmpCategoryId)
          val _tmpDownloadedFilesReturning: DownloadedFilter?
          val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfId)
          // Worked case: filter rows with ids 3 and 7 while DownloadedFilter holds only 7 give the
          // map {3: null, 7: DownloadedFilter(7)}, so the list becomes (filter 3, null) and
          // (filter 7, DownloadedFilter(7)).
          _tmpDownloadedFilesReturning = _collectionDownloadedFile.get(_tmpKey_1)
          _result.add(FilterWithFile(_item,_tmpDownloadedFilesReturning))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot version of getAllFilters: it runs once as a read-only transaction and returns the
   * list directly instead of a Flow.
   */
  public override suspend fun getAllFiltersSync(): List<FilterWithFile> = performSuspending(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM FilterDbEntity"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfFileAndroidUrl: Int = getColumnIndexOrThrow(_stmt, "fileAndroidUrl")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
      val _collectionDownloadedFile: LongSparseArray<DownloadedFilter?> = LongSparseArray<DownloadedFilter?>()
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
        _collectionDownloadedFile.put(_tmpKey, null)
      }
      _stmt.reset()
      __fetchRelationshipDownloadedFilterAscomIxnerexFontlyDataDbFiltersDownloadedFilter(_connection, _collectionDownloadedFile)
      val _result: MutableList<FilterWithFile> = mutableListOf()
      while (_stmt.step()) {
        val _item: FilterDbEntity
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpFileAndroidUrl: String
        _tmpFileAndroidUrl = _stmt.getText(_columnIndexOfFileAndroidUrl)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpCategoryId: Int
        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
        _item = FilterDbEntity(_tmpId,_tmpCreatedAt,_tmpFileAndroidUrl,_tmpTitle,_tmpUpdatedAt,_tmpCategoryId)
        val _tmpDownloadedFilesReturning: DownloadedFilter?
        val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfId)
        _tmpDownloadedFilesReturning = _collectionDownloadedFile.get(_tmpKey_1)
        _result.add(FilterWithFile(_item,_tmpDownloadedFilesReturning))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Uses the same two-pass lookup as the list queries; only the first matching row becomes the
   * result, and null is returned when no filter has this id.
   */
  public override suspend fun getFilterById(id: Int): FilterWithFile? = performSuspending(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM FilterDbEntity where id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Bound before the first pass; reset later keeps this binding, so the second pass filters on
      // the same id.
      _stmt.bindLong(_argIndex, id.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfFileAndroidUrl: Int = getColumnIndexOrThrow(_stmt, "fileAndroidUrl")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
      val _collectionDownloadedFile: LongSparseArray<DownloadedFilter?> = LongSparseArray<DownloadedFilter?>()
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
        _collectionDownloadedFile.put(_tmpKey, null)
      }
      _stmt.reset()
      __fetchRelationshipDownloadedFilterAscomIxnerexFontlyDataDbFiltersDownloadedFilter(_connection, _collectionDownloadedFile)
      val _result: FilterWithFile?
      if (_stmt.step()) {
        val _item: FilterDbEntity
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpFileAndroidUrl: String
        _tmpFileAndroidUrl = _stmt.getText(_columnIndexOfFileAndroidUrl)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpCategoryId: Int
        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
        _item = FilterDbEntity(_tmpId,_tmpCreatedAt,_tmpFileAndroidUrl,_tmpTitle,_tmpUpdatedAt,_tmpCategoryId)
        val _tmpDownloadedFilesReturning: DownloadedFilter?
        val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfId)
        _tmpDownloadedFilesReturning = _collectionDownloadedFile.get(_tmpKey_1)
        _result = FilterWithFile(_item,_tmpDownloadedFilesReturning)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * No relation lookup here, so the Flow watches only the category table and runs without a
   * transaction.
   */
  public override fun getAllCategories(): Flow<List<FilterCategoryDbEntity>> {
    val _sql: String = "SELECT * FROM FilterCategoryDbEntity"
    return createFlow(__db, false, arrayOf("FilterCategoryDbEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<FilterCategoryDbEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FilterCategoryDbEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = FilterCategoryDbEntity(_tmpId,_tmpCreatedAt,_tmpTitle,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs read-only and outside a transaction, returning a list of zero or one plain FilterDbEntity
   * with no download status; without ORDER BY, SQL does not fix which row LIMIT 1 picks.
   */
  public override suspend fun getOneFilter(): List<FilterDbEntity> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM FilterDbEntity limit 1 "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfFileAndroidUrl: Int = getColumnIndexOrThrow(_stmt, "fileAndroidUrl")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
      val _result: MutableList<FilterDbEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: FilterDbEntity
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpFileAndroidUrl: String
        _tmpFileAndroidUrl = _stmt.getText(_columnIndexOfFileAndroidUrl)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpCategoryId: Int
        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
        _item = FilterDbEntity(_tmpId,_tmpCreatedAt,_tmpFileAndroidUrl,_tmpTitle,_tmpUpdatedAt,_tmpCategoryId)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same as getAllFilters restricted to one category; the Flow still reruns on any change to
   * either table, including rows of other categories.
   */
  public override fun getFiltersForCategory(categoryId: Int): Flow<List<FilterWithFile>> {
    val _sql: String = "SELECT * FROM FilterDbEntity where categoryId = ?"
    return createFlow(__db, true, arrayOf("DownloadedFilter", "FilterDbEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The binding survives the reset between passes, so both passes read the same category.
        _stmt.bindLong(_argIndex, categoryId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfFileAndroidUrl: Int = getColumnIndexOrThrow(_stmt, "fileAndroidUrl")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _collectionDownloadedFile: LongSparseArray<DownloadedFilter?> = LongSparseArray<DownloadedFilter?>()
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
          _collectionDownloadedFile.put(_tmpKey, null)
        }
        _stmt.reset()
        __fetchRelationshipDownloadedFilterAscomIxnerexFontlyDataDbFiltersDownloadedFilter(_connection, _collectionDownloadedFile)
        val _result: MutableList<FilterWithFile> = mutableListOf()
        while (_stmt.step()) {
          val _item: FilterDbEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpFileAndroidUrl: String
          _tmpFileAndroidUrl = _stmt.getText(_columnIndexOfFileAndroidUrl)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          _item = FilterDbEntity(_tmpId,_tmpCreatedAt,_tmpFileAndroidUrl,_tmpTitle,_tmpUpdatedAt,_tmpCategoryId)
          val _tmpDownloadedFilesReturning: DownloadedFilter?
          val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfId)
          _tmpDownloadedFilesReturning = _collectionDownloadedFile.get(_tmpKey_1)
          _result.add(FilterWithFile(_item,_tmpDownloadedFilesReturning))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills _map in place: every key that has a row in DownloadedFilter gets that row, and every
   * other key stays null; the callers read the results from the map afterwards.
   */
  private fun __fetchRelationshipDownloadedFilterAscomIxnerexFontlyDataDbFiltersDownloadedFilter(_connection: SQLiteConnection, _map: LongSparseArray<DownloadedFilter?>) {
    // With no keys there is nothing to look up, and an IN () clause with no placeholders would not
    // be valid SQL.
    if (_map.isEmpty()) {
      return
    }
    // More than 999 keys would exceed SQLite's long-standing default limit on bound parameters, so
    // the keys are split into smaller maps, each fetched through this same method.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipDownloadedFilterAscomIxnerexFontlyDataDbFiltersDownloadedFilter(_connection, _tmpMap)
      }
      return
    }
    val _sb: StringBuilder = StringBuilder()
    _sb.append("SELECT `id` FROM `DownloadedFilter` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    // Appends one placeholder per key, with commas between them; for three keys the query ends in
    // IN (?,?,?).
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's index order, starting at placeholder 1, so the count always
    // matches the placeholders added above.
    for (_idx in 0 until _map.size()) {
      val _item: Long = _map.keyAt(_idx)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the id column is missing from the result, the method returns with every entry still
      // null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // The query selects only id, so the column holding the DownloadedFilter id is always index
      // 0.
      val _columnIndexOfId: Int = 0
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        // Only ids that were requested are written back; a returned row whose id is not in the map
        // is skipped.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DownloadedFilter
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          _item_1 = DownloadedFilter(_tmpId)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * This DAO's queries use only built-in column types, so it lists no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
