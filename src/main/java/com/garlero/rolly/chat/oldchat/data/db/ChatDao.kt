/*
 * Room queries over chats and their messages. Suspend methods run once, while methods returning
 * Flow emit again whenever the tables change. Roles and statuses are compared as stored text, and
 * a tokens value of -1 marks messages still waiting for a count.
 */
package com.garlero.rolly.chat.oldchat.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.garlero.rolly.chat.oldchat.data.db.entity.ChatEntity
import com.garlero.rolly.chat.oldchat.data.db.entity.ChatMessageEntity
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import com.garlero.rolly.chat.oldchat.data.db.entity.SendingStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatDao {

    @Query("SELECT * FROM ChatEntity ORDER BY createdDate DESC")
    fun getAllChats(): Flow<List<ChatEntity>>

    /**
     * REPLACE overwrites a row with the same id; the returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChat(chat: ChatEntity): Long

    @Query("DELETE FROM ChatEntity WHERE id = :chatId")
    suspend fun deleteChat(chatId: Int)

    @Query("SELECT * FROM ChatMessageEntity WHERE chatId = :chatId ORDER BY createdDate ASC")
    fun getAllMessages(chatId: Int): Flow<List<ChatMessageEntity>>

    @Query("SELECT * FROM ChatMessageEntity WHERE chatId = :chatId ORDER BY createdDate ASC")
    suspend fun getAllMessagesForChat(chatId: Int): List<ChatMessageEntity>

    /**
     * Only strictly earlier messages are returned, so a message created exactly at date is
     * excluded. Rows with the given status, ERROR by default, are skipped.
     */
    @Query("SELECT * FROM ChatMessageEntity WHERE chatId = :chatId AND createdDate < :date AND status != :status ORDER BY createdDate ASC")
    suspend fun getAllMessagesForChatTillDate(chatId: Int, date: Long, status: SendingStatus = SendingStatus.ERROR): List<ChatMessageEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChatMessage(chatMessageEntity: ChatMessageEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChatMessages(chatMessages: List<ChatMessageEntity>)

    @Update
    suspend fun updateChatMessage(chatMessageEntity: ChatMessageEntity)

    @Update
    suspend fun updateChatMessages(chatMessages: List<ChatMessageEntity>)

    /**
     * Oldest message of the given role whose status differs from the given one; the defaults are
     * USER and SENDING.
     */
    @Query("SELECT * FROM ChatMessageEntity WHERE status != :sendingStatus AND chatId = :chatId AND role = :role ORDER BY createdDate ASC LIMIT 1")
    suspend fun getFirstNotSendMessage(chatId: Int, sendingStatus: SendingStatus = SendingStatus.SENDING, role: Role = Role.USER): ChatMessageEntity?

    @Query("SELECT * FROM ChatMessageEntity WHERE ((status = 'SEND' AND role = 'USER') or role = 'ASSISTANT')AND tokens = -1 ORDER BY createdDate DESC")
    suspend fun getMessagesWithoutTokens(): List<ChatMessageEntity>

    @Query("DELETE FROM ChatMessageEntity WHERE chatId = :chatId")
    suspend fun deleteMessagesForChat(chatId: Int)

    /**
     * Case-insensitive substring match; a % or _ inside the query acts as a LIKE wildcard.
     */
    @Query("""
        SELECT * FROM ChatEntity 
        INNER JOIN ChatMessageEntity ON ChatEntity.id = ChatMessageEntity.chatId 
        WHERE LOWER(ChatMessageEntity.text) LIKE '%' || LOWER(:searchQuery) || '%'
    """)
    fun searchChatsByMessage(searchQuery: String): Flow<Map<ChatEntity, ChatMessageEntity>>

    /**
     * ROW_NUMBER numbers each chat's messages of the given role oldest first, and rn = 1 keeps the
     * earliest one. Chats without such a message drop out of the inner join, and the results run
     * newest first by that message.
     */
    @Query(
        """
    SELECT *
    FROM ChatEntity c
    JOIN (
        SELECT *,
               ROW_NUMBER() OVER(PARTITION BY chatId ORDER BY createdDate ASC) as rn
        FROM ChatMessageEntity where role = :role
    ) m
    ON c.id = m.chatId
    WHERE m.rn = 1
    ORDER BY m.createdDate DESC
"""
    )
    fun chatsWithFirstMessage(role: Role = Role.USER): Flow<Map<ChatEntity, ChatMessageEntity>>

    /**
     * Picks the chat with the latest createdDate, or null when there are no chats.
     */
    @Query("SELECT id FROM ChatEntity ORDER BY createdDate DESC LIMIT 1")
    suspend fun getLastUsedChatId(): Int?

    @Query("SELECT * FROM ChatEntity WHERE id = :id")
    suspend fun getChatById(id: Int): ChatEntity?
}
