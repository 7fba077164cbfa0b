/*
 * Mirrors Unsplash photo JSON with nullable or defaulted fields, so missing keys decode to null or
 * an empty list. The repository drops photos that lack either image link.
 */
package com.garlero.images.unsplash.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnsplashPhoto(
    val id: String? = null,
    val urls: Urls? = null,
    val links: Links? = null,
)

@Serializable
data class Urls(
    val regular: String? = null,
    val small: String? = null,
)

@Serializable
data class Links(
    @SerialName("download_location") val downloadLocation: String? = null,
)

@Serializable
data class SearchResp(
    val results: List<UnsplashPhoto> = emptyList(),
    @SerialName("total_pages") val totalPages: Int? = null,
)
