/*
 * Implements CachedFilesDao over a RoomDatabase. Writes go through one prepared insert adapter,
 * one-shot reads run in performSuspending, and observed reads use createFlow, which re-runs the
 * query whenever the CachedFile table changes. Every read maps columns by name into CachedFile and
 * turns the cacheStatus text back into an enum, throwing on unknown text.
 */
package com.garlero.network.cache.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.garlero.network.cache.db.entity.CacheStatus
import com.garlero.network.cache.db.entity.CachedFile
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names =
    arrayOf(
        "CAST_NEVER_SUCCEEDS",
        "UNCHECKED_CAST",
        "DEPRECATION",
        "REDUNDANT_PROJECTION",
        "REMOVAL"))
class CachedFilesDao_Impl(
  __db: RoomDatabase,
) : CachedFilesDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCachedFile: EntityInsertAdapter<CachedFile>
  init {
    this.__db = __db
    this.__insertAdapterOfCachedFile = object : EntityInsertAdapter<CachedFile>() {
      // nullif turns an id of 0 into NULL so SQLite assigns the next id; any other id hits the
      // primary key and REPLACE puts the new row in its place, e.g. id 3 overwrites row 3.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `CachedFile` (`id`,`url`,`cacheStatus`,`fileExtension`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CachedFile) {
        // Bind positions follow the column order in the query above.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.url)
        // Status is stored as its enum name, the same strings __CacheStatus_stringToEnum accepts.
        statement.bindText(3, __CacheStatus_enumToString(entity.cacheStatus))
        statement.bindText(4, entity.fileExtension)
      }
    }
  }

  /**
   * Runs as a writable transaction; insertAndReturnId returns the id of the new or replaced row.
   */
  public override suspend fun insert(file: CachedFile): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfCachedFile.insertAndReturnId(_connection, file)
    _result
  }

  public override fun getAll(): Flow<List<CachedFile>> {
    val _sql: String = "SELECT * FROM CachedFile "
    // The query re-runs and emits again on every change to CachedFile, not only on changes to the
    // rows it returns.
    return createFlow(__db, false, arrayOf("CachedFile")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, so a missing column throws instead of reading the wrong
        // index.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfCacheStatus: Int = getColumnIndexOrThrow(_stmt, "cacheStatus")
        val _columnIndexOfFileExtension: Int = getColumnIndexOrThrow(_stmt, "fileExtension")
        val _result: MutableList<CachedFile> = mutableListOf()
        while (_stmt.step()) {
          val _item: CachedFile
          val _tmpId: Int
          // SQLite returns a 64-bit value here; toInt keeps only its low 32 bits.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpCacheStatus: CacheStatus
          _tmpCacheStatus = __CacheStatus_stringToEnum(_stmt.getText(_columnIndexOfCacheStatus))
          val _tmpFileExtension: String
          _tmpFileExtension = _stmt.getText(_columnIndexOfFileExtension)
          _item = CachedFile(_tmpId, _tmpUrl, _tmpCacheStatus, _tmpFileExtension)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when mapping throws.
        _stmt.close()
      }
    }
  }

  public override fun getByUrl(url: String): Flow<CachedFile?> {
    val _sql: String = "SELECT * FROM CachedFile WHERE url = ?"
    return createFlow(__db, false, arrayOf("CachedFile")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, url)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfCacheStatus: Int = getColumnIndexOrThrow(_stmt, "cacheStatus")
        val _columnIndexOfFileExtension: Int = getColumnIndexOrThrow(_stmt, "fileExtension")
        // Only the first matching row is read; url has no unique constraint, so other rows with
        // the same URL are ignored, and no match gives null.
        val _result: CachedFile?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpCacheStatus: CacheStatus
          _tmpCacheStatus = __CacheStatus_stringToEnum(_stmt.getText(_columnIndexOfCacheStatus))
          val _tmpFileExtension: String
          _tmpFileExtension = _stmt.getText(_columnIndexOfFileExtension)
          _result = CachedFile(_tmpId, _tmpUrl, _tmpCacheStatus, _tmpFileExtension)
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
   * Runs read-only outside a transaction and, unlike getByUrl, reads once.
   */
  public override suspend fun getById(id: Int): CachedFile = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM CachedFile WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfCacheStatus: Int = getColumnIndexOrThrow(_stmt, "cacheStatus")
      val _columnIndexOfFileExtension: Int = getColumnIndexOrThrow(_stmt, "fileExtension")
      val _result: CachedFile
      if (_stmt.step()) {
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpUrl: String
        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        val _tmpCacheStatus: CacheStatus
        _tmpCacheStatus = __CacheStatus_stringToEnum(_stmt.getText(_columnIndexOfCacheStatus))
        val _tmpFileExtension: String
        _tmpFileExtension = _stmt.getText(_columnIndexOfFileExtension)
        _result = CachedFile(_tmpId, _tmpUrl, _tmpCacheStatus, _tmpFileExtension)
      } else {
        // A missing id throws IllegalStateException instead of returning null.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.garlero.network.cache.db.entity.CachedFile>.")
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * The when covers every enum constant, so adding a constant without a mapping here fails to
   * compile.
   */
  private fun __CacheStatus_enumToString(_value: CacheStatus): String = when (_value) {
    CacheStatus.NONE -> "NONE"
    CacheStatus.ERROR -> "ERROR"
    CacheStatus.CACHED -> "CACHED"
    CacheStatus.IN_PROGRESS -> "IN_PROGRESS"
  }

  /**
   * Text outside the four names, e.g. a lower-case status, throws, so any read that reaches such a
   * row fails.
   */
  private fun __CacheStatus_stringToEnum(_value: String): CacheStatus = when (_value) {
    "NONE" -> CacheStatus.NONE
    "ERROR" -> CacheStatus.ERROR
    "CACHED" -> CacheStatus.CACHED
    "IN_PROGRESS" -> CacheStatus.IN_PROGRESS
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
