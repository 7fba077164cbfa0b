/*
 * Implements TemplatesDao on top of a RoomDatabase for templates, template details, categories,
 * template-to-category links and popular-template entries. Writes go through per-table insert
 * adapters that replace conflicting rows, and deletes take id lists. Reads run either once in a
 * suspending call or as Flows that run their query again when the tables they list change. The
 * relation reads work in two passes. First the parent rows' ids become keys of an ArrayMap, then a
 * private fetch helper fills that map with child rows, and finally the parent statement is reset
 * and stepped again to build each result from the map.
 */
package com.garlero.customtemplates.db

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.garlero.customtemplates.db.entity.CustomTemplateCategoryDbEntity
import com.garlero.customtemplates.db.entity.CustomTemplateDbEntity
import com.garlero.customtemplates.db.entity.CustomTemplateDetailsDbEntity
import com.garlero.customtemplates.db.entity.PopularTemplateMetaDataDbEntity
import com.garlero.customtemplates.db.entity.TemplateToCategoryDbEntity
import com.garlero.customtemplates.db.junction.CategoryWithTemplatesJunction
import com.garlero.customtemplates.db.junction.PopularTemplateWithMetaDataJunction

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * Holds one EntityInsertAdapter per table, all built in init from the SQL and bind order given
 * there. Every read and write goes through the database handed to the constructor.
 */
@Suppress("UNCHECKED_CAST")
public class TemplatesDao_Impl(
  `__db`: RoomDatabase,
) : TemplatesDao {
  /**
   * Every performSuspending, performInTransactionSuspending and createFlow call in this class runs
   * against this database, so reads and writes share its connections and its change tracking.
   */
  private val __db: RoomDatabase

  /**
   * Writes CustomTemplateDbEntity rows with INSERT OR REPLACE, so a row that conflicts with an
   * existing one replaces it instead of failing the insert.
   */
  private val __insertAdapterOfCustomTemplateDbEntity: EntityInsertAdapter<CustomTemplateDbEntity>

  private val __insertAdapterOfCustomTemplateDetailsDbEntity:
      EntityInsertAdapter<CustomTemplateDetailsDbEntity>

  private val __insertAdapterOfCustomTemplateCategoryDbEntity:
      EntityInsertAdapter<CustomTemplateCategoryDbEntity>

  private val __insertAdapterOfTemplateToCategoryDbEntity:
      EntityInsertAdapter<TemplateToCategoryDbEntity>

  private val __insertAdapterOfPopularTemplateMetaDataDbEntity:
      EntityInsertAdapter<PopularTemplateMetaDataDbEntity>
  /**
   * The adapter fields are declared without initializers, so each one must be assigned here before
   * any DAO method is called.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfCustomTemplateDbEntity = object :
        EntityInsertAdapter<CustomTemplateDbEntity>() {
      // The column list fixes the bind positions: id is 1 and createdAt is 7, which is the order
      // bind() follows below.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `CustomTemplateDbEntity` (`id`,`gif`,`thumbnail`,`title`,`video`,`updatedAt`,`createdAt`) VALUES (?,?,?,?,?,?,?)"

      // Binds all seven columns by position. The two timestamps are bound as integers here, while
      // the details table stores its timestamps as text.
      protected override fun bind(statement: SQLiteStatement, entity: CustomTemplateDbEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.gif)
        statement.bindText(3, entity.thumbnail)
        statement.bindText(4, entity.title)
        statement.bindText(5, entity.video)
        statement.bindLong(6, entity.updatedAt)
        statement.bindLong(7, entity.createdAt)
      }
    }
    this.__insertAdapterOfCustomTemplateDetailsDbEntity = object :
        EntityInsertAdapter<CustomTemplateDetailsDbEntity>() {
      // `order` is wrapped in backticks because ORDER is an SQL keyword. Without the quoting the
      // statement would not parse.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `CustomTemplateDetailsDbEntity` (`id`,`createdAt`,`gif`,`meta`,`order`,`original`,`thumbnail`,`title`,`updatedAt`,`video`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: CustomTemplateDetailsDbEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.createdAt)
        statement.bindText(3, entity.gif)
        statement.bindText(4, entity.meta)
        // The Int is widened to Long for binding. The read in getCustomTemplateDetails narrows it
        // back with toInt().
        statement.bindLong(5, entity.order.toLong())
        statement.bindText(6, entity.original)
        statement.bindText(7, entity.thumbnail)
        statement.bindText(8, entity.title)
        statement.bindText(9, entity.updatedAt)
        statement.bindText(10, entity.video)
      }
    }
    this.__insertAdapterOfCustomTemplateCategoryDbEntity = object :
        EntityInsertAdapter<CustomTemplateCategoryDbEntity>() {
      // Category rows carry a position that is stored as an integer and read back as Int in both
      // category queries.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `CustomTemplateCategoryDbEntity` (`id`,`position`,`name`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: CustomTemplateCategoryDbEntity) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.position.toLong())
        statement.bindText(3, entity.name)
      }
    }
    this.__insertAdapterOfTemplateToCategoryDbEntity = object :
        EntityInsertAdapter<TemplateToCategoryDbEntity>() {
      // Each row links one category id to one template id. The join in the first fetch helper
      // walks these rows to group templates under their categories.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `TemplateToCategoryDbEntity` (`categoryId`,`templateId`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: TemplateToCategoryDbEntity) {
        statement.bindText(1, entity.categoryId)
        statement.bindText(2, entity.templateId)
      }
    }
    this.__insertAdapterOfPopularTemplateMetaDataDbEntity = object :
        EntityInsertAdapter<PopularTemplateMetaDataDbEntity>() {
      // reversedOrder is the sort key for getPopularTemplates, which orders it descending so the
      // highest value comes first.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PopularTemplateMetaDataDbEntity` (`id`,`reversedOrder`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: PopularTemplateMetaDataDbEntity) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.reversedOrder.toLong())
      }
    }
  }

  /**
   * The flags open a writable connection (not read-only) and wrap the adapter call in a
   * transaction, so the whole list is written as one unit.
   */
  public override suspend fun insert(list: List<CustomTemplateDbEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCustomTemplateDbEntity.insert(_connection, list)
  }

  /**
   * Same write path as the list insert, but for a single details row.
   */
  public override suspend fun insert(item: CustomTemplateDetailsDbEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCustomTemplateDetailsDbEntity.insert(_connection, item)
  }

  public override suspend fun insertCategories(list: List<CustomTemplateCategoryDbEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCustomTemplateCategoryDbEntity.insert(_connection, list)
  }

  public override suspend fun insertCategoryToTemplate(list: List<TemplateToCategoryDbEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTemplateToCategoryDbEntity.insert(_connection, list)
  }

  public override suspend fun insertPopular(list: List<PopularTemplateMetaDataDbEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPopularTemplateMetaDataDbEntity.insert(_connection, list)
  }

  /**
   * Calls the TemplatesDao default body inside one transaction, so all statements that body issues
   * commit together or not at all.
   */
  public override suspend fun replaceTemplateToCategoryLinks(list: List<TemplateToCategoryDbEntity>): Unit = performInTransactionSuspending(__db) {
    super@TemplatesDao_Impl.replaceTemplateToCategoryLinks(list)
  }

  /**
   * Also runs the interface's default body inside one transaction. A Flow over the popular table
   * therefore sees either the state before the replace or the state after it.
   */
  public override suspend fun replacePopularTemplates(list: List<PopularTemplateMetaDataDbEntity>): Unit = performInTransactionSuspending(__db) {
    super@TemplatesDao_Impl.replacePopularTemplates(list)
  }

  /**
   * Emits the whole template table and emits again whenever CustomTemplateDbEntity changes. It
   * passes false for the transaction flag because this is a single plain query.
   */
  public override fun getAllTemplates(): Flow<List<CustomTemplateDbEntity>> {
    val _sql: String = "SELECT * FROM CustomTemplateDbEntity "
    return createFlow(__db, false, arrayOf("CustomTemplateDbEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indices are resolved once before stepping. getColumnIndexOrThrow throws if a
        // column is missing from the result, so a schema mismatch fails before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfGif: Int = getColumnIndexOrThrow(_stmt, "gif")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfVideo: Int = getColumnIndexOrThrow(_stmt, "video")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<CustomTemplateDbEntity> = mutableListOf()
        // Each step() moves to the next row and returns false after the last one. An empty table
        // therefore yields an empty list, not null.
        while (_stmt.step()) {
          val _item: CustomTemplateDbEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpGif: String
          _tmpGif = _stmt.getText(_columnIndexOfGif)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpVideo: String
          _tmpVideo = _stmt.getText(_columnIndexOfVideo)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item =
              CustomTemplateDbEntity(id = _tmpId,gif = _tmpGif,thumbnail = _tmpThumbnail,title = _tmpTitle,video = _tmpVideo,updatedAt = _tmpUpdatedAt,createdAt = _tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs once, read-only and with no transaction. Sorting by updatedAt descending with LIMIT 1
   * picks the row with the largest updatedAt. For example, rows with 100 and 250 give the 250 row.
   */
  public override suspend fun getTemplateWithMaxDate(): CustomTemplateDbEntity? {
    val _sql: String = "SELECT * FROM CustomTemplateDbEntity ORDER BY updatedAt DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfGif: Int = getColumnIndexOrThrow(_stmt, "gif")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfVideo: Int = getColumnIndexOrThrow(_stmt, "video")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: CustomTemplateDbEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpGif: String
          _tmpGif = _stmt.getText(_columnIndexOfGif)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpVideo: String
          _tmpVideo = _stmt.getText(_columnIndexOfVideo)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result =
              CustomTemplateDbEntity(id = _tmpId,gif = _tmpGif,thumbnail = _tmpThumbnail,title = _tmpTitle,video = _tmpVideo,updatedAt = _tmpUpdatedAt,createdAt = _tmpCreatedAt)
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
   * Emits the details row whose id matches, or null when no such row exists. It emits again each
   * time CustomTemplateDetailsDbEntity changes.
   */
  public override fun getCustomTemplateDetails(id: String): Flow<CustomTemplateDetailsDbEntity?> {
    val _sql: String = "SELECT * FROM CustomTemplateDetailsDbEntity WHERE id = ?"
    return createFlow(__db, false, arrayOf("CustomTemplateDetailsDbEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind indices start at 1, while column reads use the 0-based indices resolved below.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfGif: Int = getColumnIndexOrThrow(_stmt, "gif")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfOriginal: Int = getColumnIndexOrThrow(_stmt, "original")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfVideo: Int = getColumnIndexOrThrow(_stmt, "video")
        val _result: CustomTemplateDetailsDbEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpGif: String
          _tmpGif = _stmt.getText(_columnIndexOfGif)
          val _tmpMeta: String
          _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          val _tmpOrder: Int
          // order is stored as an integer and narrowed to Int here. This mirrors the toLong()
          // widening used when binding.
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpOriginal: String
          _tmpOriginal = _stmt.getText(_columnIndexOfOriginal)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUpdatedAt: String
          _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          val _tmpVideo: String
          _tmpVideo = _stmt.getText(_columnIndexOfVideo)
          _result =
              CustomTemplateDetailsDbEntity(id = _tmpId,createdAt = _tmpCreatedAt,gif = _tmpGif,meta = _tmpMeta,order = _tmpOrder,original = _tmpOriginal,thumbnail = _tmpThumbnail,title = _tmpTitle,updatedAt = _tmpUpdatedAt,video = _tmpVideo)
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
   * Passes true for the transaction flag so that both passes over the category rows and the join
   * see the same data. The Flow watches all three tables because its result draws on each of them.
   */
  public override fun getAllCategoriesWithTemplates(): Flow<List<CategoryWithTemplatesJunction>> {
    val _sql: String = "SELECT * FROM CustomTemplateCategoryDbEntity"
    return createFlow(__db, true, arrayOf("TemplateToCategoryDbEntity", "CustomTemplateDbEntity",
        "CustomTemplateCategoryDbEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        // Keys are category ids. Each key starts with an empty list that the fetch helper appends
        // to.
        val _collectionTemplates: ArrayMap<String, MutableList<CustomTemplateDbEntity>> =
            ArrayMap()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          // The check keeps exactly one list per category id, even if an id appears more than once
          // in the rows.
          if (!_collectionTemplates.containsKey(_tmpKey)) {
            _collectionTemplates.put(_tmpKey, mutableListOf())
          }
        }
        // reset() rewinds the statement, so the second loop re-reads the same category rows from
        // the start after the map has been filled.
        _stmt.reset()
        // Fills every category's list with the templates linked to it. A category with no links
        // keeps its empty list.
        __fetchRelationshipCustomTemplateDbEntityAscomGarleroCustomtemplatesDbEntityCustomTemplateDbEntity(_connection,
            _collectionTemplates)
        val _result: MutableList<CategoryWithTemplatesJunction> = mutableListOf()
        while (_stmt.step()) {
          val _item: CategoryWithTemplatesJunction
          val _tmpCategory: CustomTemplateCategoryDbEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          _tmpCategory =
              CustomTemplateCategoryDbEntity(id = _tmpId,position = _tmpPosition,name = _tmpName)
          val _tmpTemplatesCollection: MutableList<CustomTemplateDbEntity>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          // getValue throws for a missing key. The first pass put a list under every id read from
          // this same statement, so the lookup finds one.
          _tmpTemplatesCollection = _collectionTemplates.getValue(_tmpKey_1)
          _item =
              CategoryWithTemplatesJunction(category = _tmpCategory,templates = _tmpTemplatesCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same two-pass build as getAllCategoriesWithTemplates, but limited to one category id. It emits
   * null when no category has that id.
   */
  public override fun getCategoryWithTemplates(categoryId: String):
      Flow<CategoryWithTemplatesJunction?> {
    val _sql: String = "SELECT * FROM CustomTemplateCategoryDbEntity where id = ?"
    return createFlow(__db, true, arrayOf("TemplateToCategoryDbEntity", "CustomTemplateDbEntity",
        "CustomTemplateCategoryDbEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, categoryId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _collectionTemplates: ArrayMap<String, MutableList<CustomTemplateDbEntity>> =
            ArrayMap()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          if (!_collectionTemplates.containsKey(_tmpKey)) {
            _collectionTemplates.put(_tmpKey, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipCustomTemplateDbEntityAscomGarleroCustomtemplatesDbEntityCustomTemplateDbEntity(_connection,
            _collectionTemplates)
        val _result: CategoryWithTemplatesJunction?
        if (_stmt.step()) {
          val _tmpCategory: CustomTemplateCategoryDbEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          _tmpCategory =
              CustomTemplateCategoryDbEntity(id = _tmpId,position = _tmpPosition,name = _tmpName)
          val _tmpTemplatesCollection: MutableList<CustomTemplateDbEntity>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          _tmpTemplatesCollection = _collectionTemplates.getValue(_tmpKey_1)
          _result =
              CategoryWithTemplatesJunction(category = _tmpCategory,templates = _tmpTemplatesCollection)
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
   * Emits popular entries in descending reversedOrder, each paired with its template. It watches
   * only the popular and template tables, because no link rows are read.
   */
  public override fun getPopularTemplates(): Flow<List<PopularTemplateWithMetaDataJunction>> {
    val _sql: String =
        "SELECT * FROM PopularTemplateMetaDataDbEntity order by reversedOrder desc"
    return createFlow(__db, true, arrayOf("CustomTemplateDbEntity",
        "PopularTemplateMetaDataDbEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfReversedOrder: Int = getColumnIndexOrThrow(_stmt, "reversedOrder")
        // Keys are popular-entry ids, which are looked up as template ids. Each value starts as
        // null and is replaced only if a template with that id exists.
        val _collectionTemplate: ArrayMap<String, CustomTemplateDbEntity?> = ArrayMap()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          // Putting a duplicate id again only overwrites one null with another null, so repeated
          // ids leave a single entry.
          _collectionTemplate.put(_tmpKey, null)
        }
        _stmt.reset()
        // Replaces each null with the CustomTemplateDbEntity whose id equals the key. Ids with no
        // template row stay null.
        __fetchRelationshipCustomTemplateDbEntityAscomGarleroCustomtemplatesDbEntityCustomTemplateDbEntity_1(_connection,
            _collectionTemplate)
        val _result: MutableList<PopularTemplateWithMetaDataJunction> = mutableListOf()
        while (_stmt.step()) {
          val _item: PopularTemplateWithMetaDataJunction
          val _tmpMetaData: PopularTemplateMetaDataDbEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpReversedOrder: Int
          _tmpReversedOrder = _stmt.getLong(_columnIndexOfReversedOrder).toInt()
          _tmpMetaData = PopularTemplateMetaDataDbEntity(id = _tmpId,reversedOrder = _tmpReversedOrder)
          val _tmpTemplateCollection: CustomTemplateDbEntity?
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          // get() returns null for an entry whose template was not found, so the junction's
          // template can be null while its metaData is always set.
          _tmpTemplateCollection = _collectionTemplate.get(_tmpKey_1)
          _item = PopularTemplateWithMetaDataJunction(metaData = _tmpMetaData,template = _tmpTemplateCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits at most count templates, newest createdAt first. For example, count = 3 with five rows
   * yields the three largest createdAt values, and count = 0 yields an empty list.
   */
  public override fun getNewestTemplates(count: Int): Flow<List<CustomTemplateDbEntity>> {
    val _sql: String = "SELECT * FROM CustomTemplateDbEntity order by createdAt desc limit ?"
    return createFlow(__db, false, arrayOf("CustomTemplateDbEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The limit is bound as a parameter instead of being written into the SQL, so the
        // statement text stays the same for every count.
        _stmt.bindLong(_argIndex, count.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfGif: Int = getColumnIndexOrThrow(_stmt, "gif")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfVideo: Int = getColumnIndexOrThrow(_stmt, "video")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<CustomTemplateDbEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CustomTemplateDbEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpGif: String
          _tmpGif = _stmt.getText(_columnIndexOfGif)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpVideo: String
          _tmpVideo = _stmt.getText(_columnIndexOfVideo)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item =
              CustomTemplateDbEntity(id = _tmpId,gif = _tmpGif,thumbnail = _tmpThumbnail,title = _tmpTitle,video = _tmpVideo,updatedAt = _tmpUpdatedAt,createdAt = _tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built before the transaction starts, with one placeholder per id. For example,
   * three ids give "templateId IN (?,?,?)", bound to positions 1, 2 and 3 in list order.
   */
  public override suspend fun deleteCategoryToTemplateLinksForTemplateIds(ids: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("Delete FROM TemplateToCategoryDbEntity WHERE templateId IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step() runs the DELETE. Nothing is read back, so the number of removed rows is
        // not reported.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row of the popular table inside a write transaction.
   */
  public override suspend fun removeAllPopularTemplates(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "Delete FROM PopularTemplateMetaDataDbEntity"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same placeholder-per-id pattern as deleteCategoryToTemplateLinksForTemplateIds, but it removes
   * details rows by their own id.
   */
  public override suspend fun removeDetailsForIds(ids: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM CustomTemplateDetailsDbEntity WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills a map of category id to template list by joining the link table to the template table.
   * It returns at once for an empty map, so an empty IN list is never prepared.
   */
  private fun __fetchRelationshipCustomTemplateDbEntityAscomGarleroCustomtemplatesDbEntityCustomTemplateDbEntity(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<CustomTemplateDbEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay below the bind-argument limit.
    if (_map.size > 999) {
      // recursiveFetchArrayMap splits the map into smaller maps and calls this helper on each one.
      // The lists it fills are the same objects the caller later reads from.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipCustomTemplateDbEntityAscomGarleroCustomtemplatesDbEntityCustomTemplateDbEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The selected columns come out at fixed positions: 0 to 6 are the template fields and 7 is
    // the link's categoryId. The reads below depend on this exact order.
    _stringBuilder.append("SELECT `CustomTemplateDbEntity`.`id` AS `id`,`CustomTemplateDbEntity`.`gif` AS `gif`,`CustomTemplateDbEntity`.`thumbnail` AS `thumbnail`,`CustomTemplateDbEntity`.`title` AS `title`,`CustomTemplateDbEntity`.`video` AS `video`,`CustomTemplateDbEntity`.`updatedAt` AS `updatedAt`,`CustomTemplateDbEntity`.`createdAt` AS `createdAt`,_junction.`categoryId` FROM `TemplateToCategoryDbEntity` AS _junction INNER JOIN `CustomTemplateDbEntity` ON (_junction.`templateId` = `CustomTemplateDbEntity`.`id`) WHERE _junction.`categoryId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binds the keys in the map's iteration order. Their count equals _inputSize, so each
    // placeholder gets exactly one value.
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      while (_stmt.step()) {
        val _key: String
        // Position 7 holds the link row's categoryId, which decides which list the template goes
        // into.
        _key = _stmt.getText(7)
        val _tmpRelation: MutableList<CustomTemplateDbEntity>? = _map[_key]
        // Rows whose category id has no entry in the map are skipped.
        if (_tmpRelation != null) {
          val _item_1: CustomTemplateDbEntity
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpGif: String
          _tmpGif = _stmt.getText(1)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(2)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(3)
          val _tmpVideo: String
          _tmpVideo = _stmt.getText(4)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(5)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(6)
          _item_1 =
              CustomTemplateDbEntity(id = _tmpId,gif = _tmpGif,thumbnail = _tmpThumbnail,title = _tmpTitle,video = _tmpVideo,updatedAt = _tmpUpdatedAt,createdAt = _tmpCreatedAt)
          // A template linked to several requested categories appears once per link, so it is
          // added to each of those categories' lists.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a map of template id to a single template, one row per key, by querying the template
   * table directly instead of a link table.
   */
  private fun __fetchRelationshipCustomTemplateDbEntityAscomGarleroCustomtemplatesDbEntityCustomTemplateDbEntity_1(_connection: SQLiteConnection, _map: ArrayMap<String, CustomTemplateDbEntity?>) {
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay below the bind-argument limit.
    if (_map.size > 999) {
      // The false flag matches this map's single-value shape, as opposed to the list-valued map of
      // the other helper.
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipCustomTemplateDbEntityAscomGarleroCustomtemplatesDbEntityCustomTemplateDbEntity_1(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`gif`,`thumbnail`,`title`,`video`,`updatedAt`,`createdAt` FROM `CustomTemplateDbEntity` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 when the column is absent. In that case the map is left with all
      // its null values.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Only ids that were requested are stored. Column 0 holds the same id, so the template
        // read below belongs to this key.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: CustomTemplateDbEntity
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpGif: String
          _tmpGif = _stmt.getText(1)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(2)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(3)
          val _tmpVideo: String
          _tmpVideo = _stmt.getText(4)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(5)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(6)
          _item_1 =
              CustomTemplateDbEntity(id = _tmpId,gif = _tmpGif,thumbnail = _tmpThumbnail,title = _tmpTitle,video = _tmpVideo,updatedAt = _tmpUpdatedAt,createdAt = _tmpCreatedAt)
          // Replaces the null placeholder that getPopularTemplates put under this id.
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column bound and read in this class is plain text or an
     * integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
