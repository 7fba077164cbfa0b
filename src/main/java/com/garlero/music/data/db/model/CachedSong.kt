package com.garlero.music.data.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Marks a song whose audio file has been downloaded. */
@Entity
data class CachedSong(
    @PrimaryKey val id: String,
)
