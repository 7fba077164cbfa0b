/*
 * Implements ThreadsDao on a Room database, keeping threads in the ThreadEntity table and their
 * messages in the ThreadMessageEntity table. The two insert adapters are built once in init and
 * reused by the insert methods. Each query prepares a statement, binds its arguments, turns every
 * row into an entity, and closes the statement in a finally block. One-shot calls go through
 * performSuspending, while the Flow-returning queries use createFlow, which runs the query again
 * whenever the named table changes. Enum fields are stored as their constant names through the
 * converter pairs at the end, so writes and reads must use the same spellings.
 */
package com.garlero.rolly.chat.threads.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import com.garlero.rolly.chat.oldchat.data.db.entity.SendingStatus
import com.garlero.rolly.chat.threads.data.db.entity.LocalStoredFile
import com.garlero.rolly.chat.threads.data.db.entity.ThreadBaseFeature
import com.garlero.rolly.chat.threads.data.db.entity.ThreadEntity
import com.garlero.rolly.chat.threads.data.db.entity.ThreadMessageEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class ThreadsDao_Impl(
  __db: RoomDatabase,
) : ThreadsDao {
  /**
   * The database that every method runs against, through performSuspending,
   * performInTransactionSuspending or createFlow.
   */
  private val __db: RoomDatabase

  /**
   * Builds the INSERT OR REPLACE statement for ThreadEntity rows and binds its values, reused by
   * insertChat.
   */
  private val __insertAdapterOfChatEntity: EntityInsertAdapter<ThreadEntity>

  /**
   * Builds the INSERT OR IGNORE statement for ThreadMessageEntity rows and binds its values,
   * reused by both message insert methods.
   */
  private val __insertAdapterOfChatMessageEntity: EntityInsertAdapter<ThreadMessageEntity>
  init {
    this.__db = __db
    // With OR REPLACE, a thread whose key collides with an existing row replaces that row instead
    // of raising a constraint error.
    this.__insertAdapterOfChatEntity = object : EntityInsertAdapter<ThreadEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ThreadEntity` (`threadId`,`title`,`createdDate`,`assistanceId`,`feature`) VALUES (?,?,?,?,?)"

      // The bind indices 1 to 5 must match the column order in createQuery; swapping two bindText
      // calls would store values in the wrong columns without any error.
      protected override fun bind(statement: SQLiteStatement, entity: ThreadEntity) {
        statement.bindText(1, entity.threadId)
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.createdDate)
        statement.bindText(4, entity.assistanceId)
        // The feature is stored as its constant name, for example PDF_SUMMARIZE becomes the text
        // "PDF_SUMMARIZE".
        statement.bindText(5, __ThreadBaseFeature_enumToString(entity.feature))
      }
    }
    // With OR IGNORE, a message that collides with a key or unique constraint is skipped silently,
    // so the existing row is kept unchanged.
    this.__insertAdapterOfChatMessageEntity = object : EntityInsertAdapter<ThreadMessageEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `ThreadMessageEntity` (`id`,`text`,`createdDate`,`role`,`threadId`,`hidden`,`status`,`name`,`mimeType`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ThreadMessageEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.text)
        statement.bindLong(3, entity.createdDate)
        statement.bindText(4, __Role_enumToString(entity.role))
        statement.bindText(5, entity.threadId)
        // SQLite has no boolean column type, so hidden is written as 1 for true and 0 for false,
        // and read back as true for any nonzero value.
        val _tmp: Int = if (entity.hidden) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindText(7, __SendingStatus_enumToString(entity.status))
        // The optional attached file is spread over the name and mimeType columns; when there is
        // no file, both columns are written as NULL so the read side rebuilds null.
        val _tmpLocalStoredFile: LocalStoredFile? = entity.localStoredFile
        if (_tmpLocalStoredFile != null) {
          statement.bindText(8, _tmpLocalStoredFile.name)
          statement.bindText(9, _tmpLocalStoredFile.mimeType)
        } else {
          statement.bindNull(8)
          statement.bindNull(9)
        }
      }
    }
  }

  /**
   * Runs the insert on a writable connection inside a transaction and returns the id that the
   * adapter reports for the inserted row.
   */
  public override suspend fun insertChat(chat: ThreadEntity): Long = performSuspending(__db, false,
      true) { _connection ->
    return@performSuspending __insertAdapterOfChatEntity.insertAndReturnId(_connection, chat)
  }

  /**
   * Inserts a single message with OR IGNORE semantics, so a duplicate does not throw.
   */
  public override suspend fun insertChatMessage(chatMessageEntity: ThreadMessageEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    return@performSuspending __insertAdapterOfChatMessageEntity.insertAndReturnId(_connection,
        chatMessageEntity)
  }

  /**
   * Inserts every message in the list within one transaction, so the batch is committed as a
   * whole; an empty list writes nothing.
   */
  public override suspend fun insertChatMessages(chatMessages: List<ThreadMessageEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChatMessageEntity.insert(_connection, chatMessages)
  }

  /**
   * Runs the interface's own replaceChatMessage body inside a single transaction, so all the
   * statements it issues commit or roll back together.
   */
  public override suspend fun replaceChatMessage(oldMessageId: String, chatMessageEntity: ThreadMessageEntity): Unit = performInTransactionSuspending(__db) {
    super@ThreadsDao_Impl.replaceChatMessage(oldMessageId, chatMessageEntity)
  }

  /**
   * Looks up one thread by key and returns null when no row matches.
   */
  public override suspend fun getThreadById(id: String): ThreadEntity? {
    val _sql: String = "SELECT * FROM ThreadEntity WHERE threadId = ?"
    // The arguments true and false request a read-only connection without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Each column position is resolved by name from the SELECT * result, and the call fails if
        // the table lacks that column.
        val _columnIndexOfThreadId: Int = getColumnIndexOrThrow(_stmt, "threadId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfAssistanceId: Int = getColumnIndexOrThrow(_stmt, "assistanceId")
        val _columnIndexOfFeature: Int = getColumnIndexOrThrow(_stmt, "feature")
        val _result: ThreadEntity?
        if (_stmt.step()) {
          val _tmpThreadId: String
          _tmpThreadId = _stmt.getText(_columnIndexOfThreadId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpAssistanceId: String
          _tmpAssistanceId = _stmt.getText(_columnIndexOfAssistanceId)
          val _tmpFeature: ThreadBaseFeature
          // An unknown feature text in the row throws IllegalArgumentException, which fails the
          // whole lookup rather than returning null.
          _tmpFeature = __ThreadBaseFeature_stringToEnum(_stmt.getText(_columnIndexOfFeature))
          _result = ThreadEntity(_tmpThreadId,_tmpTitle,_tmpCreatedDate,_tmpAssistanceId,_tmpFeature)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        // Closing in finally releases the native statement even when mapping a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * Emits every message of a thread and emits again whenever the ThreadMessageEntity table
   * changes; with no ORDER BY, row order is whatever SQLite returns.
   */
  public override fun getAllMessages(threadId: String): Flow<List<ThreadMessageEntity>> {
    val _sql: String = "SELECT * FROM ThreadMessageEntity where threadId = ?"
    // The false argument means the query does not run in a transaction, and the table array lists
    // what createFlow watches for changes.
    return createFlow(__db, false, arrayOf("ThreadMessageEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, threadId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfThreadId: Int = getColumnIndexOrThrow(_stmt, "threadId")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
        val _result: MutableList<ThreadMessageEntity> = mutableListOf()
        // Each step advances one row, and the loop ends once step returns false, so a thread with
        // no messages yields an empty list.
        while (_stmt.step()) {
          val _item: ThreadMessageEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpRole: Role
          _tmpRole = __Role_stringToEnum(_stmt.getText(_columnIndexOfRole))
          val _tmpThreadId_1: String
          _tmpThreadId_1 = _stmt.getText(_columnIndexOfThreadId)
          val _tmpHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
          // A stored 0 reads back as false; any other value, such as 1, reads back as true.
          _tmpHidden = _tmp != 0
          val _tmpStatus: SendingStatus
          _tmpStatus = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpLocalStoredFile: LocalStoredFile?
          if (_stmt.isNull(_columnIndexOfName) && _stmt.isNull(_columnIndexOfMimeType)) {
            _tmpLocalStoredFile = null
          } else {
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpMimeType: String
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
            _tmpLocalStoredFile = LocalStoredFile(_tmpName,_tmpMimeType)
          }
          _item = ThreadMessageEntity(_tmpId,_tmpText,_tmpCreatedDate,_tmpRole,_tmpThreadId_1,_tmpHidden,_tmpStatus,_tmpLocalStoredFile)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every stored thread and emits again whenever the ThreadEntity table changes; since it
   * watches only that table, message writes do not trigger a new emission.
   */
  public override fun getAllChats(): Flow<List<ThreadEntity>> {
    val _sql: String = "SELECT * FROM ThreadEntity "
    return createFlow(__db, false, arrayOf("ThreadEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfThreadId: Int = getColumnIndexOrThrow(_stmt, "threadId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfAssistanceId: Int = getColumnIndexOrThrow(_stmt, "assistanceId")
        val _columnIndexOfFeature: Int = getColumnIndexOrThrow(_stmt, "feature")
        val _result: MutableList<ThreadEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ThreadEntity
          val _tmpThreadId: String
          _tmpThreadId = _stmt.getText(_columnIndexOfThreadId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpAssistanceId: String
          _tmpAssistanceId = _stmt.getText(_columnIndexOfAssistanceId)
          val _tmpFeature: ThreadBaseFeature
          _tmpFeature = __ThreadBaseFeature_stringToEnum(_stmt.getText(_columnIndexOfFeature))
          _item = ThreadEntity(_tmpThreadId,_tmpTitle,_tmpCreatedDate,_tmpAssistanceId,_tmpFeature)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the threads whose feature matches, and emits again whenever ThreadEntity changes.
   */
  public override fun getAllChatsByFeature(feature: ThreadBaseFeature): Flow<List<ThreadEntity>> {
    val _sql: String = "SELECT * FROM ThreadEntity where feature = ? "
    return createFlow(__db, false, arrayOf("ThreadEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The argument is bound using the same enum-to-text mapping as insertion, so the WHERE
        // comparison matches the stored spelling.
        _stmt.bindText(_argIndex, __ThreadBaseFeature_enumToString(feature))
        val _columnIndexOfThreadId: Int = getColumnIndexOrThrow(_stmt, "threadId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfAssistanceId: Int = getColumnIndexOrThrow(_stmt, "assistanceId")
        val _columnIndexOfFeature: Int = getColumnIndexOrThrow(_stmt, "feature")
        val _result: MutableList<ThreadEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ThreadEntity
          val _tmpThreadId: String
          _tmpThreadId = _stmt.getText(_columnIndexOfThreadId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpAssistanceId: String
          _tmpAssistanceId = _stmt.getText(_columnIndexOfAssistanceId)
          val _tmpFeature: ThreadBaseFeature
          _tmpFeature = __ThreadBaseFeature_stringToEnum(_stmt.getText(_columnIndexOfFeature))
          _item = ThreadEntity(_tmpThreadId,_tmpTitle,_tmpCreatedDate,_tmpAssistanceId,_tmpFeature)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same mapping as getAllMessages, but ordered by createdDate ascending, so the oldest message
   * comes first.
   */
  public override fun getAllMessagesForChat(threadId: String): Flow<List<ThreadMessageEntity>> {
    val _sql: String = "SELECT * FROM ThreadMessageEntity where threadId = ? order by createdDate"
    return createFlow(__db, false, arrayOf("ThreadMessageEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, threadId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfThreadId: Int = getColumnIndexOrThrow(_stmt, "threadId")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
        val _result: MutableList<ThreadMessageEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ThreadMessageEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpRole: Role
          _tmpRole = __Role_stringToEnum(_stmt.getText(_columnIndexOfRole))
          val _tmpThreadId: String
          _tmpThreadId = _stmt.getText(_columnIndexOfThreadId)
          val _tmpHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp != 0
          val _tmpStatus: SendingStatus
          _tmpStatus = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpLocalStoredFile: LocalStoredFile?
          if (_stmt.isNull(_columnIndexOfName) && _stmt.isNull(_columnIndexOfMimeType)) {
            _tmpLocalStoredFile = null
          } else {
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpMimeType: String
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
            _tmpLocalStoredFile = LocalStoredFile(_tmpName,_tmpMimeType)
          }
          _item = ThreadMessageEntity(_tmpId,_tmpText,_tmpCreatedDate,_tmpRole,_tmpThreadId,_tmpHidden,_tmpStatus,_tmpLocalStoredFile)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-time suspending read of the same ordered message list, for callers that need a snapshot
   * rather than a stream.
   */
  public override suspend fun getAllMessagesForChatSync(threadId: String): List<ThreadMessageEntity> {
    val _sql: String = "SELECT * FROM ThreadMessageEntity where threadId = ? order by createdDate"
    // Reads on a read-only connection with no transaction, like getThreadById.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, threadId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfThreadId: Int = getColumnIndexOrThrow(_stmt, "threadId")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
        val _result: MutableList<ThreadMessageEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ThreadMessageEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpRole: Role
          _tmpRole = __Role_stringToEnum(_stmt.getText(_columnIndexOfRole))
          val _tmpThreadId: String
          _tmpThreadId = _stmt.getText(_columnIndexOfThreadId)
          val _tmpHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp != 0
          val _tmpStatus: SendingStatus
          _tmpStatus = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpLocalStoredFile: LocalStoredFile?
          if (_stmt.isNull(_columnIndexOfName) && _stmt.isNull(_columnIndexOfMimeType)) {
            _tmpLocalStoredFile = null
          } else {
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpMimeType: String
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
            _tmpLocalStoredFile = LocalStoredFile(_tmpName,_tmpMimeType)
          }
          _item =
              ThreadMessageEntity(_tmpId,_tmpText,_tmpCreatedDate,_tmpRole,_tmpThreadId,_tmpHidden,_tmpStatus,_tmpLocalStoredFile)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes a message by id on a writable connection inside a transaction; an id that matches
   * nothing deletes no rows and does not fail.
   */
  public override suspend fun deleteMessage(id: String): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE  FROM ThreadMessageEntity where id =?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // A single step executes the DELETE, since it returns no rows to iterate.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Changes only the status column of the message with the given id and leaves the other fields
   * untouched.
   */
  public override suspend fun updateMessageStatus(sendingStatus: SendingStatus, id: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE ThreadMessageEntity SET status = ? where id =?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, __SendingStatus_enumToString(sendingStatus))
      // Parameter 1 is the new status and parameter 2 is the id, matching the order of the
      // placeholders in the SQL.
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The when covers every constant, so adding a constant to ThreadBaseFeature stops this from
   * compiling until a mapping is added.
   */
  private fun __ThreadBaseFeature_enumToString(value: ThreadBaseFeature): String {
    val _result: String = when (value) {
      ThreadBaseFeature.PDF_SUMMARIZE -> "PDF_SUMMARIZE"
    }
    return _result
  }

  /**
   * Role is persisted as USER, SYSTEM or ASSISTANT, and __Role_stringToEnum must accept exactly
   * these strings.
   */
  private fun __Role_enumToString(value: Role): String {
    val _result: String = when (value) {
      Role.USER -> "USER"
      Role.SYSTEM -> "SYSTEM"
      Role.ASSISTANT -> "ASSISTANT"
    }
    return _result
  }

  /**
   * Each status is stored under its own name, for example SendingStatus.FILE_SENDING becomes
   * "FILE_SENDING".
   */
  private fun __SendingStatus_enumToString(value: SendingStatus): String {
    val _result: String = when (value) {
      SendingStatus.SENDING -> "SENDING"
      SendingStatus.SEND -> "SEND"
      SendingStatus.ERROR -> "ERROR"
      SendingStatus.FILE_SENDING -> "FILE_SENDING"
    }
    return _result
  }

  /**
   * The reverse mapping is case-sensitive, so "pdf_summarize" or any unlisted text throws
   * IllegalArgumentException with the offending value in the message.
   */
  private fun __ThreadBaseFeature_stringToEnum(value: String): ThreadBaseFeature = when (value) {
    "PDF_SUMMARIZE" -> ThreadBaseFeature.PDF_SUMMARIZE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  /**
   * Any stored role outside the three known names makes the calling query throw instead of
   * skipping the row.
   */
  private fun __Role_stringToEnum(value: String): Role = when (value) {
    "USER" -> Role.USER
    "SYSTEM" -> Role.SYSTEM
    "ASSISTANT" -> Role.ASSISTANT
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  /**
   * This must stay in step with __SendingStatus_enumToString; renaming a constant without
   * migrating the stored rows would make every read of those rows throw.
   */
  private fun __SendingStatus_stringToEnum(value: String): SendingStatus = when (value) {
    "SENDING" -> SendingStatus.SENDING
    "SEND" -> SendingStatus.SEND
    "ERROR" -> SendingStatus.ERROR
    "FILE_SENDING" -> SendingStatus.FILE_SENDING
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  /**
   * Reports the type converter classes this DAO depends on; the list is empty because every enum
   * is converted by the private functions above.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
