/*
 * Suspends once for the Apple catalogue's genre list; ChooseTrackVM calls it every time it
 * switches to the Apple mode.
 */
package com.garlero.music.domain.usecase.apple

import com.garlero.music.core.AppleMusicRepo
import com.garlero.music.core.entity.GenreEntity
import javax.inject.Inject

class GetAppleGenresUseCase @Inject constructor(private val repo: AppleMusicRepo) {
    suspend operator fun invoke(): List<GenreEntity> = repo.getGenres()
}
