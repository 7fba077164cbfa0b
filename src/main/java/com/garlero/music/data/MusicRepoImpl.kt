/*
 * Implements IxnerexMusicRepo by pairing IxnerexMusicApi with MusicDao: server answers are written
 * into Room first, and entities are then built from the stored rows. A CachedSong row is what
 * makes a song count as cached. Genres are a live database Flow that is refreshed from the server
 * each time it is collected. Song pages are fetched, stored and returned once, and a song id
 * resolves to a catalogue Song before a CustomSong. The file-level bodyOrThrow turns any non-2xx
 * Response into an HttpException.
 */
package com.garlero.music.data

import android.content.Context
import android.util.Log
import com.garlero.music.core.IxnerexMusicRepo
import com.garlero.music.core.entity.GenreEntity
import com.garlero.music.core.entity.SongEntity
import com.garlero.music.data.api.IxnerexMusicApi
import com.garlero.music.data.db.MusicDao
import com.garlero.music.data.db.model.CachedSong
import com.garlero.music.data.db.model.CustomSong
import com.garlero.music.data.db.model.Song
import com.garlero.music.data.db.model.SongGenre
import com.garlero.music.data.db.model.SongWithFile
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import retrofit2.HttpException
import retrofit2.Response

/**
 * The first-party catalogue: genres and songs come from the server and are stored in the music
 * database, which the app reads (stored genres still show when the server can't be reached).
 */
@Singleton
class MusicRepoImpl @Inject constructor(
    private val contentDao: MusicDao,
    private val contentApi: IxnerexMusicApi,
    @ApplicationContext context: Context,
) : IxnerexMusicRepo {

    override fun getGenres(): Flow<List<GenreEntity>> = flow {
        // A failed refresh is only logged, so collectors still get whatever genres are stored. The
        // insert runs before emitAll, so after a successful refresh the first emission already
        // holds the fresh genres.
        runCatching { contentDao.insertAllGenres(contentApi.getGenres().bodyOrThrow().map { it.toDb() }) }
            .onFailure { Log.e(TAG, "genres not updated", it) }
        // The DAO query has no ORDER BY, so the display order comes only from this sort on
        // position.
        emitAll(contentDao.getGenres().map { genres -> genres.sortedBy { it.position }.map { it.toEntity() } })
    }

    override fun getGenre(genreId: String): Flow<GenreEntity> = contentDao.getGenre(genreId).map { it.toEntity() }

    override suspend fun getSongs(genreId: String, page: Int, pageSize: Int): List<SongEntity> {
        val songs = contentApi.getSongs(genreId, page, pageSize).bodyOrThrow().map { it.toDb() }
        contentDao.insertAllSongs(songs)
        // The cached set covers every stored song of the genre. If the page holds a and b and only
        // b has a CachedSong row, a comes back uncached and b cached. Server errors propagate from
        // this method, unlike in getGenres.
        val cached = contentDao.getSongsAndFiles(genreId).first().filter { it.file != null }.map { it.song.id }.toSet()
        return songs.map { it.toEntity(cached = it.id in cached) }
    }

    /**
     * A catalogue song wins when both tables hold the id. combine emits only after both queries
     * have produced a value, and the result is null when neither table has the id.
     */
    override fun getSongById(songId: String): Flow<SongEntity?> =
        combine(contentDao.getSong(songId), contentDao.getCustomSong(songId)) { song, custom ->
            song?.toEntity() ?: custom?.toEntity()
        }

    override suspend fun setSongDownloaded(songId: String) = contentDao.insertCachedSong(CachedSong(songId))

    // The length of a picked file is not known here.
    override suspend fun addCustomSong(song: SongEntity) =
        contentDao.insertCustomSong(CustomSong(song.id, song.artist, song.url, 0.0, song.title))

    private fun com.garlero.music.data.api.dto.GenreDto.toDb() =
        SongGenre(id, iconUrl, photoOriginalUrl, photoThumbUrl, position, title)

    private fun com.garlero.music.data.api.dto.SongDto.toDb() =
        Song(id, artist, fragmentUrl, url, urlM4A, length, title, genreId)

    private fun SongGenre.toEntity() = GenreEntity(id, title, itunes = false)

    private fun Song.toEntity(cached: Boolean) = SongEntity(id, title, artist, urlM4A, cached = cached, length = length)

    private fun SongWithFile.toEntity() = song.toEntity(cached = file != null)

    /**
     * Custom songs always read as cached. addCustomSong stores no artWork or sharingUrl, so both
     * come back null.
     */
    private fun CustomSong.toEntity() = SongEntity(id, title, artist, urlM4A, cached = true)

    companion object {
        private const val TAG = "MusicRepo"
    }
}

internal fun <T> Response<T>.bodyOrThrow(): T = if (isSuccessful) body()!! else throw HttpException(this)
