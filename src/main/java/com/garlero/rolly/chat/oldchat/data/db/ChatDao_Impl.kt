/*
 * Implements ChatDao on top of a RoomDatabase, keeping chats in the ChatEntity table and their
 * messages in ChatMessageEntity. Writes go through three adapters built once in init. Each adapter
 * pairs one SQL statement with a bind function that copies entity fields into numbered parameters.
 * Reads prepare a statement, bind the arguments, look up column positions by name and rebuild
 * entities row by row. One-shot calls run inside performSuspending, while the Flow-returning
 * queries are wrapped by createFlow so they run again whenever a listed table changes; enums cross
 * into the tables as their constant names through the private converter pairs at the end.
 */
package com.garlero.rolly.chat.oldchat.data.db

import androidx.room.AmbiguousColumnResolver
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.garlero.rolly.chat.oldchat.data.db.entity.ChatEntity
import com.garlero.rolly.chat.oldchat.data.db.entity.ChatMessageEntity
import com.garlero.rolly.chat.oldchat.data.db.entity.CompletionBasedChatFeature
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import com.garlero.rolly.chat.oldchat.data.db.entity.SendingStatus
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * The RoomDatabase passed in is kept in __db and used by every method. Each statement a method
 * prepares itself is closed in a finally block, so an exception while reading rows still releases
 * the statement.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "DEPRECATION")
public class ChatDao_Impl(
  __db: RoomDatabase,
) : ChatDao {
  private val __db: RoomDatabase

  /**
   * Used only by insertChat. Its statement replaces on conflict, so inserting a ChatEntity whose
   * key already exists overwrites that row instead of failing.
   */
  private val __insertAdapterOfChatEntity: EntityInsertAdapter<ChatEntity>

  /**
   * Shared by insertChatMessage and insertChatMessages, so the single insert and the batch insert
   * use one bind layout.
   */
  private val __insertAdapterOfChatMessageEntity: EntityInsertAdapter<ChatMessageEntity>

  /**
   * Shared by updateChatMessage and updateChatMessages; rows are matched by id alone.
   */
  private val __updateAdapterOfChatMessageEntity: EntityDeleteOrUpdateAdapter<ChatMessageEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfChatEntity = object : EntityInsertAdapter<ChatEntity>() {
      // nullif(?, 0) sends NULL when the bound id is 0 and sends any other id unchanged. For an
      // INTEGER PRIMARY KEY column SQLite then assigns a fresh rowid, so id 0 means a new row. OR
      // REPLACE deletes any row that conflicts on a unique key before inserting; for example, an
      // entity with id 7 replaces row 7.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ChatEntity` (`id`,`title`,`createdDate`,`chatFeature`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ChatEntity) {
        // Parameter numbers start at 1 and must follow the column order written in createQuery.
        // Reordering either side would silently swap values between columns.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.createdDate)
        // The feature enum is stored as its constant name, so SEARCH becomes the text "SEARCH". It
        // is read back with __CompletionBasedChatFeature_stringToEnum, so the two mappings must
        // agree.
        val _tmp: String = __CompletionBasedChatFeature_enumToString(entity.chatFeature)
        statement.bindText(4, _tmp)
      }
    }
    this.__insertAdapterOfChatMessageEntity = object : EntityInsertAdapter<ChatMessageEntity>() {
      // Same id rule as the chat insert. An id of 0 is sent as NULL, and any other id overwrites
      // the message row that has that key.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ChatMessageEntity` (`id`,`text`,`customText`,`createdDate`,`role`,`chatId`,`tokens`,`status`,`hidden`,`imagePath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ChatMessageEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.text)
        // customText is nullable, so NULL is bound explicitly and bindText is used only when a
        // value exists.
        val _tmpCustomText: String? = entity.customText
        if (_tmpCustomText == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCustomText)
        }
        statement.bindLong(4, entity.createdDate)
        val _tmp: String = __Role_enumToString(entity.role)
        statement.bindText(5, _tmp)
        // chatId and tokens are Ints widened to Long for binding, which loses nothing.
        statement.bindLong(6, entity.chatId.toLong())
        statement.bindLong(7, entity.tokens.toLong())
        val _tmp_1: String = __SendingStatus_enumToString(entity.status)
        statement.bindText(8, _tmp_1)
        // SQLite has no boolean type, so hidden is written as 1 or 0. Every reader in this class
        // treats any nonzero value as true.
        val _tmp_2: Int = if (entity.hidden) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        // As with customText, a missing imagePath is bound as SQL NULL rather than as some
        // placeholder text.
        val _tmpImagePath: String? = entity.imagePath
        if (_tmpImagePath == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpImagePath)
        }
      }
    }
    this.__updateAdapterOfChatMessageEntity = object : EntityDeleteOrUpdateAdapter<ChatMessageEntity>() {
      // OR ABORT makes a constraint violation stop this statement and undo its own changes. The
      // WHERE clause matches by id, so an entity whose id has no row changes nothing and raises no
      // error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `ChatMessageEntity` SET `id` = ?,`text` = ?,`customText` = ?,`createdDate` = ?,`role` = ?,`chatId` = ?,`tokens` = ?,`status` = ?,`hidden` = ?,`imagePath` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ChatMessageEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.text)
        val _tmpCustomText: String? = entity.customText
        if (_tmpCustomText == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCustomText)
        }
        statement.bindLong(4, entity.createdDate)
        val _tmp: String = __Role_enumToString(entity.role)
        statement.bindText(5, _tmp)
        statement.bindLong(6, entity.chatId.toLong())
        statement.bindLong(7, entity.tokens.toLong())
        val _tmp_1: String = __SendingStatus_enumToString(entity.status)
        statement.bindText(8, _tmp_1)
        val _tmp_2: Int = if (entity.hidden) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        val _tmpImagePath: String? = entity.imagePath
        if (_tmpImagePath == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpImagePath)
        }
        // The 11th parameter feeds WHERE id = ? and carries the same id as parameter 1. As a
        // result, SET id = ? rewrites the key to the value it already had.
        statement.bindLong(11, entity.id.toLong())
      }
    }
  }

  public override suspend fun insertChat(chat: ChatEntity): Long {
    // The arguments are the database, isReadOnly = false and inTransaction = true. The insert
    // therefore runs as a write in its own transaction and returns the rowid SQLite reports for
    // the inserted row.
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfChatEntity.insertAndReturnId(_connection, chat)
    }
  }

  public override suspend fun insertChatMessage(chatMessageEntity: ChatMessageEntity): Long {
    // Same write mode as insertChat; the returned Long is the rowid of the message row just
    // inserted or replaced.
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfChatMessageEntity.insertAndReturnId(_connection, chatMessageEntity)
    }
  }

  public override suspend fun insertChatMessages(chatMessages: List<ChatMessageEntity>): Unit {
    // The whole list is inserted inside one transaction, so a failing row rolls back the earlier
    // rows from this call as well. An empty list writes nothing.
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfChatMessageEntity.insert(_connection, chatMessages)
    }
  }

  public override suspend fun updateChatMessage(chatMessageEntity: ChatMessageEntity): Unit {
    // The affected-row count from handle is discarded, so the caller cannot tell from the return
    // value whether any row matched.
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfChatMessageEntity.handle(_connection, chatMessageEntity)
    }
  }

  public override suspend fun updateChatMessages(chatMessages: List<ChatMessageEntity>): Unit {
    // All updates run in one transaction and are undone together if one aborts. Entities whose id
    // matches no row are skipped without error.
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfChatMessageEntity.handleMultiple(_connection, chatMessages)
    }
  }

  /**
   * Runs read-only without a transaction (true, false). Returns the chat with the given id, or
   * null when no row matches; only the first row returned is read.
   */
  public override suspend fun getChatById(id: Int): ChatEntity? {
    val _sql: String = "SELECT * FROM ChatEntity WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind indices are 1-based, while the column indices used by the getters are 0-based.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // Column positions are looked up by name after preparing, so the mapping follows the
        // table's real column order. A missing column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfChatFeature: Int = getColumnIndexOrThrow(_stmt, "chatFeature")
        val _result: ChatEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          // Integers come back as Long and are narrowed with toInt(). A stored value outside the
          // Int range would wrap around.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpChatFeature: CompletionBasedChatFeature
          // An unknown stored name makes stringToEnum throw IllegalArgumentException. That fails
          // the whole call rather than skipping the row.
          _tmpChatFeature = __CompletionBasedChatFeature_stringToEnum(_stmt.getText(_columnIndexOfChatFeature))
          _result = ChatEntity(_tmpId,_tmpTitle,_tmpCreatedDate,_tmpChatFeature)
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
   * Returns a Flow that runs the query when collected and again each time a write invalidates
   * ChatMessageEntity; changes to ChatEntity alone do not re-emit. The SQL has no ORDER BY, so
   * rows come in whatever order SQLite yields, unlike getAllMessagesForChat.
   */
  public override fun getAllMessages(chatId: Int): Flow<List<ChatMessageEntity>> {
    val _sql: String = "SELECT * FROM ChatMessageEntity where chatId = ?"
    // The false argument means the query body is not wrapped in a transaction. The array names the
    // tables whose invalidation triggers a rerun.
    return createFlow(__db, false, arrayOf("ChatMessageEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCustomText: Int = getColumnIndexOrThrow(_stmt, "customText")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfTokens: Int = getColumnIndexOrThrow(_stmt, "tokens")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
        // No matching rows gives an empty list, never null.
        val _result: MutableList<ChatMessageEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ChatMessageEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCustomText: String?
          if (_stmt.isNull(_columnIndexOfCustomText)) {
            _tmpCustomText = null
          } else {
            _tmpCustomText = _stmt.getText(_columnIndexOfCustomText)
          }
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpRole: Role
          _tmpRole = __Role_stringToEnum(_stmt.getText(_columnIndexOfRole))
          val _tmpChatId: Int
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
          val _tmpTokens: Int
          _tmpTokens = _stmt.getLong(_columnIndexOfTokens).toInt()
          val _tmpStatus: SendingStatus
          _tmpStatus = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
          // Any nonzero stored value counts as true: 1 or 2 gives true, and 0 gives false.
          _tmpHidden = _tmp != 0
          val _tmpImagePath: String?
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
          }
          _item = ChatMessageEntity(_tmpId,_tmpText,_tmpCustomText,_tmpCreatedDate,_tmpRole,_tmpChatId,_tmpTokens,_tmpStatus,_tmpHidden,_tmpImagePath)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A Flow over every chat that runs again only when ChatEntity changes, so message writes do not
   * trigger it. No ORDER BY is given.
   */
  public override fun getAllChats(): Flow<List<ChatEntity>> {
    val _sql: String = "SELECT * FROM ChatEntity "
    return createFlow(__db, false, arrayOf("ChatEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfChatFeature: Int = getColumnIndexOrThrow(_stmt, "chatFeature")
        val _result: MutableList<ChatEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ChatEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpChatFeature: CompletionBasedChatFeature
          _tmpChatFeature = __CompletionBasedChatFeature_stringToEnum(_stmt.getText(_columnIndexOfChatFeature))
          _item = ChatEntity(_tmpId,_tmpTitle,_tmpCreatedDate,_tmpChatFeature)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot counterpart of getAllMessages, sorted by createdDate ascending so the oldest
   * message comes first. Messages with equal createdDate have no fixed relative order.
   */
  public override suspend fun getAllMessagesForChat(chatId: Int): List<ChatMessageEntity> {
    val _sql: String = "SELECT * FROM ChatMessageEntity where chatId = ? order by createdDate"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCustomText: Int = getColumnIndexOrThrow(_stmt, "customText")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfTokens: Int = getColumnIndexOrThrow(_stmt, "tokens")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
        val _result: MutableList<ChatMessageEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ChatMessageEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCustomText: String?
          if (_stmt.isNull(_columnIndexOfCustomText)) {
            _tmpCustomText = null
          } else {
            _tmpCustomText = _stmt.getText(_columnIndexOfCustomText)
          }
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpRole: Role
          _tmpRole = __Role_stringToEnum(_stmt.getText(_columnIndexOfRole))
          val _tmpChatId: Int
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
          val _tmpTokens: Int
          _tmpTokens = _stmt.getLong(_columnIndexOfTokens).toInt()
          val _tmpStatus: SendingStatus
          _tmpStatus = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp != 0
          val _tmpImagePath: String?
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
          }
          _item = ChatMessageEntity(_tmpId,_tmpText,_tmpCustomText,_tmpCreatedDate,_tmpRole,_tmpChatId,_tmpTokens,_tmpStatus,_tmpHidden,_tmpImagePath)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the chat's messages created at or before date (inclusive) whose status differs from
   * status, oldest first. For example, with date = 500 and status = ERROR, a SEND message at 500
   * is kept, while a message at 501 or one with status ERROR is dropped.
   */
  public override suspend fun getAllMessagesForChatTillDate(
    chatId: Int,
    date: Long,
    status: SendingStatus,
  ): List<ChatMessageEntity> {
    val _sql: String =
        "SELECT * FROM ChatMessageEntity where chatId = ? AND createdDate <= ? AND status != ? order by createdDate"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, date)
        _argIndex = 3
        // The status argument goes through the same enum-to-name mapping the inserts use, so the
        // comparison is text against stored text.
        val _tmp: String = __SendingStatus_enumToString(status)
        _stmt.bindText(_argIndex, _tmp)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCustomText: Int = getColumnIndexOrThrow(_stmt, "customText")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfTokens: Int = getColumnIndexOrThrow(_stmt, "tokens")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
        val _result: MutableList<ChatMessageEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ChatMessageEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCustomText: String?
          if (_stmt.isNull(_columnIndexOfCustomText)) {
            _tmpCustomText = null
          } else {
            _tmpCustomText = _stmt.getText(_columnIndexOfCustomText)
          }
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpRole: Role
          _tmpRole = __Role_stringToEnum(_stmt.getText(_columnIndexOfRole))
          val _tmpChatId: Int
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
          val _tmpTokens: Int
          _tmpTokens = _stmt.getLong(_columnIndexOfTokens).toInt()
          val _tmpStatus: SendingStatus
          _tmpStatus = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpHidden: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp_1 != 0
          val _tmpImagePath: String?
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
          }
          _item = ChatMessageEntity(_tmpId,_tmpText,_tmpCustomText,_tmpCreatedDate,_tmpRole,_tmpChatId,_tmpTokens,_tmpStatus,_tmpHidden,_tmpImagePath)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the chatId of the message with the greatest createdDate across all chats. The result
   * is null when the message table is empty, and a chat with no messages can never be returned.
   */
  public override suspend fun getLastUsedChatId(): Int? {
    val _sql: String = "SELECT chatId FROM ChatMessageEntity order by createdDate DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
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
   * Returns the oldest message in the chat that has both the given status and the given role, or
   * null if none does. LIMIT 1 keeps only the first row after ordering.
   */
  public override suspend fun getFirstNotSendMessage(
    chatId: Int,
    sendingStatus: SendingStatus,
    role: Role,
  ): ChatMessageEntity? {
    val _sql: String =
        "SELECT * FROM ChatMessageEntity where chatId = ? AND status = ? AND role = ? order by createdDate LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId.toLong())
        _argIndex = 2
        // _tmp is reused for both converted names. Reassigning the variable to the role name does
        // not change the status string already bound to parameter 2.
        var _tmp: String = __SendingStatus_enumToString(sendingStatus)
        _stmt.bindText(_argIndex, _tmp)
        _argIndex = 3
        _tmp = __Role_enumToString(role)
        _stmt.bindText(_argIndex, _tmp)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCustomText: Int = getColumnIndexOrThrow(_stmt, "customText")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfTokens: Int = getColumnIndexOrThrow(_stmt, "tokens")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
        val _result: ChatMessageEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCustomText: String?
          if (_stmt.isNull(_columnIndexOfCustomText)) {
            _tmpCustomText = null
          } else {
            _tmpCustomText = _stmt.getText(_columnIndexOfCustomText)
          }
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpRole: Role
          _tmpRole = __Role_stringToEnum(_stmt.getText(_columnIndexOfRole))
          val _tmpChatId: Int
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
          val _tmpTokens: Int
          _tmpTokens = _stmt.getLong(_columnIndexOfTokens).toInt()
          val _tmpStatus: SendingStatus
          _tmpStatus = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpHidden: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp_1 != 0
          val _tmpImagePath: String?
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
          }
          _result = ChatMessageEntity(_tmpId,_tmpText,_tmpCustomText,_tmpCreatedDate,_tmpRole,_tmpChatId,_tmpTokens,_tmpStatus,_tmpHidden,_tmpImagePath)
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
   * Scans all chats for messages whose tokens is exactly 0, in no set order.
   */
  public override suspend fun getMessagesWithoutTokens(): List<ChatMessageEntity> {
    val _sql: String = "SELECT * FROM ChatMessageEntity where tokens = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCustomText: Int = getColumnIndexOrThrow(_stmt, "customText")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfTokens: Int = getColumnIndexOrThrow(_stmt, "tokens")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
        val _result: MutableList<ChatMessageEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ChatMessageEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCustomText: String?
          if (_stmt.isNull(_columnIndexOfCustomText)) {
            _tmpCustomText = null
          } else {
            _tmpCustomText = _stmt.getText(_columnIndexOfCustomText)
          }
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpRole: Role
          _tmpRole = __Role_stringToEnum(_stmt.getText(_columnIndexOfRole))
          val _tmpChatId: Int
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
          val _tmpTokens: Int
          _tmpTokens = _stmt.getLong(_columnIndexOfTokens).toInt()
          val _tmpStatus: SendingStatus
          _tmpStatus = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp != 0
          val _tmpImagePath: String?
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
          }
          _item = ChatMessageEntity(_tmpId,_tmpText,_tmpCustomText,_tmpCreatedDate,_tmpRole,_tmpChatId,_tmpTokens,_tmpStatus,_tmpHidden,_tmpImagePath)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Pairs each chat with its earliest message of the given role. In SQLite, when a query uses a
   * single min() aggregate, the bare columns of each group come from the row holding that minimum,
   * so SELECT * yields the message with the smallest createdDate. The inner JOIN leaves out chats
   * that have no message of that role. The Flow watches both tables, so a write to either re-runs
   * it.
   */
  public override fun chatsWithFirstMessage(role: Role): Flow<Map<ChatEntity, ChatMessageEntity>> {
    val _sql: String =
        "SELECT *, min(ChatMessageEntity.createdDate) FROM ChatEntity JOIN ChatMessageEntity ON chatentity.id = ChatMessageEntity.chatId where ChatMessageEntity.role = ? group by ChatEntity.id"
    return createFlow(__db, false, arrayOf("ChatEntity", "ChatMessageEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String = __Role_enumToString(role)
        _stmt.bindText(_argIndex, _tmp)
        // This name list also contains the extra min(...) column. That column matches no requested
        // field and is never read.
        val _stmtColumnNames: List<String> = _stmt.getColumnNames()
        // Both tables share column names, so map each entity's fields to their actual result positions
        val _columnIndices: Array<IntArray> =
            AmbiguousColumnResolver.resolve(_stmtColumnNames, arrayOf(
            arrayOf("id", "title", "createdDate", "chatFeature"),
            arrayOf("id", "createdDate", "text", "customText", "role", "chatId", "tokens", "status", "hidden", "imagePath")))
        // These constants are positions inside each entity's requested name list, not result
        // columns. _columnIndices[0] follows id, title, createdDate, chatFeature, and
        // _columnIndices[1] follows id, createdDate, text and the rest. For example, if the result
        // held the four chat columns and then the message columns in the listed order,
        // _columnIndices[1][_columnIndexOfText] would be 4 + 2 = 6. Numbering restarts at 0 for
        // the message group, so _columnIndexOfId_1 is 0.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfTitle: Int = 1
        val _columnIndexOfCreatedDate: Int = 2
        val _columnIndexOfChatFeature: Int = 3
        val _columnIndexOfId_1: Int = 0
        val _columnIndexOfCreatedDate_1: Int = 1
        val _columnIndexOfText: Int = 2
        val _columnIndexOfCustomText: Int = 3
        val _columnIndexOfRole: Int = 4
        val _columnIndexOfChatId: Int = 5
        val _columnIndexOfTokens: Int = 6
        val _columnIndexOfStatus: Int = 7
        val _columnIndexOfHidden: Int = 8
        val _columnIndexOfImagePath: Int = 9
        val _result: MutableMap<ChatEntity, ChatMessageEntity> = mutableMapOf()
        while (_stmt.step()) {
          val _key: ChatEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndices[0][_columnIndexOfId]).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndices[0][_columnIndexOfTitle])
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndices[0][_columnIndexOfCreatedDate])
          val _tmpChatFeature: CompletionBasedChatFeature
          _tmpChatFeature =
              __CompletionBasedChatFeature_stringToEnum(_stmt.getText(_columnIndices[0][_columnIndexOfChatFeature]))
          _key = ChatEntity(_tmpId,_tmpTitle,_tmpCreatedDate,_tmpChatFeature)
          val _value: ChatMessageEntity?
          if (_stmt.isNull(_columnIndices[1][_columnIndexOfId_1]) && _stmt.isNull(_columnIndices[1][_columnIndexOfCreatedDate_1]) && _stmt.isNull(_columnIndices[1][_columnIndexOfText]) && _stmt.isNull(_columnIndices[1][_columnIndexOfCustomText]) && _stmt.isNull(_columnIndices[1][_columnIndexOfRole]) && _stmt.isNull(_columnIndices[1][_columnIndexOfChatId]) && _stmt.isNull(_columnIndices[1][_columnIndexOfTokens]) && _stmt.isNull(_columnIndices[1][_columnIndexOfStatus]) && _stmt.isNull(_columnIndices[1][_columnIndexOfHidden]) && _stmt.isNull(_columnIndices[1][_columnIndexOfImagePath])) {
            _value = null
          } else {
            val _tmpId_1: Int
            _tmpId_1 = _stmt.getLong(_columnIndices[1][_columnIndexOfId_1]).toInt()
            val _tmpCreatedDate_1: Long
            _tmpCreatedDate_1 = _stmt.getLong(_columnIndices[1][_columnIndexOfCreatedDate_1])
            val _tmpText: String
            _tmpText = _stmt.getText(_columnIndices[1][_columnIndexOfText])
            val _tmpCustomText: String?
            if (_stmt.isNull(_columnIndices[1][_columnIndexOfCustomText])) {
              _tmpCustomText = null
            } else {
              _tmpCustomText = _stmt.getText(_columnIndices[1][_columnIndexOfCustomText])
            }
            val _tmpRole: Role
            _tmpRole = __Role_stringToEnum(_stmt.getText(_columnIndices[1][_columnIndexOfRole]))
            val _tmpChatId: Int
            _tmpChatId = _stmt.getLong(_columnIndices[1][_columnIndexOfChatId]).toInt()
            val _tmpTokens: Int
            _tmpTokens = _stmt.getLong(_columnIndices[1][_columnIndexOfTokens]).toInt()
            val _tmpStatus: SendingStatus
            _tmpStatus =
                __SendingStatus_stringToEnum(_stmt.getText(_columnIndices[1][_columnIndexOfStatus]))
            val _tmpHidden: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndices[1][_columnIndexOfHidden]).toInt()
            _tmpHidden = _tmp_1 != 0
            val _tmpImagePath: String?
            if (_stmt.isNull(_columnIndices[1][_columnIndexOfImagePath])) {
              _tmpImagePath = null
            } else {
              _tmpImagePath = _stmt.getText(_columnIndices[1][_columnIndexOfImagePath])
            }
            _value = ChatMessageEntity(_tmpId_1,_tmpText,_tmpCustomText,_tmpCreatedDate_1,_tmpRole,_tmpChatId,_tmpTokens,_tmpStatus,_tmpHidden,_tmpImagePath)
          }
          // The map's value type is non-null, so an all-NULL message makes error() throw
          // IllegalStateException. That ends this query run, and the exception reaches the Flow's
          // collector.
          if (_value == null) error("The column(s) of the map value object of type 'ChatMessageEntity' are NULL but the map's value type argument expect it to be NON-NULL")
          // Only the first row for an equal key is stored; later rows with an equal ChatEntity are
          // ignored rather than overwriting it. mutableMapOf keeps insertion order, so the map
          // iterates in row order.
          if (_key !in _result) {
            _result.put(_key, _value)
          }
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Pairs each chat with one of its messages whose text contains searchQuery, using the pattern
   * '%' || ? || '%'. The query is bound as a parameter, but any % or _ inside it still acts as a
   * LIKE wildcard, and an empty query matches every non-null text. SQLite's LIKE ignores case for
   * ASCII letters by default. GROUP BY without an aggregate gives one row per chat, and the query
   * does not fix which matching message fills that row.
   */
  public override fun searchChatsByMessage(searchQuery: String): Flow<Map<ChatEntity,
      ChatMessageEntity>> {
    val _sql: String =
        "SELECT * FROM ChatEntity JOIN ChatMessageEntity ON chatentity.id = ChatMessageEntity.chatId where ChatMessageEntity.text  LIKE '%' || ? || '%' group by ChatEntity.id"
    return createFlow(__db, false, arrayOf("ChatEntity", "ChatMessageEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, searchQuery)
        val _stmtColumnNames: List<String> = _stmt.getColumnNames()
        // Same column resolution as in chatsWithFirstMessage. Here there is no extra aggregate
        // column in the result.
        val _columnIndices: Array<IntArray> =
            AmbiguousColumnResolver.resolve(_stmtColumnNames, arrayOf(
            arrayOf("id", "title", "createdDate", "chatFeature"),
            arrayOf("id", "createdDate", "text", "customText", "role", "chatId", "tokens", "status", "hidden", "imagePath")))
        val _columnIndexOfId: Int = 0
        val _columnIndexOfTitle: Int = 1
        val _columnIndexOfCreatedDate: Int = 2
        val _columnIndexOfChatFeature: Int = 3
        val _columnIndexOfId_1: Int = 0
        val _columnIndexOfCreatedDate_1: Int = 1
        val _columnIndexOfText: Int = 2
        val _columnIndexOfCustomText: Int = 3
        val _columnIndexOfRole: Int = 4
        val _columnIndexOfChatId: Int = 5
        val _columnIndexOfTokens: Int = 6
        val _columnIndexOfStatus: Int = 7
        val _columnIndexOfHidden: Int = 8
        val _columnIndexOfImagePath: Int = 9
        val _result: MutableMap<ChatEntity, ChatMessageEntity> = mutableMapOf()
        while (_stmt.step()) {
          val _key: ChatEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndices[0][_columnIndexOfId]).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndices[0][_columnIndexOfTitle])
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndices[0][_columnIndexOfCreatedDate])
          val _tmpChatFeature: CompletionBasedChatFeature
          _tmpChatFeature =
              __CompletionBasedChatFeature_stringToEnum(_stmt.getText(_columnIndices[0][_columnIndexOfChatFeature]))
          _key = ChatEntity(_tmpId,_tmpTitle,_tmpCreatedDate,_tmpChatFeature)
          val _value: ChatMessageEntity?
          if (_stmt.isNull(_columnIndices[1][_columnIndexOfId_1]) && _stmt.isNull(_columnIndices[1][_columnIndexOfCreatedDate_1]) && _stmt.isNull(_columnIndices[1][_columnIndexOfText]) && _stmt.isNull(_columnIndices[1][_columnIndexOfCustomText]) && _stmt.isNull(_columnIndices[1][_columnIndexOfRole]) && _stmt.isNull(_columnIndices[1][_columnIndexOfChatId]) && _stmt.isNull(_columnIndices[1][_columnIndexOfTokens]) && _stmt.isNull(_columnIndices[1][_columnIndexOfStatus]) && _stmt.isNull(_columnIndices[1][_columnIndexOfHidden]) && _stmt.isNull(_columnIndices[1][_columnIndexOfImagePath])) {
            _value = null
          } else {
            val _tmpId_1: Int
            _tmpId_1 = _stmt.getLong(_columnIndices[1][_columnIndexOfId_1]).toInt()
            val _tmpCreatedDate_1: Long
            _tmpCreatedDate_1 = _stmt.getLong(_columnIndices[1][_columnIndexOfCreatedDate_1])
            val _tmpText: String
            _tmpText = _stmt.getText(_columnIndices[1][_columnIndexOfText])
            val _tmpCustomText: String?
            if (_stmt.isNull(_columnIndices[1][_columnIndexOfCustomText])) {
              _tmpCustomText = null
            } else {
              _tmpCustomText = _stmt.getText(_columnIndices[1][_columnIndexOfCustomText])
            }
            val _tmpRole: Role
            _tmpRole = __Role_stringToEnum(_stmt.getText(_columnIndices[1][_columnIndexOfRole]))
            val _tmpChatId: Int
            _tmpChatId = _stmt.getLong(_columnIndices[1][_columnIndexOfChatId]).toInt()
            val _tmpTokens: Int
            _tmpTokens = _stmt.getLong(_columnIndices[1][_columnIndexOfTokens]).toInt()
            val _tmpStatus: SendingStatus
            _tmpStatus =
                __SendingStatus_stringToEnum(_stmt.getText(_columnIndices[1][_columnIndexOfStatus]))
            val _tmpHidden: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndices[1][_columnIndexOfHidden]).toInt()
            _tmpHidden = _tmp != 0
            val _tmpImagePath: String?
            if (_stmt.isNull(_columnIndices[1][_columnIndexOfImagePath])) {
              _tmpImagePath = null
            } else {
              _tmpImagePath = _stmt.getText(_columnIndices[1][_columnIndexOfImagePath])
            }
            _value = ChatMessageEntity(_tmpId_1,_tmpText,_tmpCustomText,_tmpCreatedDate_1,_tmpRole,_tmpChatId,_tmpTokens,_tmpStatus,_tmpHidden,_tmpImagePath)
          }
          if (_value == null) error("The column(s) of the map value object of type 'ChatMessageEntity' are NULL but the map's value type argument expect it to be NON-NULL")
          if (_key !in _result) {
            _result.put(_key, _value)
          }
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the chat row with that id; an id with no row deletes nothing and raises no error. The
   * statement targets ChatEntity alone, while deleteMessagesForChat addresses the message rows.
   */
  public override suspend fun deleteChat(chatId: Int): Unit {
    val _sql: String = "DELETE  FROM ChatEntity where id =?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId.toLong())
        // step() executes the DELETE. Its Boolean result is not used, because a DELETE returns no
        // rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every message whose chatId matches, in its own write transaction. For a chat with no
   * messages it changes nothing.
   */
  public override suspend fun deleteMessagesForChat(chatId: Int): Unit {
    val _sql: String = "DELETE  FROM ChatMessageEntity where chatId =?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The when has no else branch, so adding a constant to CompletionBasedChatFeature stops this
   * from compiling until the constant gets a name. The stringToEnum counterpart has an else branch
   * and would instead throw at runtime on a name it does not list.
   */
  private fun __CompletionBasedChatFeature_enumToString(`value`: CompletionBasedChatFeature):
      String = when (value) {
    CompletionBasedChatFeature.COMMON_TEXT_CHAT -> "COMMON_TEXT_CHAT"
    CompletionBasedChatFeature.PHOTO_RECOGNITION -> "PHOTO_RECOGNITION"
    CompletionBasedChatFeature.SEARCH -> "SEARCH"
  }

  /**
   * Role names written here are stored in the role column and also bound as query arguments in
   * chatsWithFirstMessage and getFirstNotSendMessage. They must match __Role_stringToEnum exactly.
   */
  private fun __Role_enumToString(`value`: Role): String = when (value) {
    Role.USER -> "USER"
    Role.SYSTEM -> "SYSTEM"
    Role.ASSISTANT -> "ASSISTANT"
  }

  /**
   * Each stored string must stay exactly equal to its branch in __SendingStatus_stringToEnum.
   * Renaming one side would make existing rows unreadable.
   */
  private fun __SendingStatus_enumToString(`value`: SendingStatus): String = when (value) {
    SendingStatus.SENDING -> "SENDING"
    SendingStatus.SEND -> "SEND"
    SendingStatus.ERROR -> "ERROR"
    SendingStatus.FILE_SENDING -> "FILE_SENDING"
  }

  /**
   * The reverse mapping is exact and case-sensitive, so "search" or " SEARCH" falls into else and
   * throws IllegalArgumentException. That failure aborts any query reading such a row.
   */
  private fun __CompletionBasedChatFeature_stringToEnum(`value`: String): CompletionBasedChatFeature
      = when (value) {
    "COMMON_TEXT_CHAT" -> CompletionBasedChatFeature.COMMON_TEXT_CHAT
    "SEARCH" -> CompletionBasedChatFeature.SEARCH
    "PHOTO_RECOGNITION" -> CompletionBasedChatFeature.PHOTO_RECOGNITION
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  /**
   * An unrecognised role text throws rather than defaulting to a role, so a single bad row fails
   * the whole list or Flow emission that contains it.
   */
  private fun __Role_stringToEnum(`value`: String): Role = when (value) {
    "USER" -> Role.USER
    "ASSISTANT" -> Role.ASSISTANT
    "SYSTEM" -> Role.SYSTEM
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  /**
   * Each of the four names written by __SendingStatus_enumToString has a branch here; any other
   * text throws.
   */
  private fun __SendingStatus_stringToEnum(`value`: String): SendingStatus = when (value) {
    "SENDING" -> SendingStatus.SENDING
    "SEND" -> SendingStatus.SEND
    "ERROR" -> SendingStatus.ERROR
    "FILE_SENDING" -> SendingStatus.FILE_SENDING
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  public companion object {
    /**
     * Returns an empty list, because this DAO needs no external type converters. The enum and
     * boolean conversions are done by the private functions above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
