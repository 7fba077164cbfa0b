/*
 * Exposes StickerContentRepoImpl under the StickerContentRepo interface, so callers depend on the
 * interface while Dagger builds the implementation.
 */
package com.garlero.staticsticker.data.di

import com.garlero.staticsticker.core.repo.StickerContentRepo
import com.garlero.staticsticker.data.repo.StickerContentRepoImpl
import dagger.Module
import dagger.Provides

@Module
class RepoModule {
    @Provides
    fun getStickerRepo(impl: StickerContentRepoImpl): StickerContentRepo = impl
}
