package com.garlero.staticsticker.core.entity

import com.garlero.engine.scene.ElementColorModel

/**
 * One sticker; colorModel is the tint chosen on the list, null when the sticker is not tinted.
 */
data class StickerEntity(
    val id: Int,
    val categoryId: Int,
    val imageUrl: String,
    val thumbnailImageUrl: String,
    val createdAt: Long,
    val position: Int,
    val colorModel: ElementColorModel? = null,
)
