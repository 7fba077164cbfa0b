/*
 * A server genre; every field is required and is copied straight into SongGenre.
 */
package com.garlero.music.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class GenreDto(
    val id: String,
    val iconUrl: String,
    val photoOriginalUrl: String,
    val photoThumbUrl: String,
    val position: Int,
    val title: String,
)
