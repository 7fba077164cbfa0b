/*
 * Stored category row. Favourite status is not a column here; it is a matching
 * StarredStickerCategory row.
 */
package com.garlero.staticsticker.data.db.model.sticker

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class StickerCategoryDbEntity(
    @PrimaryKey val id: Int,
    val title: String,
    val imageUrl: String,
    val thumbnailImageUrl: String,
    val paid: Boolean,
    val position: Int,
    val previewUrl: String,
    val backgroundUrl: String,
    val updatedAt: Long,
    val createdAt: Long,
)
