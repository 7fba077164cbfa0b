package com.ixnerex.fontly.data.api.dto.fonts

import kotlinx.serialization.Serializable

/**
 * One font of the fonts list, as the server and raw/fonts.json give it; every field may be absent.
 */
@Serializable
data class GetFontsRespItem(
    val id: Int? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val fileUrl: String? = null,
    val fileAndroidUrl: String? = null,
    val backgroundUrl: String? = null,
    val miniImageUrl: String? = null,
    val storyImageUrl: String? = null,
    val storyBackgroundImageUrl: String? = null,
    val position: Int? = null,
    val free: Boolean? = null,
    val colors: List<String>? = null,
    val updatedAt: String? = null,
    val createdAt: String? = null,
)
