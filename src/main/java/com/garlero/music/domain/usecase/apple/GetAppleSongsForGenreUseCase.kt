/*
 * Fetches songs of one Apple genre from AppleMusicRepo and passes offset and limit through
 * unchanged for paging.
 */
package com.garlero.music.domain.usecase.apple

import com.garlero.music.core.AppleMusicRepo
import com.garlero.music.core.entity.SongEntity
import javax.inject.Inject

class GetAppleSongsForGenreUseCase @Inject constructor(private val repo: AppleMusicRepo) {
    suspend operator fun invoke(genreId: String, offset: Int, limit: Int): List<SongEntity> =
        repo.getSongsForGenre(genreId, offset, limit)
}
