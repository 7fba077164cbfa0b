package com.ixnerex.fontly.core.entity

import com.ixnerex.fontly.core.repo.DefaultBundledFontsConfig
import com.ixnerex.fontly.data.db.model.fonts.FontType

/**
 * The bundled default font, as the text editor shows it before the label's own font is found.
 */
fun getDefaultFontEntity(): FontEntity = FontEntity(
    id = DefaultBundledFontsConfig().defaultFontId,
    title = "",
    imageUrl = "",
    fileUrl = "",
    backgroundUrl = "",
    miniImageUrl = "",
    storyImageUrl = "",
    storyBackgroundImageUrl = "",
    position = 0,
    cacheStatus = CacheStatus.AvailableOffline,
    fontType = FontType.TTF,
    premium = false,
    starred = false,
    hasColors = false,
    updatedAt = 0,
    createdAt = 0,
)
