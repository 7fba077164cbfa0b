/*
 * Suspends for one page of songs from the repository and passes the paging values through
 * untouched.
 */
package com.garlero.music.domain.usecase

import com.garlero.music.core.IxnerexMusicRepo
import com.garlero.music.core.entity.SongEntity
import javax.inject.Inject

/** One page (from 0) of a first-party genre's songs. */
class GetSongsUseCase @Inject constructor(private val repo: IxnerexMusicRepo) {
    /**
     * Page 2 with pageSize 20 asks for the third block of 20 songs.
     */
    suspend operator fun invoke(genreId: String, page: Int, pageSize: Int): List<SongEntity> =
        repo.getSongs(genreId, page, pageSize)
}
