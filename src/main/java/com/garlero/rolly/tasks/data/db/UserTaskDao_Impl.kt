/*
 * Implements UserTaskDao with explicit SQL on Room's SQLite driver API. Reads map columns by name
 * into UserTaskEntity, and writes bind values by position. Every statement is prepared inside a
 * connection block and closed in finally, so a failed read still releases it. getAll returns a
 * Flow that reruns its query whenever the table changes, while each suspend method runs once per
 * call.
 */
package com.garlero.rolly.tasks.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "DEPRECATION")
public class UserTaskDao_Impl(
  __db: RoomDatabase,
) : UserTaskDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfUserTaskEntity: EntityInsertAdapter<UserTaskEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfUserTaskEntity = object : EntityInsertAdapter<UserTaskEntity>() {
      // OR REPLACE makes an insert with an existing id overwrite that row, including its
      // createdDate.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `UserTaskEntity` (`id`,`data`,`createdDate`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserTaskEntity) {
        // Placeholders are 1-based and follow the column list: id, data, createdDate.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.data)
        statement.bindLong(3, entity.createdDate)
      }
    }
  }

  public override suspend fun insert(task: UserTaskEntity): Unit {
    // false, true asks for a writable connection inside a transaction; getById passes true, false
    // for a read-only one without a transaction.
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfUserTaskEntity.insert(_connection, task)
    }
  }

  public override fun getAll(): Flow<List<UserTaskEntity>> {
    val _sql: String = "SELECT * FROM UserTaskEntity ORDER BY createdDate ASC"
    // Listing the table lets Room rerun the query and emit a new list after each change to
    // UserTaskEntity.
    return createFlow(__db, false, arrayOf("UserTaskEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name, so SELECT * still maps correctly whatever the column
        // order; a missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _result: MutableList<UserTaskEntity> = mutableListOf()
        // An empty table gives an empty list, never null.
        while (_stmt.step()) {
          val _item: UserTaskEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpData: String
          _tmpData = _stmt.getText(_columnIndexOfData)
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          _item = UserTaskEntity(_tmpId,_tmpData,_tmpCreatedDate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getById(id: String): UserTaskEntity? {
    val _sql: String = "SELECT * FROM UserTaskEntity WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _result: UserTaskEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpData: String
          _tmpData = _stmt.getText(_columnIndexOfData)
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          _result = UserTaskEntity(_tmpId,_tmpData,_tmpCreatedDate)
        } else {
          // No matching row yields null, which the repository treats as a new task and stamps with
          // the current time.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(id: String): Unit {
    val _sql: String = "DELETE FROM UserTaskEntity WHERE id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // One step runs the delete; an unknown id removes nothing and raises no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * All columns are String or Long, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
