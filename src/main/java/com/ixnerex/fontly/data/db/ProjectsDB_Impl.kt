package com.ixnerex.fontly.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.ViewInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ProjectsDB_Impl : ProjectsDB() {
  private val _projectsDao: Lazy<ProjectsDao> = lazy {
    ProjectsDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "58b61cfebe10134db75801f4360a0581", "90201e5b460bb45649ca000b0e13a066") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FontlyDbProject` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `stageElements` TEXT, `audioConfig` TEXT NOT NULL, `thumbPath` TEXT, `modifyTimeStamp` INTEGER DEFAULT CURRENT_TIMESTAMP, `resolution` TEXT, `songId` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE VIEW `DbProjectWithoutStage` AS SELECT fontlydbproject.id, fontlydbproject.name, fontlydbproject.thumbPath, fontlydbproject.modifyTimeStamp FROM fontlydbproject")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '58b61cfebe10134db75801f4360a0581')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `FontlyDbProject`")
        connection.execSQL("DROP VIEW IF EXISTS `DbProjectWithoutStage`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit = dropFtsSyncTriggers(connection)

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsFontlyDbProject: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFontlyDbProject.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFontlyDbProject.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFontlyDbProject.put("stageElements", TableInfo.Column("stageElements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFontlyDbProject.put("audioConfig", TableInfo.Column("audioConfig", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFontlyDbProject.put("thumbPath", TableInfo.Column("thumbPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFontlyDbProject.put("modifyTimeStamp", TableInfo.Column("modifyTimeStamp", "INTEGER", false, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY))
        _columnsFontlyDbProject.put("resolution", TableInfo.Column("resolution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFontlyDbProject.put("songId", TableInfo.Column("songId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFontlyDbProject: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFontlyDbProject: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFontlyDbProject: TableInfo = TableInfo("FontlyDbProject", _columnsFontlyDbProject, _foreignKeysFontlyDbProject, _indicesFontlyDbProject)
        val _existingFontlyDbProject: TableInfo = TableInfo.read(connection, "FontlyDbProject")
        if (!_infoFontlyDbProject.equals(_existingFontlyDbProject)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |FontlyDbProject(com.ixnerex.fontly.data.db.FontlyDbProject).
              | Expected:
              |""".trimMargin() + _infoFontlyDbProject + """
              |
              | Found:
              |""".trimMargin() + _existingFontlyDbProject)
        }
        val _infoDbProjectWithoutStage: ViewInfo = ViewInfo("DbProjectWithoutStage", "CREATE VIEW `DbProjectWithoutStage` AS SELECT fontlydbproject.id, fontlydbproject.name, fontlydbproject.thumbPath, fontlydbproject.modifyTimeStamp FROM fontlydbproject")
        val _existingDbProjectWithoutStage: ViewInfo = ViewInfo.read(connection, "DbProjectWithoutStage")
        if (!_infoDbProjectWithoutStage.equals(_existingDbProjectWithoutStage)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |DbProjectWithoutStage(com.ixnerex.fontly.data.db.DbProjectWithoutStage).
              | Expected:
              |""".trimMargin() + _infoDbProjectWithoutStage + """
              |
              | Found:
              |""".trimMargin() + _existingDbProjectWithoutStage)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    val _tmpViewName: MutableSet<String> = mutableSetOf()
    _tmpViewName.add("fontlydbproject")
    _viewTables.put("dbprojectwithoutstage", _tmpViewName)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "FontlyDbProject")
  }

  public override fun clearAllTables() {
    super.performClear(false, "FontlyDbProject")
  }

  protected override fun getRequiredTypeConverterClasses(): 
      Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ProjectsDao::class,
        ProjectsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun projectsDao(): ProjectsDao = _projectsDao.value
}
