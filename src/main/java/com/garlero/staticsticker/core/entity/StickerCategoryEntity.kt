/*
 * Category model for the sticker screens, built from a stored row and its favourite marker, with a
 * conversion to the template grid item type.
 */
package com.garlero.staticsticker.core.entity

import com.garlero.engine.model.GradientColor
import com.ixnerex.fontly.core.entity.CacheStatus
import com.ixnerex.fontly.ui.templates.TemplateItemType
import com.ixnerex.fontly.ui.templates.TemplateItemUIData

/**
 * A sticker category as the screens use it; centerImgTintColor is the tint the user chose for it.
 */
data class StickerCategoryEntity(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val thumbnailImageUrl: String,
    val paid: Boolean,
    val position: Int,
    val previewUrl: String,
    val backgroundUrl: String,
    val updatedAt: Long,
    val createdAt: Long,
    val isStarred: Boolean,
) {
    /**
     * Declared in the class body, so equals, hashCode, toString and copy ignore it. It must be set
     * after construction, and a copy starts again at noColor.
     */
    var centerImgTintColor: GradientColor = GradientColor.noColor
}

/**
 * Sticker images are remote, so a category is never offered for download.
 */
fun StickerCategoryEntity.toTemplateItemUIData() = TemplateItemUIData(
    id = id,
    position = position,
    title = title,
    bgUrl = backgroundUrl,
    centerImgUrl = imageUrl,
    offlineStatus = CacheStatus.None,
    starred = isStarred,
    premium = paid,
    type = TemplateItemType.STICKER,
    centerImgTintColor = centerImgTintColor,
)
