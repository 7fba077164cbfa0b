/*
 * Looks up a song by id through MyFlowUseCase's doWork and returns the repository's flow as is.
 */
package com.garlero.music.domain.usecase

import com.garlero.music.core.IxnerexMusicRepo
import com.garlero.music.core.entity.SongEntity
import com.ixnerex.commonandroid.usecase.MyFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** A stored song, catalogue or custom, by id; null when there is none. */
class GetSongByIdUseCase @Inject constructor(private val repo: IxnerexMusicRepo) :
    MyFlowUseCase<GetSongByIdUseCase.Params, SongEntity?>() {

    /**
     * The id can be a catalogue id or a custom one, such as the custom_link_ ids made by
     * CacheCustomSongUseCase.
     */
    data class Params(val songId: String)

    override fun doWork(params: Params): Flow<SongEntity?> = repo.getSongById(params.songId)
}
