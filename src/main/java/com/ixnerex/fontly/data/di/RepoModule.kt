/*
 * Exposes FontsContentRepoImpl as FontsContentRepo, so callers depend on the interface while
 * Dagger supplies the implementation.
 */
package com.ixnerex.fontly.data.di

import com.ixnerex.fontly.core.repo.FontsContentRepo
import com.ixnerex.fontly.data.repo.FontsContentRepoImpl
import dagger.Module
import dagger.Provides

@Module
class RepoModule {
    @Provides
    fun getFontsRepo(fontsContentRepoImpl: FontsContentRepoImpl): FontsContentRepo {
        return fontsContentRepoImpl
    }
}
