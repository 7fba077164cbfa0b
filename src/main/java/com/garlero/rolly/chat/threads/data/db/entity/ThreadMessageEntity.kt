package com.garlero.rolly.chat.threads.data.db.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import com.garlero.rolly.chat.oldchat.data.db.entity.SendingStatus

/**
 * A message of a thread; a message read from the server is stored as sent and shown.
 */
@Entity
data class ThreadMessageEntity(
    @PrimaryKey val id: String,
    val text: String,
    val createdDate: Long,
    val role: Role,
    val threadId: String,
    val hidden: Boolean = false,
    val status: SendingStatus = SendingStatus.SEND,
    @Embedded val localStoredFile: LocalStoredFile? = null,
)
