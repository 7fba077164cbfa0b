package com.garlero.staticsticker.data.api.dto.sticker

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One category of the categories list; every field may be absent.
 */
@Serializable
data class GetStickerCategoriesRespItem(
    val id: Int? = null,
    val title: String? = null,
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("image_thumbnail_url") val imageThumbnailUrl: String? = null,
    @SerialName("preview_image_url") val previewImageUrl: String? = null,
    @SerialName("background_image_url") val backgroundImageUrl: String? = null,
    val position: Int? = null,
    val free: Boolean? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
)
