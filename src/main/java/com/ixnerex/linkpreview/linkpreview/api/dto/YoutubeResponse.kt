/*
 * Nested types for the YouTube video and channel answers. Every field is nullable with a null
 * default, so partial JSON still decodes.
 */
package com.ixnerex.linkpreview.linkpreview.api.dto

import kotlinx.serialization.Serializable

/** The answer of both the video and the channel lookups. */
@Serializable
data class YoutubeResponse(
    val items: List<YoutubeItem>? = null,
)

@Serializable
data class YoutubeItem(
    val statistics: YoutubeStatistics? = null,
    val snippet: YoutubeSnippet? = null,
)

/**
 * The counts arrive as JSON strings and are kept as strings, so a reader must parse them into
 * numbers.
 */
@Serializable
data class YoutubeStatistics(
    val viewCount: String? = null,
    val commentCount: String? = null,
)

@Serializable
data class YoutubeSnippet(
    val title: String? = null,
    val channelId: String? = null,
    val thumbnails: YoutubeThumbnails? = null,
    val localized: YoutubeLocalized? = null,
)

/**
 * Only the medium and maxres sizes have fields here; either may be null.
 */
@Serializable
data class YoutubeThumbnails(
    val medium: YoutubeThumbnail? = null,
    val maxres: YoutubeThumbnail? = null,
)

@Serializable
data class YoutubeThumbnail(
    val url: String? = null,
)

@Serializable
data class YoutubeLocalized(
    val title: String? = null,
)
