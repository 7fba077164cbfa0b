/*
 * Room row of the chats table: one conversation with its title, creation time and feature.
 */
package com.garlero.rolly.chat.oldchat.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the next key on insert.
 */
@Entity(tableName = "chats")
class ChatEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val title: String,
    @ColumnInfo("createdDate")
    val createdDate: Long,
    @ColumnInfo("chatFeature")
    val chatFeature: CompletionBasedChatFeature = CompletionBasedChatFeature.COMMON_TEXT_CHAT
)
