package com.garlero.staticsticker.data.api.dto.sticker

import kotlinx.serialization.Serializable

/**
 * type is "StickerCategory" or "Sticker".
 */
@Serializable
data class TrackStickerUsedRequest(
    val type: String,
    val id: Int,
)
