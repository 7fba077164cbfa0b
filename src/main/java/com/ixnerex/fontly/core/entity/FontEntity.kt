/*
 * Font record for the core and UI layers: server image and file URLs, list position, local
 * CacheStatus, premium, starred and colour flags, and Long timestamps.
 */
package com.ixnerex.fontly.core.entity

import com.ixnerex.fontly.data.db.model.fonts.FontType

data class FontEntity(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val fileUrl: String,
    val backgroundUrl: String,
    val miniImageUrl: String,
    val storyImageUrl: String,
    val storyBackgroundImageUrl: String,
    val position: Int,
    val cacheStatus: CacheStatus,
    val fontType: FontType,
    val premium: Boolean,
    val starred: Boolean,
    val hasColors: Boolean,
    val updatedAt: Long,
    val createdAt: Long,
)
