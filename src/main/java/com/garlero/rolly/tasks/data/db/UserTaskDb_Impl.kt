/*
 * Implements UserTaskDb by telling Room how to create, check and track its single table. The open
 * delegate creates UserTaskEntity and room_master_table, starts the invalidation tracker when a
 * connection opens, and supplies the schema check against the live table. The tracker, built over
 * the same table name, is what lets getAll's Flow re-emit after writes. userTaskDao hands out one
 * lazily created UserTaskDao_Impl.
 */
package com.garlero.rolly.tasks.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class UserTaskDb_Impl : UserTaskDb() {
    /**
     * lazy builds the DAO on first use and returns that same instance afterwards.
     */
    private val _userTaskDao: Lazy<UserTaskDao> = lazy {
        UserTaskDao_Impl(this)
    }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 1 matches the @Database annotation. The first hash is also written into
        // room_master_table below, and Room compares the stored hash with it when opening the
        // database.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "6f1c2d0a9b3e4f5a8c7d6e5f4a3b2c1d", "0e48ffc9efc1ad8f82cdb2d8089e184b") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // Every column is NOT NULL, matching the entity's non-null fields, and id is the
                // primary key, so inserts replace rows by id.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `UserTaskEntity` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f1c2d0a9b3e4f5a8c7d6e5f4a3b2c1d')")
            }

            // Only the task table is dropped; room_master_table is left in place.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `UserTaskEntity`")
            }

            public override fun onOpen(connection: SQLiteConnection): Unit {
                // Hooks the invalidation tracker to this connection; the Flow from getAll relies
                // on that tracker for its updates.
                this@UserTaskDb_Impl.internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // Nothing extra runs after creation or after migration.
            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Each Column gives a name, a type, a not-null flag, a primary-key position (1 for id,
            // 0 otherwise) and a default value. This describes the same schema as createAllTables.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsUserTaskEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsUserTaskEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserTaskEntity.put("data", TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserTaskEntity.put("createdDate", TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysUserTaskEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesUserTaskEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoUserTaskEntity: TableInfo = TableInfo("UserTaskEntity", _columnsUserTaskEntity, _foreignKeysUserTaskEntity, _indicesUserTaskEntity)
                val _existingUserTaskEntity: TableInfo = TableInfo.read(connection, "UserTaskEntity")
                // Any difference in columns, types, nullability, key position, foreign keys or
                // indices fails validation, and the message prints both the expected and the found
                // table.
                if (!_infoUserTaskEntity.equals(_existingUserTaskEntity)) {
                    return RoomOpenDelegate.ValidationResult(false, """
                            |UserTaskEntity(com.garlero.rolly.tasks.data.db.UserTaskEntity).
                            | Expected:
                            |""".trimMargin() + _infoUserTaskEntity + """
                            |
                            | Found:
                            |""".trimMargin() + _existingUserTaskEntity)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
        // Only UserTaskEntity is tracked; there are no shadow tables or views to map.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserTaskEntity")
    }

    public override fun clearAllTables() {
        // false states that the table has no foreign keys to handle while clearing.
        super.performClear(false, "UserTaskEntity")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
        val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf<KClass<out Any>, List<KClass<out Any>>>()
        // The DAO needs no converters, so its entry is an empty list.
        _typeConvertersMap.put(UserTaskDao::class, UserTaskDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Like the spec set above, the auto-migration list is empty, because no auto-migrations are
     * declared.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    public override fun userTaskDao(): UserTaskDao = _userTaskDao.value
}
