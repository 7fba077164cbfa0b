/*
 * Shapes of the Apple API JSON as decoded by kotlinx.serialization. A missing data, previews,
 * artwork or search songs key decodes to its default instead of failing, so readers only ever meet
 * empty lists or null.
 */
package com.garlero.music.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class AppleDataResp<T>(val data: List<T> = emptyList())

@Serializable
data class AppleGenreDto(val id: String, val attributes: Attributes) {
    @Serializable
    data class Attributes(val name: String)
}

@Serializable
data class AppleSongDto(val id: String, val attributes: Attributes) {
    @Serializable
    data class Attributes(
        val name: String,
        val artistName: String,
        val artwork: Artwork? = null,
        val previews: List<Preview> = emptyList(),
    )

    @Serializable
    data class Artwork(val url: String)

    @Serializable
    data class Preview(val url: String)
}

/** Charts answer one chart per requested type: results.songs is a list of charts. */
@Serializable
data class AppleChartsResp(val results: Results) {
    @Serializable
    data class Results(val songs: List<AppleDataResp<AppleSongDto>> = emptyList())
}

@Serializable
data class AppleSearchResp(val results: Results) {
    /**
     * Null when the search reply has no songs key, hence the safe call in findSongs.
     */
    @Serializable
    data class Results(val songs: AppleDataResp<AppleSongDto>? = null)
}
