/*
 * Implements ChatDb for Room. Room calls the open delegate to create or drop the two tables and to
 * record the schema identity. Before use, the delegate compares the on-disk columns with the
 * expected ones. The invalidation tracker watches both tables so the DAO's Flow queries run again
 * after writes. The DAO is created once, on first request.
 */
package com.garlero.rolly.chat.oldchat.data.db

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
public class ChatDb_Impl : ChatDb() {
    /**
     * One DAO instance per database, built on the first chatDao call.
     */
    private val _chatDao: Lazy<ChatDao> = lazy {
        ChatDao_Impl(this)
    }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 8 matches the @Database annotation. The first hash is the one written to
        // room_master_table when the tables are created.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(8, "188ab5a1b30031d636ebfae5e6300334", "c27430f006ff67d8be57a5b785ddf427") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // Chat rows: id autoincrements, and chatFeature is kept as text.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ChatEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `chatFeature` TEXT NOT NULL)")
                // There is no foreign key from chatId to ChatEntity, so deleting a chat leaves its
                // messages unless they are deleted separately. hidden is stored as an integer, and
                // only customText and imagePath may be null.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `customText` TEXT, `createdDate` INTEGER NOT NULL, `role` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `tokens` INTEGER NOT NULL, `status` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `imagePath` TEXT)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Room keeps a single row with id 42 that holds the schema hash, checked on later
                // opens.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '188ab5a1b30031d636ebfae5e6300334')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                // Only the entity tables are dropped; room_master_table stays.
                connection.execSQL("DROP TABLE IF EXISTS `ChatEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `ChatMessageEntity`")
            }

            public override fun onOpen(connection: SQLiteConnection): Unit {
                // Starts change tracking on this connection, which the Flow queries depend on.
                this@ChatDb_Impl.internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                // Removes any full-text-search sync triggers before migrating; this schema
                // declares no such tables.
                dropFtsSyncTriggers(connection)
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Each expected column lists its name, SQL type, not-null flag and primary key
                // position (1 for id, 0 otherwise), with no default value.
                val _columnsChatEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsChatEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsChatEntity.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsChatEntity.put("createdDate", TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsChatEntity.put("chatFeature", TableInfo.Column("chatFeature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysChatEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesChatEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoChatEntity: TableInfo = TableInfo("ChatEntity", _columnsChatEntity, _foreignKeysChatEntity, _indicesChatEntity)
                // Reads the table as it exists on disk. Any difference in columns, foreign keys or
                // indices fails validation with an expected-versus-found message.
                // ChatMessageEntity is checked only when ChatEntity passed.
                val _existingChatEntity: TableInfo = TableInfo.read(connection, "ChatEntity")
                if (!_infoChatEntity.equals(_existingChatEntity)) {
                    return RoomOpenDelegate.ValidationResult(false, """
                            |ChatEntity(com.garlero.rolly.chat.oldchat.data.db.entity.ChatEntity).
                            | Expected:
                            |""".trimMargin() + _infoChatEntity + """
                            |
                            | Found:
                            |""".trimMargin() + _existingChatEntity)
                }
                val _columnsChatMessageEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsChatMessageEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsChatMessageEntity.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsChatMessageEntity.put("customText", TableInfo.Column("customText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsChatMessageEntity.put("createdDate", TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsChatMessageEntity.put("role", TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsChatMessageEntity.put("chatId", TableInfo.Column("chatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsChatMessageEntity.put("tokens", TableInfo.Column("tokens", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsChatMessageEntity.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsChatMessageEntity.put("hidden", TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsChatMessageEntity.put("imagePath", TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysChatMessageEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesChatMessageEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoChatMessageEntity: TableInfo = TableInfo("ChatMessageEntity", _columnsChatMessageEntity, _foreignKeysChatMessageEntity, _indicesChatMessageEntity)
                val _existingChatMessageEntity: TableInfo = TableInfo.read(connection, "ChatMessageEntity")
                if (!_infoChatMessageEntity.equals(_existingChatMessageEntity)) {
                    return RoomOpenDelegate.ValidationResult(false, """
                            |ChatMessageEntity(com.garlero.rolly.chat.oldchat.data.db.entity.ChatMessageEntity).
                            | Expected:
                            |""".trimMargin() + _infoChatMessageEntity + """
                            |
                            | Found:
                            |""".trimMargin() + _existingChatMessageEntity)
                }
                // Both tables matched the expected schema.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
        // There are no shadow or view tables, and both entity tables are observed.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChatEntity", "ChatMessageEntity")
    }

    public override fun clearAllTables() {
        // Deletes all rows from both tables; false tells Room the schema has no foreign keys to
        // account for.
        super.performClear(false, "ChatEntity", "ChatMessageEntity")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
        val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf<KClass<out Any>, List<KClass<out Any>>>()
        // Registers the converter classes that ChatDao_Impl reports for ChatDao.
        _typeConvertersMap.put(ChatDao::class, ChatDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs or auto-migrations are declared, so both of these methods return
     * empty collections.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * Returns the lazily created DAO.
     */
    public override fun chatDao(): ChatDao = _chatDao.value
}
