/*
 * Reads and writes BackgroundCategoryDbEntity rows through the given Room database. An insert
 * binds each entity field to one column, turning the image list into text and the premium flag
 * into 0 or 1. Both queries reverse that mapping row by row. getAll returns a Flow that reruns
 * whenever the table is invalidated, while getOne runs once as a suspending read.
 */
package com.ixnerex.backgrounds.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.ixnerex.backgrounds.data.db.model.BackGroundTypeConverter
import com.ixnerex.backgrounds.data.db.model.BackgroundCategoryDbEntity

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class BackgroundDao_Impl(
  __db: RoomDatabase,
) : BackgroundDao {
  private val __db: RoomDatabase

  /**
   * A single converter serves both directions, toJsonString on insert and toList on read, so the
   * two must stay inverses for the images column to round-trip.
   */
  private val __backGroundTypeConverter: BackGroundTypeConverter

  private val __insertAdapterOfBackgroundCategoryDbEntity:
      EntityInsertAdapter<BackgroundCategoryDbEntity>

  init {
    this.__db = __db
    this.__backGroundTypeConverter = BackGroundTypeConverter()
    // OR REPLACE means an entity whose id already exists overwrites that row instead of failing.
    this.__insertAdapterOfBackgroundCategoryDbEntity = object :
        EntityInsertAdapter<BackgroundCategoryDbEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `BackgroundCategoryDbEntity` (`id`,`title`,`imageUrl`,`images`,`premium`,`position`) VALUES (?,?,?,?,?,?)"

      // Bind indexes are 1-based and follow the column order in createQuery; changing one without
      // the other puts values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement,
          entity: BackgroundCategoryDbEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.imageUrl)
        val _tmp: String = __backGroundTypeConverter.toJsonString(entity.images)
        statement.bindText(4, _tmp)
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        val _tmp_1: Int = if (entity.premium) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        statement.bindLong(6, entity.position.toLong())
      }
    }
  }

  /**
   * The flags mark this as a write (not read-only) run inside one transaction; an empty list
   * writes no rows.
   */
  public override suspend fun insertAllBackGround(stickers: List<BackgroundCategoryDbEntity>): Unit
      = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBackgroundCategoryDbEntity.insert(_connection, stickers)
  }

  /**
   * Any write to BackgroundCategoryDbEntity makes the block run again and emit a fresh list; an
   * empty table emits an empty list.
   */
  public override fun getAll(): Flow<List<BackgroundCategoryDbEntity>> {
    val _sql: String = "SELECT * FROM BackgroundCategoryDbEntity "
    return createFlow(__db, false, arrayOf("BackgroundCategoryDbEntity"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per query rather than per row, and the
        // lookup throws if a column is missing.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfPremium: Int = getColumnIndexOrThrow(_stmt, "premium")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MutableList<BackgroundCategoryDbEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: BackgroundCategoryDbEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImages: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfImages)
          _tmpImages = __backGroundTypeConverter.toList(_tmp)
          val _tmpPremium: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPremium).toInt()
          // Any nonzero value reads as true, so a stored 2 would count as premium, though the
          // adapter only writes 0 or 1.
          _tmpPremium = _tmp_1 != 0
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _item =
              BackgroundCategoryDbEntity(_tmpId,_tmpTitle,_tmpImageUrl,_tmpImages,_tmpPremium,_tmpPosition)
          _result.add(_item)
        }
        _result
      } finally {
        // Closes the statement even when a lookup or conversion throws.
        _stmt.close()
      }
    })
  }

  /**
   * A one-off read-only query outside a transaction; unlike getAll, it does not observe later
   * changes.
   */
  public override suspend fun getOne(): List<BackgroundCategoryDbEntity> {
    // The returned list holds one row, or none when the table is empty; without ORDER BY, SQLite
    // picks the row.
    val _sql: String = "SELECT * FROM BackgroundCategoryDbEntity limit 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfPremium: Int = getColumnIndexOrThrow(_stmt, "premium")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MutableList<BackgroundCategoryDbEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: BackgroundCategoryDbEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImages: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfImages)
          _tmpImages = __backGroundTypeConverter.toList(_tmp)
          val _tmpPremium: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPremium).toInt()
          _tmpPremium = _tmp_1 != 0
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _item =
              BackgroundCategoryDbEntity(_tmpId,_tmpTitle,_tmpImageUrl,_tmpImages,_tmpPremium,_tmpPosition)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
