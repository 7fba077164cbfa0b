package com.garlero.music.core.entity

/**
 * A genre of the first-party catalogue, or of the Apple catalogue when [itunes] is true.
 */
data class GenreEntity(
    val id: String,
    val title: String,
    val itunes: Boolean,
)
