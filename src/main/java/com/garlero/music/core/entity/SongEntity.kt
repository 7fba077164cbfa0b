package com.garlero.music.core.entity

import kotlinx.serialization.Serializable

/**
 * A track as the pickers and the editor see it: [url] is where its audio is downloaded from,
 * [cached] tells that its file is already on the device.
 */
@Serializable
data class SongEntity(
    val id: String,
    val title: String,
    val artist: String,
    val url: String,
    val artWork: String? = null,
    val cached: Boolean = false,
    /** Length in seconds; 0 when the source does not tell it. */
    val length: Double = 0.0,
    /** A link to the song's page; the editor shows such a song as a link card. */
    val sharingUrl: String? = null,
)
