/*
 * Holds one font per id as a stored row; FontWithFile joins it with the DownloadedFont and
 * StarredFont rows of the same id.
 */
package com.ixnerex.fontly.data.db.model.fonts

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class FontDbEntity(
    @PrimaryKey val id: Int,
    val title: String,
    val imageUrl: String,
    val fileUrl: String,
    val backgroundUrl: String,
    val miniImageUrl: String,
    val storyImageUrl: String,
    val storyBackgroundImageUrl: String,
    val position: Int,
    val fontType: FontType,
    val premium: Boolean,
    val hasColors: Boolean,
    val updatedAt: Long,
    val createdAt: Long,
)
