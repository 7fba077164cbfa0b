/*
 * Runs as a suspend function that builds the song, downloads only when the song's file is missing,
 * and then stores the song through the repository.
 */
package com.garlero.music.domain.usecase

import com.garlero.music.core.IxnerexMusicRepo
import com.garlero.music.core.entity.SongEntity
import com.garlero.music.data.MusicFilesManager
import com.ixnerex.commonandroid.utils.DownloadResult
import com.ixnerex.commonandroid.utils.downloadFile
import javax.inject.Inject
import kotlinx.coroutines.flow.last
import okhttp3.OkHttpClient

/**
 * Downloads the audio of a music link into the music folder and stores it as a custom song, whose
 * id is made from the url. Null when the link has no audio or the download fails.
 */
class CacheCustomSongUseCase @Inject constructor(
    private val repo: IxnerexMusicRepo,
    private val okhttp: OkHttpClient,
    private val filesManager: MusicFilesManager,
) {
    data class Params(val url: String?, val artist: String?, val title: String?)

    suspend operator fun invoke(params: Params): SongEntity? {
        val url = params.url ?: return null
        /**
         * The id is the same for the same url, and toUInt keeps it unsigned, so a hashCode of -1
         * gives custom_link_4294967295.
         */
        val song = SongEntity(
            id = "custom_link_${url.hashCode().toUInt()}",
            title = params.title.orEmpty(),
            artist = params.artist.orEmpty(),
            url = url,
            cached = true,
        )
        val file = filesManager.getFileForSongId(song.id)
        /**
         * An existing file is reused without a download and the song is still stored; last() waits
         * for the download flow's final result.
         */
        if (!file.exists() && okhttp.downloadFile(file, url).last() != DownloadResult.Success) return null
        repo.addCustomSong(song)
        return song
    }
}
