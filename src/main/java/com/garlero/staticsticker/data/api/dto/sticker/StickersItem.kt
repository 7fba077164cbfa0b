/*
 * One sticker as the API sends it, with every field optional; toStickerDbEntity fills gaps with 0
 * or empty strings and never reads createdAt.
 */
package com.garlero.staticsticker.data.api.dto.sticker

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StickersItem(
    val id: Int? = null,
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("image_thumbnail_url") val imageThumbnailUrl: String? = null,
    val position: Int? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
)
