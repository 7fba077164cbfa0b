package com.ixnerex.fontly.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.garlero.engine.compilation.AudioConfig
import com.garlero.engine.model.Resolution
import com.garlero.engine.scene.Stage
import com.ixnerex.commonandroid.utils.CommonConverters
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ProjectsDao_Impl(
  __db: RoomDatabase,
) : ProjectsDao {
  private val __db: RoomDatabase

  private val __commonConverters: Lazy<CommonConverters> = lazy {
    checkNotNull(__db.getTypeConverter<CommonConverters>(CommonConverters::class)) {
      "Required value was null."
    }
  }

  private val __fontlyConverters: Lazy<FontlyConverters> = lazy {
    checkNotNull(__db.getTypeConverter<FontlyConverters>(FontlyConverters::class)) {
      "Required value was null."
    }
  }

  private val __insertAdapterOfFontlyDbProject: EntityInsertAdapter<FontlyDbProject>

  init {
    this.__db = __db
    this.__insertAdapterOfFontlyDbProject = object : EntityInsertAdapter<FontlyDbProject>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `FontlyDbProject` (`id`,`name`,`stageElements`,`audioConfig`,`thumbPath`,`modifyTimeStamp`,`resolution`,`songId`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FontlyDbProject) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        val _tmpStageElements: String? = __commonConverters().stageToString(entity.stageElements)
        if (_tmpStageElements == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpStageElements)
        }
        statement.bindText(4, __commonConverters().audioConfigToString(entity.audioConfig))
        val _tmpThumbPath: String? = entity.thumbPath
        if (_tmpThumbPath == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpThumbPath)
        }
        val _tmpModifyTimeStamp: Long? = entity.modifyTimeStamp
        if (_tmpModifyTimeStamp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpModifyTimeStamp)
        }
        val _tmpProjConfig: ProjConfig = entity.projConfig
        val _tmpResolution: Resolution? = _tmpProjConfig.resolution
        val _tmp: String? = __fontlyConverters().resolutionToString(_tmpResolution)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp)
        }
        val _tmpSongId: String? = _tmpProjConfig.songId
        if (_tmpSongId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpSongId)
        }
      }
    }
  }

  public override suspend fun insert(project: FontlyDbProject): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFontlyDbProject.insert(_connection, project)
  }

  public override fun getProjects(): Flow<List<FontlyDbProject>> {
    val _sql: String = "SELECT * FROM fontlydbproject "
    return createFlow(__db, false, arrayOf("fontlydbproject")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfStageElements: Int = getColumnIndexOrThrow(_stmt, "stageElements")
        val _columnIndexOfAudioConfig: Int = getColumnIndexOrThrow(_stmt, "audioConfig")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        val _columnIndexOfModifyTimeStamp: Int = getColumnIndexOrThrow(_stmt, "modifyTimeStamp")
        val _columnIndexOfResolution: Int = getColumnIndexOrThrow(_stmt, "resolution")
        val _columnIndexOfSongId: Int = getColumnIndexOrThrow(_stmt, "songId")
        val _result: MutableList<FontlyDbProject> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpStageElements: String?
          if (_stmt.isNull(_columnIndexOfStageElements)) {
            _tmpStageElements = null
          } else {
            _tmpStageElements = _stmt.getText(_columnIndexOfStageElements)
          }
          val _tmpStage: Stage? = __commonConverters().stringToStage(_tmpStageElements)
          val _tmpAudioConfig: AudioConfig
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAudioConfig)
          _tmpAudioConfig = __commonConverters().stringToAudioConfig(_tmp)
          val _tmpThumbPath: String?
          if (_stmt.isNull(_columnIndexOfThumbPath)) {
            _tmpThumbPath = null
          } else {
            _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          }
          val _tmpModifyTimeStamp: Long?
          if (_stmt.isNull(_columnIndexOfModifyTimeStamp)) {
            _tmpModifyTimeStamp = null
          } else {
            _tmpModifyTimeStamp = _stmt.getLong(_columnIndexOfModifyTimeStamp)
          }
          val _tmpResolution: Resolution
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfResolution)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfResolution)
          }
          _tmpResolution = __fontlyConverters().stringToResolution(_tmp_1)
          val _tmpSongId: String?
          if (_stmt.isNull(_columnIndexOfSongId)) {
            _tmpSongId = null
          } else {
            _tmpSongId = _stmt.getText(_columnIndexOfSongId)
          }
          val _tmpProjConfig: ProjConfig = ProjConfig(_tmpResolution, _tmpSongId)
          _result.add(FontlyDbProject(_tmpId, _tmpName, _tmpStage, _tmpAudioConfig,
              _tmpProjConfig, _tmpThumbPath, _tmpModifyTimeStamp))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getProjectsWithoutStage(): Flow<List<DbProjectWithoutStage>> {
    val _sql: String = "SELECT * FROM dbprojectwithoutstage ORDER BY modifyTimeStamp DESC"
    return createFlow(__db, false, arrayOf("dbprojectwithoutstage")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        val _columnIndexOfModifyTimeStamp: Int = getColumnIndexOrThrow(_stmt, "modifyTimeStamp")
        val _result: MutableList<DbProjectWithoutStage> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpThumbPath: String?
          if (_stmt.isNull(_columnIndexOfThumbPath)) {
            _tmpThumbPath = null
          } else {
            _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          }
          val _tmpModifyTimeStamp: Long
          _tmpModifyTimeStamp = _stmt.getLong(_columnIndexOfModifyTimeStamp)
          _result.add(DbProjectWithoutStage(_tmpId, _tmpName, _tmpThumbPath, _tmpModifyTimeStamp))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getProject(id: String): Flow<FontlyDbProject?> {
    val _sql: String = "SELECT * FROM fontlydbproject WHERE id=?"
    return createFlow(__db, false, arrayOf("fontlydbproject")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfStageElements: Int = getColumnIndexOrThrow(_stmt, "stageElements")
        val _columnIndexOfAudioConfig: Int = getColumnIndexOrThrow(_stmt, "audioConfig")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        val _columnIndexOfModifyTimeStamp: Int = getColumnIndexOrThrow(_stmt, "modifyTimeStamp")
        val _columnIndexOfResolution: Int = getColumnIndexOrThrow(_stmt, "resolution")
        val _columnIndexOfSongId: Int = getColumnIndexOrThrow(_stmt, "songId")
        val _result: FontlyDbProject?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpStageElements: String?
          if (_stmt.isNull(_columnIndexOfStageElements)) {
            _tmpStageElements = null
          } else {
            _tmpStageElements = _stmt.getText(_columnIndexOfStageElements)
          }
          val _tmpStage: Stage? = __commonConverters().stringToStage(_tmpStageElements)
          val _tmpAudioConfig: AudioConfig
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAudioConfig)
          _tmpAudioConfig = __commonConverters().stringToAudioConfig(_tmp)
          val _tmpThumbPath: String?
          if (_stmt.isNull(_columnIndexOfThumbPath)) {
            _tmpThumbPath = null
          } else {
            _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          }
          val _tmpModifyTimeStamp: Long?
          if (_stmt.isNull(_columnIndexOfModifyTimeStamp)) {
            _tmpModifyTimeStamp = null
          } else {
            _tmpModifyTimeStamp = _stmt.getLong(_columnIndexOfModifyTimeStamp)
          }
          val _tmpResolution: Resolution
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfResolution)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfResolution)
          }
          _tmpResolution = __fontlyConverters().stringToResolution(_tmp_1)
          val _tmpSongId: String?
          if (_stmt.isNull(_columnIndexOfSongId)) {
            _tmpSongId = null
          } else {
            _tmpSongId = _stmt.getText(_columnIndexOfSongId)
          }
          val _tmpProjConfig: ProjConfig = ProjConfig(_tmpResolution, _tmpSongId)
          _result = FontlyDbProject(_tmpId, _tmpName, _tmpStage, _tmpAudioConfig, _tmpProjConfig,
              _tmpThumbPath, _tmpModifyTimeStamp)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM fontlydbproject where id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  public override suspend fun rename(
    uid: String,
    name: String,
    timestamp: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE fontlydbproject SET name =?, modifyTimeStamp =? where id == ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, name)
      _argIndex = 2
      _stmt.bindLong(_argIndex, timestamp)
      _argIndex = 3
      _stmt.bindText(_argIndex, uid)
      _stmt.step()
    }
  }

  private fun __commonConverters(): CommonConverters = __commonConverters.value

  private fun __fontlyConverters(): FontlyConverters = __fontlyConverters.value

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = listOf(CommonConverters::class,
        FontlyConverters::class)
  }
}
