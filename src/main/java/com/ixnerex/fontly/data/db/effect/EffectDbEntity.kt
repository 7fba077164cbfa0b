package com.ixnerex.fontly.data.db.effect

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * An effect with its square and story PNGs; the download flags are not stored, the repo sets them
 * from the downloaded rows.
 */
@Entity
data class EffectDbEntity(
    @PrimaryKey val id: Int,
    val createdAt: Long,
    val squareImageUrl: String,
    val storyImageUrl: String,
    val title: String,
    val updatedAt: Long,
    val categoryId: Int,
    @Ignore val squareIsDownloaded: Boolean = false,
    @Ignore val storyIsDownloaded: Boolean = false,
)
