/*
 * Declares the Apple Music catalogue calls: genres, a genre's songs, a term search and one song's
 * preview data. The song lists are paged by item offset and limit.
 */
package com.garlero.music.core

import com.garlero.music.core.entity.GenreEntity
import com.garlero.music.core.entity.SongEntity
import com.ixnerex.linkpreview.AppleTrackDataRetriever.AppleMusicTrackData

interface AppleMusicRepo {
    suspend fun getGenres(): List<GenreEntity>

    suspend fun getSongsForGenre(genreId: String, offset: Int, limit: Int): List<SongEntity>

    suspend fun findSongs(term: String, offset: Int, limit: Int): List<SongEntity>

    /** The preview audio, title and artist of a catalogue song, or null if it is not found. */
    suspend fun getSongById(trackId: String): AppleMusicTrackData?
}
