/*
 * Immutable model for one template list item, combining image URLs, cache status and display
 * flags; its type alone decides download support and thumbnail sizing.
 */
package com.ixnerex.fontly.ui.templates

import com.garlero.engine.model.GradientColor
import com.ixnerex.fontly.core.entity.CacheStatus

data class TemplateItemUIData(
    val id: Int,
    val position: Int,
    val title: String,
    val bgUrl: String = "",
    val centerImgUrl: String,
    val bottomImgUrl: String = "",
    val offlineStatus: CacheStatus,
    val starred: Boolean,
    val premium: Boolean,
    val type: TemplateItemType,
    val centerImgTintColor: GradientColor = GradientColor.noColor,
    val isNew: Boolean = false,
    val hasColors: Boolean = false,
) {

    /**
     * True only for FONT; STICKER and CUSTOMFONT items report no download support.
     */
    fun downloadSupported(): Boolean = type == TemplateItemType.FONT

    /**
     * Only STICKER items use a full-size thumbnail.
     */
    fun thumbSizeFull(): Boolean = type == TemplateItemType.STICKER
}
