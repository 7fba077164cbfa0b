/*
 * Serves the Apple side of music picking through AppleMusicRepo. Each call goes straight to
 * AppleApi and unwraps the reply with bodyOrThrow, so a non-2xx answer surfaces as HttpException.
 * Song lists keep only songs that have a preview, and each preview link becomes the song's url. A
 * song is marked cached when a file named after its id already exists in the folder
 * MusicFilesManager writes to.
 */
package com.garlero.music.data

import android.content.Context
import com.garlero.music.core.AppleMusicRepo
import com.garlero.music.core.entity.GenreEntity
import com.garlero.music.core.entity.SongEntity
import com.garlero.music.data.api.AppleApi
import com.garlero.music.data.api.dto.AppleSongDto
import com.ixnerex.linkpreview.AppleTrackDataRetriever.AppleMusicTrackData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The Apple catalogue: genres, genre charts and search, read from the Apple API each time. Its
 * songs are their previews; a song counts as cached once its file is in the music folder.
 */
@Singleton
class AppleRepoRepoImpl @Inject constructor(
    private val contentApi: AppleApi,
    @ApplicationContext private val context: Context,
) : AppleMusicRepo {

    private val filesManager = MusicFilesManager(context)

    override suspend fun getGenres(): List<GenreEntity> =
        contentApi.getGenres().bodyOrThrow().data.map { GenreEntity(it.id, it.attributes.name, itunes = true) }

    /**
     * Only the first chart of the reply is read, which is the songs chart because types is songs.
     * Dropping songs without a preview can make a page shorter than limit even when it is not the
     * last: limit 20 with 3 such songs returns 17.
     */
    override suspend fun getSongsForGenre(genreId: String, offset: Int, limit: Int): List<SongEntity> =
        contentApi.getSongsForGenre(genreId = genreId, offset = offset, limit = limit).bodyOrThrow().results.songs
            .firstOrNull()?.data.orEmpty().mapNotNull { it.toEntity() }

    override suspend fun findSongs(term: String, offset: Int, limit: Int): List<SongEntity> =
        contentApi.findSongs(term = term, offset = offset, limit = limit).bodyOrThrow().results.songs
            ?.data.orEmpty().mapNotNull { it.toEntity() }

    override suspend fun getSongById(trackId: String): AppleMusicTrackData? =
        contentApi.getSong(id = trackId).bodyOrThrow().data.firstOrNull()?.let { song ->
            song.attributes.previews.firstOrNull()?.let {
                // Null when the id matches no song or the song has no preview; otherwise only the
                // first preview url is used.
                AppleMusicTrackData(it.url, song.attributes.name, song.attributes.artistName)
            }
        }

    /** Songs without a preview can't be played or used, so they are left out. */
    private fun AppleSongDto.toEntity(): SongEntity? = attributes.previews.firstOrNull()?.let { preview ->
        SongEntity(
            id = id,
            title = attributes.name,
            artist = attributes.artistName,
            url = preview.url,
            artWork = attributes.artwork?.url?.replace("{w}", "$ART_SIZE")?.replace("{h}", "$ART_SIZE"),
            cached = filesManager.getFileForSongId(id).exists(),
        )
    }

    companion object {
        private const val ART_SIZE = 100
    }
}
