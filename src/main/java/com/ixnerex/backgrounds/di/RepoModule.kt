/*
 * Binds the repository interface to BackgroundContentRepoImpl, so a request for
 * BackgroundContentRepo receives the implementation the graph builds.
 */
package com.ixnerex.backgrounds.di

import com.ixnerex.backgrounds.core.BackgroundContentRepo
import com.ixnerex.backgrounds.data.repo.BackgroundContentRepoImpl
import dagger.Module
import dagger.Provides

@Module
class RepoModule {
    @Provides
    fun getBackGroundRepo(backgroundContentRepoImpl: BackgroundContentRepoImpl): BackgroundContentRepo =
        backgroundContentRepoImpl
}
