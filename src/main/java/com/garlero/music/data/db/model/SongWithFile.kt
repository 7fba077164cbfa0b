/*
 * A Song joined to its CachedSong by equal id; file is null when the song has no download mark.
 */
package com.garlero.music.data.db.model

import androidx.room.Embedded
import androidx.room.Relation

data class SongWithFile(
    @Embedded val song: Song,
    @Relation(parentColumn = "id", entityColumn = "id")
    val file: CachedSong?,
)
