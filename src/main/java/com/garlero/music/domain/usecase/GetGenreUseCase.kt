/*
 * Looks up one genre by id as a flow, passing the repository's flow to MyFlowUseCase unchanged
 * through doWork.
 */
package com.garlero.music.domain.usecase

import com.garlero.music.core.IxnerexMusicRepo
import com.garlero.music.core.entity.GenreEntity
import com.ixnerex.commonandroid.usecase.MyFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetGenreUseCase @Inject constructor(private val repo: IxnerexMusicRepo) :
    MyFlowUseCase<GetGenreUseCase.Params, GenreEntity>() {

    /**
     * Wraps the id so the base class takes a single params value.
     */
    data class Params(val genreId: String)

    override fun doWork(params: Params): Flow<GenreEntity> = repo.getGenre(params.genreId)
}
