/*
 * Binds LinkPreviewRepo to LinkPreviewRepoImpl in the app-wide component, so injecting the
 * interface yields the implementation that Hilt builds.
 */
package com.ixnerex.linkpreview

import com.ixnerex.linkpreview.core.repo.LinkPreviewRepo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class RepoModule {
    @Provides
    fun getPreviewRepo(repoImpl: LinkPreviewRepoImpl): LinkPreviewRepo = repoImpl
}
