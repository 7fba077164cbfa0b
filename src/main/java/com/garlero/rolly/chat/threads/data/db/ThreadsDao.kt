/*
 * Room DAO for chat threads and their messages: suspend inserts and deletes write rows, and Flow
 * queries stream lists that re-emit when their table changes. Messages belong to a thread only
 * through the threadId string they store.
 */
package com.garlero.rolly.chat.threads.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.garlero.rolly.chat.oldchat.data.db.entity.SendingStatus
import com.garlero.rolly.chat.threads.data.db.entity.ThreadBaseFeature
import com.garlero.rolly.chat.threads.data.db.entity.ThreadEntity
import com.garlero.rolly.chat.threads.data.db.entity.ThreadMessageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ThreadsDao {
    /**
     * REPLACE removes any row with the same primary key before inserting, and the returned Long is
     * the SQLite rowid of the new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChat(chat: ThreadEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChatMessages(chatMessages: List<ThreadMessageEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChatMessage(chatMessageEntity: ThreadMessageEntity): Long

    /**
     * Newest thread first, limited to one feature.
     */
    @Query("SELECT * FROM ThreadEntity WHERE feature = :feature ORDER BY createdDate DESC")
    fun getAllChatsByFeature(feature: ThreadBaseFeature): Flow<List<ThreadEntity>>

    @Query("SELECT * FROM ThreadEntity ORDER BY createdDate DESC")
    fun getAllChats(): Flow<List<ThreadEntity>>

    /**
     * Newest message first and streamed, while getAllMessagesForChatSync below returns the same
     * rows once in oldest-first order.
     */
    @Query("SELECT * FROM ThreadMessageEntity WHERE threadId = :threadId ORDER BY createdDate DESC")
    fun getAllMessagesForChat(threadId: String): Flow<List<ThreadMessageEntity>>

    @Query("SELECT * FROM ThreadMessageEntity WHERE threadId = :threadId ORDER BY createdDate")
    suspend fun getAllMessagesForChatSync(threadId: String): List<ThreadMessageEntity>

    @Query("SELECT * FROM ThreadMessageEntity WHERE threadId = :threadId ORDER BY createdDate DESC")
    fun getAllMessages(threadId: String): Flow<List<ThreadMessageEntity>>

    @Query("SELECT * FROM ThreadEntity WHERE threadId = :id")
    suspend fun getThreadById(id: String): ThreadEntity?

    @Query("UPDATE ThreadMessageEntity SET status = :sendingStatus WHERE id = :id")
    suspend fun updateMessageStatus(sendingStatus: SendingStatus, id: String)

    @Query("DELETE FROM ThreadMessageEntity WHERE id = :id")
    suspend fun deleteMessage(id: String)

    /**
     * Delete and insert share one transaction, so a failing insert rolls back the delete. A
     * missing oldMessageId makes this a plain insert.
     */
    @Transaction
    suspend fun replaceChatMessage(
        oldMessageId: String,
        chatMessageEntity: ThreadMessageEntity
    ) {
        deleteMessage(oldMessageId)
        insertChatMessage(chatMessageEntity)
    }
}
