/*
 * Declares the Ixnerex music store. It offers genres, one genre and one song as flows, and song
 * pages by page number rather than AppleMusicRepo's offsets. It also has suspend writes that mark
 * a song downloaded or add a custom song.
 */
package com.garlero.music.core

import com.garlero.music.core.entity.GenreEntity
import com.garlero.music.core.entity.SongEntity
import kotlinx.coroutines.flow.Flow

interface IxnerexMusicRepo {
    fun getGenres(): Flow<List<GenreEntity>>

    fun getGenre(genreId: String): Flow<GenreEntity>

    /** One page (from 0) of the genre's songs, fetched from the server and stored. */
    suspend fun getSongs(genreId: String, page: Int, pageSize: Int): List<SongEntity>

    fun getSongById(songId: String): Flow<SongEntity?>

    suspend fun setSongDownloaded(songId: String)

    suspend fun addCustomSong(song: SongEntity)
}
