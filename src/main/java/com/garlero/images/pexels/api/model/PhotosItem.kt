/*
 * Mirrors the JSON of Pexels photo and video pages. Every field is nullable or has a default, so a
 * missing key decodes to null and a missing list decodes to an empty one. @SerialName maps the
 * snake_case keys.
 */
package com.garlero.images.pexels.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhotosItem(
    val id: Int? = null,
    val width: Int? = null,
    val height: Int? = null,
    val src: Src? = null,
    val photographer: String? = null,
    @SerialName("photographer_url") val photographerUrl: String? = null,
)

@Serializable
data class Src(
    val original: String? = null,
    val large2x: String? = null,
    val large: String? = null,
    val medium: String? = null,
)

@Serializable
data class PhotosResp(
    val page: Int? = null,
    val photos: List<PhotosItem> = emptyList(),
    @SerialName("next_page") val nextPage: String? = null,
)

@Serializable
data class VideoItem(
    val id: Int? = null,
    val duration: Int? = null,
    val image: String? = null,
    @SerialName("video_files") val videoFiles: List<VideoFile> = emptyList(),
)

/**
 * width and height may be absent. The repository then counts that side as 0 when it picks the
 * largest file.
 */
@Serializable
data class VideoFile(
    val width: Int? = null,
    val height: Int? = null,
    val link: String? = null,
)

@Serializable
data class VideosResp(
    val page: Int? = null,
    val videos: List<VideoItem> = emptyList(),
    @SerialName("next_page") val nextPage: String? = null,
)
