/*
 * Hands the song to the repository's custom-song store unchanged, so the caller must put the audio
 * file in place first.
 */
package com.garlero.music.domain.usecase

import com.garlero.music.core.IxnerexMusicRepo
import com.garlero.music.core.entity.SongEntity
import javax.inject.Inject

/** Stores a song whose file is already in the music folder (picked file or cached link audio). */
class CustomSongDownloadedUseCase @Inject constructor(private val repo: IxnerexMusicRepo) {
    suspend operator fun invoke(song: SongEntity) = repo.addCustomSong(song)
}
