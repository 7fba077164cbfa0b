/*
 * Runs the colour DAO on Room. One insert adapter writes ColorEntity rows with INSERT OR REPLACE,
 * and two readers map rows back into ColorEntity objects. getColors returns a Flow that re-runs
 * whenever ColorEntity changes, while getOneColor is a single suspending read capped at one row.
 * Both readers look up column indices by name, narrow the stored 64-bit integers to Int, and turn
 * SQL NULL in gradientEnd into null. The insert binds its parameters in the same order as the
 * column list in createQuery, so the SQL and the bind indices must change together.
 */
package com.ixnerex.fontly.data.db.colors

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.ixnerex.fontly.data.db.colors.model.ColorEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ColorsDao_Impl(
  __db: RoomDatabase,
) : ColorsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfColorEntity: EntityInsertAdapter<ColorEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfColorEntity = object : EntityInsertAdapter<ColorEntity>() {
      // OR REPLACE makes a row whose id already exists overwrite the stored one instead of
      // failing; if one list holds the same id twice, the later entry's values remain.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ColorEntity` (`id`,`textColor`,`color`,`gradientEnd`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ColorEntity) {
        // Parameter indices are 1-based and follow the column list: id=1, textColor=2, color=3,
        // gradientEnd=4.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.textColor.toLong())
        statement.bindLong(3, entity.color.toLong())
        val _tmpGradientEnd: Int? = entity.gradientEnd
        // A null gradient is bound as SQL NULL, which the nullable column accepts.
        if (_tmpGradientEnd == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpGradientEnd.toLong())
        }
      }
    }
  }

  /**
   * Runs as a write inside a transaction, so a failure partway through the list rolls back the
   * whole batch; an empty list inserts nothing.
   */
  public override suspend fun insertAllColors(fonts: List<ColorEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfColorEntity.insert(_connection, fonts)
  }

  public override fun getColors(): Flow<List<ColorEntity>> {
    val _sql: String = "SELECT * FROM ColorEntity"
    // The block re-runs and emits a fresh list each time ColorEntity is invalidated; the statement
    // is closed in finally even if mapping throws.
    return createFlow(__db, false, arrayOf("ColorEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTextColor: Int = getColumnIndexOrThrow(_stmt, "textColor")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfGradientEnd: Int = getColumnIndexOrThrow(_stmt, "gradientEnd")
        val _result: MutableList<ColorEntity> = mutableListOf()
        // Each step moves to the next row, so an empty table yields an empty list.
        while (_stmt.step()) {
          val _item: ColorEntity
          val _tmpId: Int
          // toInt keeps only the low 32 bits; values written by the adapter came from Int and
          // round-trip intact, but a stored 4294967295 would read back as -1.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTextColor: Int
          _tmpTextColor = _stmt.getLong(_columnIndexOfTextColor).toInt()
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          val _tmpGradientEnd: Int?
          if (_stmt.isNull(_columnIndexOfGradientEnd)) {
            _tmpGradientEnd = null
          } else {
            _tmpGradientEnd = _stmt.getLong(_columnIndexOfGradientEnd).toInt()
          }
          _item = ColorEntity(_tmpId,_tmpTextColor,_tmpColor,_tmpGradientEnd)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getOneColor(): List<ColorEntity> {
    // LIMIT 1 caps the list at zero or one element, and with no ORDER BY, SQLite does not fix
    // which row comes back.
    val _sql: String = "SELECT * FROM ColorEntity limit 1 "
    // A read-only access run outside a transaction, returning the list once instead of observing
    // changes.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTextColor: Int = getColumnIndexOrThrow(_stmt, "textColor")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfGradientEnd: Int = getColumnIndexOrThrow(_stmt, "gradientEnd")
        val _result: MutableList<ColorEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ColorEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTextColor: Int
          _tmpTextColor = _stmt.getLong(_columnIndexOfTextColor).toInt()
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          val _tmpGradientEnd: Int?
          if (_stmt.isNull(_columnIndexOfGradientEnd)) {
            _tmpGradientEnd = null
          } else {
            _tmpGradientEnd = _stmt.getLong(_columnIndexOfGradientEnd).toInt()
          }
          _item = ColorEntity(_tmpId,_tmpTextColor,_tmpColor,_tmpGradientEnd)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every mapped field is an Int or Int?, which SQLite stores directly;
     * ColorsDB_Impl registers this list for the DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
