/*
 * Room row of the messages table, tied to one chat and holding text, role, send status and an
 * optional image path.
 */
package com.garlero.rolly.chat.oldchat.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a chat cascades to its messages, and the chatId index spares those checks a full table
 * scan.
 */
@Entity(
    tableName = "messages",
    foreignKeys = arrayOf(
        ForeignKey(
            entity = ChatEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("chatId"),
            onUpdate = ForeignKey.NO_ACTION,
            onDelete = ForeignKey.CASCADE
        )
    ),
    indices = arrayOf(
        Index("chatId")
    )
)
/**
 * Unset fields default to a visible, sent message with zero tokens.
 */
data class ChatMessageEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo("text")
    val text: String,
    @ColumnInfo("customText")
    val customText: String? = null,
    @ColumnInfo("createdDate")
    val createdDate: Long,
    val role: Role,
    @ColumnInfo("chatId")
    val chatId: Int,
    val tokens: Int = 0,
    val status: SendingStatus = SendingStatus.SEND,
    val hidden: Boolean = false,
    @ColumnInfo("imagePath")
    val imagePath: String? = null,
)
