package com.garlero.stableai.db.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One image request and its result: the prompt and settings it was made with, its sending status,
 * and the URLs of the images made (comma-separated).
 */
@Entity
data class SDChatMessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @Embedded val sourceParams: GenerationParams,
    val createdDate: Long,
    @Embedded val status: Status,
    val isComplained: Boolean = false,
    val resultImagesUrls: String = "",
)
