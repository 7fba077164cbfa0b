package com.garlero.rolly.chat.threads.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An assistant thread; threadId is the server's id.
 */
@Entity
data class ThreadEntity(
    @PrimaryKey val threadId: String,
    val title: String,
    val createdDate: Long,
    val assistanceId: String,
    val feature: ThreadBaseFeature,
)
