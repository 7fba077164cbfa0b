/*
 * A server song; every field is required, and all are copied unchanged into a Song row.
 */
package com.garlero.music.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class SongDto(
    val id: String,
    val artist: String,
    val fragmentUrl: String,
    val url: String,
    val urlM4A: String,
    val length: Double,
    val title: String,
    val genreId: String,
)
