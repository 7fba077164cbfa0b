/*
 * Binds each repository interface to its implementation as one shared instance within the
 * Singleton-scoped component.
 */
package com.garlero.music.di

import com.garlero.music.core.AppleMusicRepo
import com.garlero.music.core.IxnerexMusicRepo
import com.garlero.music.data.AppleRepoRepoImpl
import com.garlero.music.data.MusicRepoImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class RepoModule {
    /**
     * The constructor-injected implementation is returned as is under its interface type.
     */
    @Provides
    @Singleton
    fun getMusicRepo(musicRepoImpl: MusicRepoImpl): IxnerexMusicRepo = musicRepoImpl

    @Provides
    @Singleton
    fun getAppleMusicRepo(musicRepoImpl: AppleRepoRepoImpl): AppleMusicRepo = musicRepoImpl
}
