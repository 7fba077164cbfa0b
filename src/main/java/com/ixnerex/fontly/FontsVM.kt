package com.ixnerex.fontly

import com.ixnerex.fontly.core.entity.CacheStatus
import com.ixnerex.fontly.core.entity.FontEntity
import com.ixnerex.fontly.data.db.model.fonts.FontType

/**
 * A fixed font entity built without any repository lookup. Its status, availability and size are
 * constants here, not read from cache.
 */
val defaultFontEntity = FontEntity(
    id = 82,
    title = "SourceSans",
    thumbnailUrl = "https://assets.example/blobs/1/Fantasy.png",
    url = "https://assets.example/blobs/2/Fantasy%20-%20SourceSansPro-SemiBold.ttf",
    backgroundThumbnailUrl = "https://assets.example/blobs/3/Fantasy.png",
    horizontalThumbnailUrl = "https://assets.example/blobs/4/Fantasy.png",
    mediumThumbnailUrl = "https://assets.example/blobs/5/Fantasy.png",
    horizontalMediumThumbnailUrl = "https://assets.example/blobs/6/Fantasy%20background%20(2).jpg",
    freeze = 1,
    status = CacheStatus.AVAILABLE_OFFLINE,
    fontType = FontType.TTF,
    large = false,
    popular = false,
    available = true,
    size = 1234
)
