/*
 * Marks a stored song as downloaded by id through the repository; the audio file itself is not
 * touched.
 */
package com.garlero.music.domain.usecase

import com.garlero.music.core.IxnerexMusicRepo
import javax.inject.Inject

class SetSongDownloadedUseCase @Inject constructor(private val repo: IxnerexMusicRepo) {
    suspend operator fun invoke(songId: String) = repo.setSongDownloaded(songId)
}
