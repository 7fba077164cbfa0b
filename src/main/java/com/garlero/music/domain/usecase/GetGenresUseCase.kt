/*
 * Returns the repository's genre list flow as is; every call asks the repository for a new flow.
 */
package com.garlero.music.domain.usecase

import com.garlero.music.core.IxnerexMusicRepo
import com.garlero.music.core.entity.GenreEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetGenresUseCase @Inject constructor(private val repo: IxnerexMusicRepo) {
    operator fun invoke(): Flow<List<GenreEntity>> = repo.getGenres()
}
