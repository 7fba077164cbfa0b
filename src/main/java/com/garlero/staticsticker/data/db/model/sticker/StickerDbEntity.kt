package com.garlero.staticsticker.data.db.model.sticker

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One sticker as stored; stickers fetched by id alone are stored with categoryId -1.
 */
@Entity
data class StickerDbEntity(
    @PrimaryKey val id: Int,
    val categoryId: Int,
    val imageUrl: String,
    val thumbnailImageUrl: String,
    val updatedAt: Long,
    val position: Int,
)
