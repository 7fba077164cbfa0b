package com.garlero.staticsticker.data.api.dto.sticker

import kotlinx.serialization.Serializable

/**
 * A category with its stickers.
 */
@Serializable
data class GetStickersFromCategoryResp(
    val id: Int? = null,
    val stickers: List<StickersItem>? = null,
)
