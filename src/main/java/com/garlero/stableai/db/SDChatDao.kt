/*
 * Room access to the SDChatMessageEntity table. Writes are suspend functions, and list and
 * single-row reads return flows that emit again whenever the table changes.
 */
package com.garlero.stableai.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garlero.stableai.db.entity.RequestType
import com.garlero.stableai.db.entity.SDChatMessageEntity
import com.garlero.stableai.db.entity.SendingStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface SDChatDao {
    /**
     * An id of 0 inserts a new row; the new row's id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChatMessage(chatMessageEntity: SDChatMessageEntity): Long

    /**
     * Newest first by createdDate.
     */
    @Query("SELECT * FROM SDChatMessageEntity order by createdDate DESC")
    fun getAllMessages(): Flow<List<SDChatMessageEntity>>

    /**
     * Matches messages of one request type whose originalText contains text anywhere. A blank text
     * matches every message of that type, a % or _ in text acts as a LIKE wildcard, and LIKE
     * ignores ASCII case by default.
     */
    @Query("SELECT * FROM SDChatMessageEntity WHERE SDChatMessageEntity.requestType = :requestType AND SDChatMessageEntity.originalText  LIKE '%' || :text || '%'  order by createdDate DESC")
    fun searchMessagesByText(requestType: RequestType, text: String): Flow<List<SDChatMessageEntity>>

    /**
     * Emits null while no row has this id, and emits null again after the row is deleted.
     */
    @Query("SELECT * FROM SDChatMessageEntity where id = :id")
    fun getChatMessage(id: Int): Flow<SDChatMessageEntity?>

    /**
     * A one-shot read for callers outside a flow; it is null when the row is absent.
     */
    @Query("SELECT * FROM SDChatMessageEntity where id = :id")
    suspend fun getChatMessageSync(id: Int): SDChatMessageEntity?

    @Query("UPDATE SDChatMessageEntity SET progress = :progress, status = :status where id = :messageId")
    suspend fun updateMessageProgress(messageId: Int, progress: Int, status: SendingStatus)

    /**
     * Only the images column changes; the format of the string is left to the caller.
     */
    @Query("UPDATE SDChatMessageEntity SET resultImagesUrls = :resultImagesUrs where id = :messageId")
    suspend fun updateMessageWithResultImages(messageId: Int, resultImagesUrs: String)

    /**
     * Called with only an id, it marks the message as complained.
     */
    @Query("UPDATE SDChatMessageEntity SET isComplained = :isComplained where id = :messageId")
    suspend fun updateMessageComplain(messageId: Int, isComplained: Boolean = true)

    /**
     * An id with no row deletes nothing and raises no error.
     */
    @Query("DELETE from SDChatMessageEntity where id =:messageId")
    suspend fun deleteMessage(messageId: Int)
}
