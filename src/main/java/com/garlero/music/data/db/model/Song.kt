/*
 * Stored catalogue song keyed by id; only urlM4A feeds SongEntity.url.
 */
package com.garlero.music.data.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Song(
    @PrimaryKey val id: String,
    val artist: String,
    val fragmentUrl: String,
    val url: String,
    val urlM4A: String,
    val length: Double,
    val title: String,
    val genreId: String,
)
