/*
 * Persists SDChatMessageEntity objects in one SQLite table through Room. It flattens each entity,
 * with its nested GenerationParams and Status, into sixteen columns and rebuilds them on read.
 * Writes run through performSuspending inside a write transaction. The list and single-row reads
 * return Flows from createFlow that re-run whenever the SDChatMessageEntity table changes, and
 * getChatMessageSync runs the single-row query once as a suspending read. RequestType, ImageStyle
 * and SendingStatus are stored as their constant names by the private converters at the end, so
 * the insert column order, bind positions, column names looked up on read and converter strings
 * must all stay in step.
 */
package com.garlero.stableai.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.garlero.stableai.db.entity.GenerationParams
import com.garlero.stableai.db.entity.RequestType
import com.garlero.stableai.db.entity.SDChatMessageEntity
import com.garlero.stableai.db.entity.SendingStatus
import com.garlero.stableai.db.entity.Status
import com.garlero.stableai.network.model.ImageStyle
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Implements SDChatDao on the given RoomDatabase and keeps no state besides it and the insert
 * adapter; every method prepares its own statement on the connection Room passes to the block and
 * closes it in a finally.
 */
@Suppress("UNCHECKED_CAST")
class SDChatDao_Impl(
  private val __db: RoomDatabase,
) : SDChatDao {
  /**
   * Room's EntityInsertAdapter prepares the statement from createQuery and calls bind once per
   * entity, so the sixteen bind positions below must follow the sixteen columns of the query in
   * the same order.
   */
  private val __insertAdapterOfSDChatMessageEntity: EntityInsertAdapter<SDChatMessageEntity> = object : EntityInsertAdapter<SDChatMessageEntity>() {
    // The id placeholder is wrapped in nullif(?, 0), so an entity whose id is 0 is inserted with
    // NULL in place of 0, while any other id is written as given; OR REPLACE makes a row that
    // clashes on a unique constraint be replaced instead of failing the insert.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `SDChatMessageEntity` (`id`,`createdDate`,`isComplained`,`resultImagesUrls`,`requestType`,`originalText`,`translatedText`,`steps`,`imageStrength`,`style`,`aspectRatio`,`imageModelId`,`imagePresetId`,`numberOfImages`,`status`,`progress`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Copies the entity into positions 1 to 16, reaching into sourceParams for 5 to 14 and status
    // for 15 and 16; nullable fields get bindNull so the column holds SQL NULL, which the readers
    // turn back into Kotlin null.
    protected override fun bind(statement: SQLiteStatement, entity: SDChatMessageEntity) {
      statement.bindLong(1, entity.id.toLong())
      // createdDate is written as the raw Long and is the sort key of both list queries, newest
      // first.
      statement.bindLong(2, entity.createdDate)
      // Booleans are stored as integers, true as 1 and false as 0; the readers map any non-zero
      // value back to true.
      val _tmp: Int = if (entity.isComplained) 1 else 0
      statement.bindLong(3, _tmp.toLong())
      // resultImagesUrls is non-nullable text, so it is bound with no null branch and read back
      // with getText.
      statement.bindText(4, entity.resultImagesUrls)
      // Enums are stored by constant name through the private converters, e.g. RequestType.IMAGE
      // is written as the text IMAGE.
      statement.bindText(5, __RequestType_enumToString(entity.sourceParams.requestType))
      statement.bindText(6, entity.sourceParams.originalText)
      statement.bindText(7, entity.sourceParams.translatedText)
      val _tmpSteps: Int? = entity.sourceParams.steps
      if (_tmpSteps == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpSteps.toLong())
      }
      val _tmpImageStrength: Float? = entity.sourceParams.imageStrength
      if (_tmpImageStrength == null) {
        statement.bindNull(9)
      } else {
        // Floats are widened to Double for binding, e.g. 0.35f is bound as 0.3499999940395355 and
        // the readers' toFloat brings it back to exactly 0.35f.
        statement.bindDouble(9, _tmpImageStrength.toDouble())
      }
      // A null style is bound as NULL without calling the converter, whose when has no branch for
      // null.
      val _tmpStyle: ImageStyle? = entity.sourceParams.style
      if (_tmpStyle == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, __ImageStyle_enumToString(_tmpStyle))
      }
      // aspectRatio is not nullable, so it is bound directly, and the readers read it without an
      // isNull check.
      statement.bindDouble(11, entity.sourceParams.aspectRatio.toDouble())
      val _tmpImageModelId: String? = entity.sourceParams.imageModelId
      if (_tmpImageModelId == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpImageModelId)
      }
      val _tmpImagePresetId: String? = entity.sourceParams.imagePresetId
      if (_tmpImagePresetId == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpImagePresetId)
      }
      statement.bindLong(14, entity.sourceParams.numberOfImages.toLong())
      // Status is split over two columns, its SendingStatus name at 15 and progress at 16, and
      // rebuilt into one Status on read.
      statement.bindText(15, __SendingStatus_enumToString(entity.status.status))
      statement.bindLong(16, entity.status.progress.toLong())
    }
  }

  /**
   * Runs the insert as a write (read-only false) inside a transaction and returns the row id Room
   * reports for the inserted row; because of OR REPLACE a clashing row is replaced, not rejected.
   */
  public override suspend fun insertChatMessage(chatMessageEntity: SDChatMessageEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfSDChatMessageEntity.insertAndReturnId(_connection, chatMessageEntity)
    _result
  }

  /**
   * Returns a Flow that runs the query when collected and again each time Room sees a write to
   * SDChatMessageEntity, emitting the full list newest createdDate first; an empty table emits an
   * empty list, not null.
   */
  public override fun getAllMessages(): Flow<List<SDChatMessageEntity>> {
    val _sql: String = "SELECT * FROM SDChatMessageEntity order by createdDate DESC"
    // The false is the inTransaction flag, so each run reads without opening a transaction; the
    // array names the only table whose changes trigger a re-run.
    return createFlow(__db, false, arrayOf("SDChatMessageEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally closes the prepared statement even when a column lookup or enum conversion
      // throws, so a failed run does not leave it open.
      try {
        // Column positions are looked up by name on each run instead of assumed from SELECT *, and
        // getColumnIndexOrThrow fails the run if a name is missing, so renaming an entity column
        // needs matching changes here.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfIsComplained: Int = getColumnIndexOrThrow(_stmt, "isComplained")
        val _columnIndexOfResultImagesUrls: Int = getColumnIndexOrThrow(_stmt, "resultImagesUrls")
        val _columnIndexOfRequestType: Int = getColumnIndexOrThrow(_stmt, "requestType")
        val _columnIndexOfOriginalText: Int = getColumnIndexOrThrow(_stmt, "originalText")
        val _columnIndexOfTranslatedText: Int = getColumnIndexOrThrow(_stmt, "translatedText")
        val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
        val _columnIndexOfImageStrength: Int = getColumnIndexOrThrow(_stmt, "imageStrength")
        val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_stmt, "style")
        val _columnIndexOfAspectRatio: Int = getColumnIndexOrThrow(_stmt, "aspectRatio")
        val _columnIndexOfImageModelId: Int = getColumnIndexOrThrow(_stmt, "imageModelId")
        val _columnIndexOfImagePresetId: Int = getColumnIndexOrThrow(_stmt, "imagePresetId")
        val _columnIndexOfNumberOfImages: Int = getColumnIndexOrThrow(_stmt, "numberOfImages")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _result: MutableList<SDChatMessageEntity> = mutableListOf()
        // Each step moves to the next row; when step returns false the rows are used up and the
        // loop ends.
        while (_stmt.step()) {
          val _item: SDChatMessageEntity
          val _tmpId: Int
          // Integer columns come back as Long and are narrowed with toInt to match the Int fields
          // of the entity.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpIsComplained: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsComplained).toInt()
          _tmpIsComplained = _tmp != 0
          val _tmpResultImagesUrls: String
          _tmpResultImagesUrls = _stmt.getText(_columnIndexOfResultImagesUrls)
          val _tmpSourceParams: GenerationParams
          val _tmp_1: RequestType
          // A stored requestType other than TEXT or IMAGE makes the converter throw
          // IllegalArgumentException, which ends this run of the query.
          _tmp_1 = __RequestType_stringToEnum(_stmt.getText(_columnIndexOfRequestType))
          val _tmpOriginalText: String
          _tmpOriginalText = _stmt.getText(_columnIndexOfOriginalText)
          val _tmpTranslatedText: String
          _tmpTranslatedText = _stmt.getText(_columnIndexOfTranslatedText)
          val _tmpSteps: Int?
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmpSteps = null
          } else {
            _tmpSteps = _stmt.getLong(_columnIndexOfSteps).toInt()
          }
          val _tmpImageStrength: Float?
          if (_stmt.isNull(_columnIndexOfImageStrength)) {
            _tmpImageStrength = null
          } else {
            _tmpImageStrength = _stmt.getDouble(_columnIndexOfImageStrength).toFloat()
          }
          val _tmpStyle: ImageStyle?
          if (_stmt.isNull(_columnIndexOfStyle)) {
            _tmpStyle = null
          } else {
            _tmpStyle = __ImageStyle_stringToEnum(_stmt.getText(_columnIndexOfStyle))
          }
          val _tmpAspectRatio: Float
          _tmpAspectRatio = _stmt.getDouble(_columnIndexOfAspectRatio).toFloat()
          val _tmpImageModelId: String?
          if (_stmt.isNull(_columnIndexOfImageModelId)) {
            _tmpImageModelId = null
          } else {
            _tmpImageModelId = _stmt.getText(_columnIndexOfImageModelId)
          }
          val _tmpImagePresetId: String?
          if (_stmt.isNull(_columnIndexOfImagePresetId)) {
            _tmpImagePresetId = null
          } else {
            _tmpImagePresetId = _stmt.getText(_columnIndexOfImagePresetId)
          }
          val _tmpNumberOfImages: Int
          _tmpNumberOfImages = _stmt.getLong(_columnIndexOfNumberOfImages).toInt()
          // GenerationParams is built by position, so the argument order must match its
          // constructor: request type, original text, translated text, steps, strength, style,
          // aspect ratio, model id, preset id, image count.
          _tmpSourceParams = GenerationParams(_tmp_1,_tmpOriginalText,_tmpTranslatedText,_tmpSteps,_tmpImageStrength,_tmpStyle,_tmpAspectRatio,_tmpImageModelId,_tmpImagePresetId,_tmpNumberOfImages)
          val _tmpStatus: Status
          val _tmpStatus_1: SendingStatus
          _tmpStatus_1 = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpProgress: Int
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          _tmpStatus = Status(_tmpStatus_1,_tmpProgress)
          // The entity constructor takes id, params, createdDate, status, isComplained and result
          // URLs in that order, which differs from the column order in the table.
          _item = SDChatMessageEntity(_tmpId,_tmpSourceParams,_tmpCreatedDate,_tmpStatus,_tmpIsComplained,_tmpResultImagesUrls)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the messages of one request type whose originalText contains text anywhere, newest
   * first, re-running on table changes like getAllMessages; translatedText is not searched.
   */
  public override fun searchMessagesByText(requestType: RequestType, text: String): Flow<List<SDChatMessageEntity>> {
    // The pattern is built in SQL by joining % on both sides of the bound text, so an empty text
    // matches every row of that type and a % or _ inside text acts as a wildcard; SQLite's LIKE
    // ignores ASCII case by default, so cat matches Cat.
    val _sql: String = "SELECT * FROM SDChatMessageEntity WHERE SDChatMessageEntity.requestType = ? AND SDChatMessageEntity.originalText  LIKE '%' || ? || '%'  order by createdDate DESC"
    return createFlow(__db, false, arrayOf("SDChatMessageEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments are bound by position to match the two placeholders: 1 is the request type as
        // its stored name, 2 is the search text.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __RequestType_enumToString(requestType))
        _argIndex = 2
        _stmt.bindText(_argIndex, text)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfIsComplained: Int = getColumnIndexOrThrow(_stmt, "isComplained")
        val _columnIndexOfResultImagesUrls: Int = getColumnIndexOrThrow(_stmt, "resultImagesUrls")
        val _columnIndexOfRequestType: Int = getColumnIndexOrThrow(_stmt, "requestType")
        val _columnIndexOfOriginalText: Int = getColumnIndexOrThrow(_stmt, "originalText")
        val _columnIndexOfTranslatedText: Int = getColumnIndexOrThrow(_stmt, "translatedText")
        val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
        val _columnIndexOfImageStrength: Int = getColumnIndexOrThrow(_stmt, "imageStrength")
        val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_stmt, "style")
        val _columnIndexOfAspectRatio: Int = getColumnIndexOrThrow(_stmt, "aspectRatio")
        val _columnIndexOfImageModelId: Int = getColumnIndexOrThrow(_stmt, "imageModelId")
        val _columnIndexOfImagePresetId: Int = getColumnIndexOrThrow(_stmt, "imagePresetId")
        val _columnIndexOfNumberOfImages: Int = getColumnIndexOrThrow(_stmt, "numberOfImages")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _result: MutableList<SDChatMessageEntity> = mutableListOf()
        // Row mapping repeats the one in getAllMessages column for column, so a schema or entity
        // change must be made in all four read methods.
        while (_stmt.step()) {
          val _item: SDChatMessageEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpIsComplained: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsComplained).toInt()
          _tmpIsComplained = _tmp != 0
          val _tmpResultImagesUrls: String
          _tmpResultImagesUrls = _stmt.getText(_columnIndexOfResultImagesUrls)
          val _tmpSourceParams: GenerationParams
          val _tmp_1: RequestType
          _tmp_1 = __RequestType_stringToEnum(_stmt.getText(_columnIndexOfRequestType))
          val _tmpOriginalText: String
          _tmpOriginalText = _stmt.getText(_columnIndexOfOriginalText)
          val _tmpTranslatedText: String
          _tmpTranslatedText = _stmt.getText(_columnIndexOfTranslatedText)
          val _tmpSteps: Int?
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmpSteps = null
          } else {
            _tmpSteps = _stmt.getLong(_columnIndexOfSteps).toInt()
          }
          val _tmpImageStrength: Float?
          if (_stmt.isNull(_columnIndexOfImageStrength)) {
            _tmpImageStrength = null
          } else {
            _tmpImageStrength = _stmt.getDouble(_columnIndexOfImageStrength).toFloat()
          }
          val _tmpStyle: ImageStyle?
          if (_stmt.isNull(_columnIndexOfStyle)) {
            _tmpStyle = null
          } else {
            _tmpStyle = __ImageStyle_stringToEnum(_stmt.getText(_columnIndexOfStyle))
          }
          val _tmpAspectRatio: Float
          _tmpAspectRatio = _stmt.getDouble(_columnIndexOfAspectRatio).toFloat()
          val _tmpImageModelId: String?
          if (_stmt.isNull(_columnIndexOfImageModelId)) {
            _tmpImageModelId = null
          } else {
            _tmpImageModelId = _stmt.getText(_columnIndexOfImageModelId)
          }
          val _tmpImagePresetId: String?
          if (_stmt.isNull(_columnIndexOfImagePresetId)) {
            _tmpImagePresetId = null
          } else {
            _tmpImagePresetId = _stmt.getText(_columnIndexOfImagePresetId)
          }
          val _tmpNumberOfImages: Int
          _tmpNumberOfImages = _stmt.getLong(_columnIndexOfNumberOfImages).toInt()
          _tmpSourceParams = GenerationParams(_tmp_1,_tmpOriginalText,_tmpTranslatedText,_tmpSteps,_tmpImageStrength,_tmpStyle,_tmpAspectRatio,_tmpImageModelId,_tmpImagePresetId,_tmpNumberOfImages)
          val _tmpStatus: Status
          val _tmpStatus_1: SendingStatus
          _tmpStatus_1 = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpProgress: Int
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          _tmpStatus = Status(_tmpStatus_1,_tmpProgress)
          _item = SDChatMessageEntity(_tmpId,_tmpSourceParams,_tmpCreatedDate,_tmpStatus,_tmpIsComplained,_tmpResultImagesUrls)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Watches one row by id: each run emits the mapped entity, or null when no row has that id, so a
   * collector sees null after the row is deleted and the entity again if it is inserted back.
   */
  public override fun getChatMessage(id: Int): Flow<SDChatMessageEntity?> {
    val _sql: String = "SELECT * FROM SDChatMessageEntity where id = ?"
    return createFlow(__db, false, arrayOf("SDChatMessageEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfIsComplained: Int = getColumnIndexOrThrow(_stmt, "isComplained")
        val _columnIndexOfResultImagesUrls: Int = getColumnIndexOrThrow(_stmt, "resultImagesUrls")
        val _columnIndexOfRequestType: Int = getColumnIndexOrThrow(_stmt, "requestType")
        val _columnIndexOfOriginalText: Int = getColumnIndexOrThrow(_stmt, "originalText")
        val _columnIndexOfTranslatedText: Int = getColumnIndexOrThrow(_stmt, "translatedText")
        val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
        val _columnIndexOfImageStrength: Int = getColumnIndexOrThrow(_stmt, "imageStrength")
        val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_stmt, "style")
        val _columnIndexOfAspectRatio: Int = getColumnIndexOrThrow(_stmt, "aspectRatio")
        val _columnIndexOfImageModelId: Int = getColumnIndexOrThrow(_stmt, "imageModelId")
        val _columnIndexOfImagePresetId: Int = getColumnIndexOrThrow(_stmt, "imagePresetId")
        val _columnIndexOfNumberOfImages: Int = getColumnIndexOrThrow(_stmt, "numberOfImages")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _result: SDChatMessageEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpIsComplained: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsComplained).toInt()
          _tmpIsComplained = _tmp != 0
          val _tmpResultImagesUrls: String
          _tmpResultImagesUrls = _stmt.getText(_columnIndexOfResultImagesUrls)
          val _tmpSourceParams: GenerationParams
          val _tmp_1: RequestType
          _tmp_1 = __RequestType_stringToEnum(_stmt.getText(_columnIndexOfRequestType))
          val _tmpOriginalText: String
          _tmpOriginalText = _stmt.getText(_columnIndexOfOriginalText)
          val _tmpTranslatedText: String
          _tmpTranslatedText = _stmt.getText(_columnIndexOfTranslatedText)
          val _tmpSteps: Int?
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmpSteps = null
          } else {
            _tmpSteps = _stmt.getLong(_columnIndexOfSteps).toInt()
          }
          val _tmpImageStrength: Float?
          if (_stmt.isNull(_columnIndexOfImageStrength)) {
            _tmpImageStrength = null
          } else {
            _tmpImageStrength = _stmt.getDouble(_columnIndexOfImageStrength).toFloat()
          }
          val _tmpStyle: ImageStyle?
          if (_stmt.isNull(_columnIndexOfStyle)) {
            _tmpStyle = null
          } else {
            _tmpStyle = __ImageStyle_stringToEnum(_stmt.getText(_columnIndexOfStyle))
          }
          val _tmpAspectRatio: Float
          _tmpAspectRatio = _stmt.getDouble(_columnIndexOfAspectRatio).toFloat()
          val _tmpImageModelId: String?
          if (_stmt.isNull(_columnIndexOfImageModelId)) {
            _tmpImageModelId = null
          } else {
            _tmpImageModelId = _stmt.getText(_columnIndexOfImageModelId)
          }
          val _tmpImagePresetId: String?
          if (_stmt.isNull(_columnIndexOfImagePresetId)) {
            _tmpImagePresetId = null
          } else {
            _tmpImagePresetId = _stmt.getText(_columnIndexOfImagePresetId)
          }
          val _tmpNumberOfImages: Int
          _tmpNumberOfImages = _stmt.getLong(_columnIndexOfNumberOfImages).toInt()
          _tmpSourceParams = GenerationParams(_tmp_1,_tmpOriginalText,_tmpTranslatedText,_tmpSteps,_tmpImageStrength,_tmpStyle,_tmpAspectRatio,_tmpImageModelId,_tmpImagePresetId,_tmpNumberOfImages)
          val _tmpStatus: Status
          val _tmpStatus_1: SendingStatus
          _tmpStatus_1 = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpProgress: Int
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          _tmpStatus = Status(_tmpStatus_1,_tmpProgress)
          _result = SDChatMessageEntity(_tmpId,_tmpSourceParams,_tmpCreatedDate,_tmpStatus,_tmpIsComplained,_tmpResultImagesUrls)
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
   * Runs the same id lookup once instead of as a Flow, and suspends until the entity or null is
   * ready.
   */
  public override suspend fun getChatMessageSync(id: Int): SDChatMessageEntity? {
    val _sql: String = "SELECT * FROM SDChatMessageEntity where id = ?"
    // The flags mark this call read-only and outside a transaction, unlike the writes below, which
    // pass false and true.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfIsComplained: Int = getColumnIndexOrThrow(_stmt, "isComplained")
        val _columnIndexOfResultImagesUrls: Int = getColumnIndexOrThrow(_stmt, "resultImagesUrls")
        val _columnIndexOfRequestType: Int = getColumnIndexOrThrow(_stmt, "requestType")
        val _columnIndexOfOriginalText: Int = getColumnIndexOrThrow(_stmt, "originalText")
        val _columnIndexOfTranslatedText: Int = getColumnIndexOrThrow(_stmt, "translatedText")
        val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
        val _columnIndexOfImageStrength: Int = getColumnIndexOrThrow(_stmt, "imageStrength")
        val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_stmt, "style")
        val _columnIndexOfAspectRatio: Int = getColumnIndexOrThrow(_stmt, "aspectRatio")
        val _columnIndexOfImageModelId: Int = getColumnIndexOrThrow(_stmt, "imageModelId")
        val _columnIndexOfImagePresetId: Int = getColumnIndexOrThrow(_stmt, "imagePresetId")
        val _columnIndexOfNumberOfImages: Int = getColumnIndexOrThrow(_stmt, "numberOfImages")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _result: SDChatMessageEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpIsComplained: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsComplained).toInt()
          _tmpIsComplained = _tmp != 0
          val _tmpResultImagesUrls: String
          _tmpResultImagesUrls = _stmt.getText(_columnIndexOfResultImagesUrls)
          val _tmpSourceParams: GenerationParams
          val _tmp_1: RequestType
          _tmp_1 = __RequestType_stringToEnum(_stmt.getText(_columnIndexOfRequestType))
          val _tmpOriginalText: String
          _tmpOriginalText = _stmt.getText(_columnIndexOfOriginalText)
          val _tmpTranslatedText: String
          _tmpTranslatedText = _stmt.getText(_columnIndexOfTranslatedText)
          val _tmpSteps: Int?
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmpSteps = null
          } else {
            _tmpSteps = _stmt.getLong(_columnIndexOfSteps).toInt()
          }
          val _tmpImageStrength: Float?
          if (_stmt.isNull(_columnIndexOfImageStrength)) {
            _tmpImageStrength = null
          } else {
            _tmpImageStrength = _stmt.getDouble(_columnIndexOfImageStrength).toFloat()
          }
          val _tmpStyle: ImageStyle?
          if (_stmt.isNull(_columnIndexOfStyle)) {
            _tmpStyle = null
          } else {
            _tmpStyle = __ImageStyle_stringToEnum(_stmt.getText(_columnIndexOfStyle))
          }
          val _tmpAspectRatio: Float
          _tmpAspectRatio = _stmt.getDouble(_columnIndexOfAspectRatio).toFloat()
          val _tmpImageModelId: String?
          if (_stmt.isNull(_columnIndexOfImageModelId)) {
            _tmpImageModelId = null
          } else {
            _tmpImageModelId = _stmt.getText(_columnIndexOfImageModelId)
          }
          val _tmpImagePresetId: String?
          if (_stmt.isNull(_columnIndexOfImagePresetId)) {
            _tmpImagePresetId = null
          } else {
            _tmpImagePresetId = _stmt.getText(_columnIndexOfImagePresetId)
          }
          val _tmpNumberOfImages: Int
          _tmpNumberOfImages = _stmt.getLong(_columnIndexOfNumberOfImages).toInt()
          _tmpSourceParams = GenerationParams(_tmp_1,_tmpOriginalText,_tmpTranslatedText,_tmpSteps,_tmpImageStrength,_tmpStyle,_tmpAspectRatio,_tmpImageModelId,_tmpImagePresetId,_tmpNumberOfImages)
          val _tmpStatus: Status
          val _tmpStatus_1: SendingStatus
          _tmpStatus_1 = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpProgress: Int
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          _tmpStatus = Status(_tmpStatus_1,_tmpProgress)
          _result = SDChatMessageEntity(_tmpId,_tmpSourceParams,_tmpCreatedDate,_tmpStatus,_tmpIsComplained,_tmpResultImagesUrls)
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
   * Writes progress and status together in one statement inside a write transaction, so a reader
   * never sees one changed without the other; an id with no row changes nothing and raises no
   * error.
   */
  public override suspend fun updateMessageProgress(
    messageId: Int,
    progress: Int,
    status: SendingStatus,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE SDChatMessageEntity SET progress = ?, status = ? where id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Bind order follows the placeholders: progress, then the status name, then the id in the
      // WHERE clause.
      _stmt.bindLong(_argIndex, progress.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, __SendingStatus_enumToString(status))
      _argIndex = 3
      _stmt.bindLong(_argIndex, messageId.toLong())
      // A single step runs the UPDATE; it returns no rows, so the result of step is not needed.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces the whole resultImagesUrls text of one message with resultImagesUrs as given; nothing
   * here splits or merges it with the old value, and an unknown id updates no row.
   */
  public override suspend fun updateMessageWithResultImages(messageId: Int,
      resultImagesUrs: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE SDChatMessageEntity SET resultImagesUrls = ? where id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, resultImagesUrs)
      _argIndex = 2
      _stmt.bindLong(_argIndex, messageId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets the isComplained flag with the same 1/0 encoding as bind, so rows written by either path
   * decode the same way on read.
   */
  public override suspend fun updateMessageComplain(messageId: Int, isComplained: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE SDChatMessageEntity SET isComplained = ? where id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmp: Int = if (isComplained) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, messageId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes the row with messageId inside a write transaction; a missing id is a no-op, and Flows
   * watching the table re-run, so getChatMessage for that id then emits null.
   */
  public override suspend fun deleteMessage(messageId: Int) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE from SDChatMessageEntity where id =?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, messageId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps each constant to the text stored in the requestType column and bound by
   * searchMessagesByText; the when has no else, so a new RequestType constant stops compilation
   * until it gets a branch here and in the reverse function.
   */
  private fun __RequestType_enumToString(`value`: RequestType): String = when (value) {
    RequestType.TEXT -> "TEXT"
    RequestType.IMAGE -> "IMAGE"
  }

  /**
   * The returned strings are what existing rows hold, so changing one would make rows written
   * before the change fail in __ImageStyle_stringToEnum.
   */
  private fun __ImageStyle_enumToString(`value`: ImageStyle): String = when (value) {
    ImageStyle.ENHANCE -> "ENHANCE"
    ImageStyle.ANIME -> "ANIME"
    ImageStyle.PHOTOGRAPHIC -> "PHOTOGRAPHIC"
    ImageStyle.DIGITAL_ART -> "DIGITAL_ART"
    ImageStyle.COMIC_BOOK -> "COMIC_BOOK"
    ImageStyle.FANTASY_ART -> "FANTASY_ART"
    ImageStyle.LINE_ART -> "LINE_ART"
    ImageStyle.ANALOG_FILM -> "ANALOG_FILM"
    ImageStyle.NEON_PUNK -> "NEON_PUNK"
    ImageStyle.ISOMETRIC -> "ISOMETRIC"
    ImageStyle.LOW_POLY -> "LOW_POLY"
    ImageStyle.ORIGAMI -> "ORIGAMI"
    ImageStyle.MODELING_COMPOUND -> "MODELING_COMPOUND"
    ImageStyle.CINEMATIC -> "CINEMATIC"
    ImageStyle.THREE_D_MODEL -> "THREE_D_MODEL"
    ImageStyle.PIXEL_ART -> "PIXEL_ART"
    ImageStyle.TILE_TEXTURE -> "TILE_TEXTURE"
  }

  /**
   * Used both by bind and by updateMessageProgress, so the status text is the same whichever path
   * wrote it.
   */
  private fun __SendingStatus_enumToString(`value`: SendingStatus): String = when (value) {
    SendingStatus.SENDING -> "SENDING"
    SendingStatus.DONE -> "DONE"
    SendingStatus.ERROR -> "ERROR"
  }

  /**
   * Reverse of __RequestType_enumToString; matching is exact and case-sensitive, so a stored text
   * such as image throws IllegalArgumentException and fails the whole read that hit it.
   */
  private fun __RequestType_stringToEnum(`value`: String): RequestType = when (value) {
    "TEXT" -> RequestType.TEXT
    "IMAGE" -> RequestType.IMAGE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  /**
   * Reached only when the style column is not NULL, since the readers keep a NULL style as null;
   * any string not listed here throws.
   */
  private fun __ImageStyle_stringToEnum(`value`: String): ImageStyle = when (value) {
    "ENHANCE" -> ImageStyle.ENHANCE
    "ANIME" -> ImageStyle.ANIME
    "PHOTOGRAPHIC" -> ImageStyle.PHOTOGRAPHIC
    "DIGITAL_ART" -> ImageStyle.DIGITAL_ART
    "COMIC_BOOK" -> ImageStyle.COMIC_BOOK
    "FANTASY_ART" -> ImageStyle.FANTASY_ART
    "LINE_ART" -> ImageStyle.LINE_ART
    "ANALOG_FILM" -> ImageStyle.ANALOG_FILM
    "NEON_PUNK" -> ImageStyle.NEON_PUNK
    "ISOMETRIC" -> ImageStyle.ISOMETRIC
    "LOW_POLY" -> ImageStyle.LOW_POLY
    "ORIGAMI" -> ImageStyle.ORIGAMI
    "MODELING_COMPOUND" -> ImageStyle.MODELING_COMPOUND
    "CINEMATIC" -> ImageStyle.CINEMATIC
    "THREE_D_MODEL" -> ImageStyle.THREE_D_MODEL
    "PIXEL_ART" -> ImageStyle.PIXEL_ART
    "TILE_TEXTURE" -> ImageStyle.TILE_TEXTURE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  /**
   * Turns the status column back into SendingStatus; any value other than SENDING, DONE or ERROR
   * throws.
   */
  private fun __SendingStatus_stringToEnum(`value`: String): SendingStatus = when (value) {
    "SENDING" -> SendingStatus.SENDING
    "DONE" -> SendingStatus.DONE
    "ERROR" -> SendingStatus.ERROR
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  /**
   * Reports that this DAO needs no type converter classes, since every enum field is converted by
   * the private functions above.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
