/*
 * Stores bookmarked gradient colours in the Room table bookmarked_colors, and turns each
 * GradientColor into text and back through a ColorDBConverters instance that it fetches lazily.
 * The three write methods (insert, delete by entity id and delete by colour) run as suspending
 * write transactions through performSuspending. The two reads return Flows built by createFlow,
 * and these run their query again whenever bookmarked_colors is marked as changed. Queries match
 * colours by their converted string, so two colours count as equal only when the converter gives
 * them identical text.
 */
package com.garlero.colorlist.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.garlero.engine.model.GradientColor
import kotlin.Lazy
import kotlin.collections.listOf
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
public class BookmarkedColorDao_Impl(
    __db: RoomDatabase,
) : BookmarkedColorDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfBookmarkedColor: EntityInsertAdapter<BookmarkedColor>

  private val __deleteAdapterOfBookmarkedColor: EntityDeleteOrUpdateAdapter<BookmarkedColor>

  /**
   * The converter comes from the database on first use, and this throws if none is registered;
   * getRequiredConverters names the class Room must supply.
   */
  private val __colorDBConverters: Lazy<ColorDBConverters> = lazy {
    __db.getTypeConverter(ColorDBConverters::class) ?:
        error("Required value was null.")
  }

  init {
    this.__db = __db
    this.__insertAdapterOfBookmarkedColor = object : EntityInsertAdapter<BookmarkedColor>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `bookmarked_colors` (`id`,`color`,`timestamp`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BookmarkedColor) {
        statement.bindLong(1, entity.id)
        val _tmpColor: String? = __colorDBConverters().gradientColorToString(entity.color)
        // A colour the converter maps to null is stored as SQL NULL.
        if (_tmpColor == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpColor)
        }
        statement.bindLong(3, entity.timestamp)
      }
    }
    this.__deleteAdapterOfBookmarkedColor = object : EntityDeleteOrUpdateAdapter<BookmarkedColor>() {
      // Only the id is matched, so the entity's colour and timestamp play no part, and an id with
      // no row deletes nothing.
      protected override fun createQuery(): String = "DELETE FROM `bookmarked_colors` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BookmarkedColor) {
        statement.bindLong(1, entity.id)
      }
    }
  }

  public override suspend fun insertBookmarkedColor(color: BookmarkedColor): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBookmarkedColor.insert(_connection, color)
  }

  public override suspend fun deleteBookmarkedColor(color: BookmarkedColor): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfBookmarkedColor.handle(_connection, color)
  }

  public override fun getAllBookmarkedColors(): Flow<List<BookmarkedColor>> {
    // Newest bookmarks come first.
    val _sql: String = "SELECT * FROM bookmarked_colors ORDER BY timestamp DESC"
    // The table name list is what makes the flow emit again after writes to bookmarked_colors.
    return createFlow(__db, false, arrayOf("bookmarked_colors")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name, so the column order of SELECT * doesn't matter, and a
        // missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<BookmarkedColor> = mutableListOf()
        while (_stmt.step()) {
          val _item: BookmarkedColor
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpColor: GradientColor
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfColor)
          }
          // A stored NULL, or text the converter can't turn back into a colour, throws here and
          // fails the whole flow emission.
          _tmpColor = __colorDBConverters().stringToGradientColor(_tmp) ?:
              error("Expected NON-NULL 'com.garlero.engine.model.GradientColor', but it was NULL.")
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item = BookmarkedColor(_tmpId, _tmpColor, _tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when mapping a row throws.
        _stmt.close()
      }
    }
  }

  public override fun isColorBookmarked(color: GradientColor): Flow<Boolean> {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM bookmarked_colors WHERE color = ?)"
    return createFlow(__db, false, arrayOf("bookmarked_colors")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmpColor: String? = __colorDBConverters().gradientColorToString(color)
        if (_tmpColor == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmpColor)
        }
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          // EXISTS always yields 0 or 1, so any nonzero value means at least one match.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike the entity overload, this removes every row whose stored text equals the converted
   * colour, whatever its id; zero matches is not an error.
   */
  public override suspend fun deleteBookmarkedColor(color: GradientColor): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM bookmarked_colors WHERE color = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _tmpColor: String? = __colorDBConverters().gradientColorToString(color)
      if (_tmpColor == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindText(1, _tmpColor)
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The first call triggers the lazy converter lookup, and later calls reuse that instance.
   */
  private fun __colorDBConverters(): ColorDBConverters = __colorDBConverters.value

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = listOf(ColorDBConverters::class)
  }
}
