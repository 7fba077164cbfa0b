package com.garlero.music.data.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A track the user picked from a file or a music link; its audio is already in the music folder. */
@Entity
data class CustomSong(
    @PrimaryKey val id: String,
    val artist: String,
    val urlM4A: String,
    val length: Double,
    val title: String,
)
