/*
 * Searches the Apple catalogue for a term through AppleMusicRepo, returning one slice of results
 * per call as chosen by offset and limit.
 */
package com.garlero.music.domain.usecase.apple

import com.garlero.music.core.AppleMusicRepo
import com.garlero.music.core.entity.SongEntity
import javax.inject.Inject

class FindAppleSongsUseCase @Inject constructor(private val repo: AppleMusicRepo) {
    suspend operator fun invoke(term: String, offset: Int, limit: Int): List<SongEntity> =
        repo.findSongs(term, offset, limit)
}
