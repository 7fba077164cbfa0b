/*
 * Room database of chats and chat messages at schema version 8, exposing one DAO.
 */
package com.garlero.rolly.chat.oldchat.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.garlero.rolly.chat.oldchat.data.db.entity.ChatEntity
import com.garlero.rolly.chat.oldchat.data.db.entity.ChatMessageEntity

@Database(
    entities = [
        ChatEntity::class,
        ChatMessageEntity::class
    ], version = 8
)
abstract class ChatDb : RoomDatabase() {
    abstract fun chatDao(): ChatDao
}
