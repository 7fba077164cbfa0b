/*
 * Supplies Dagger bindings that expose remote configuration and template content under interface
 * types. Four providers return the injected RemoteConfigImplOpen as RemoteConfig,
 * GarleroRemoteConfig, SDAiConfig and OpenAiConfig. The Apple API token provider reads its token
 * through the RemoteConfig binding, so it depends on that binding. Template content is built from
 * the fonts and sticker repositories.
 */
package com.ixnerex.fontly.di

import com.garlero.editorvm.TemplateContentProviderImpl
import com.garlero.engine.templates.TemplateContentProvider
import com.garlero.music.data.api.AppleApiTokenProvider
import com.garlero.remoteconfig.GarleroRemoteConfig
import com.garlero.stableai.OpenAiConfig
import com.garlero.stableai.SDAiConfig
import com.garlero.staticsticker.core.repo.StickerContentRepo
import com.ixnerex.fontly.RemoteConfig
import com.ixnerex.fontly.RemoteConfigImplOpen
import com.ixnerex.fontly.core.repo.FontsContentRepo

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.flow.first

@Module
class ContentModule {

    @Provides
    @Singleton
    fun provideAppleApiTokenProvider(
        remoteConfig: RemoteConfig
    ): AppleApiTokenProvider = object : AppleApiTokenProvider {
        // Suspends until appleApiToken emits, then keeps only that first value and stops
        // collecting, so each call reads the value again. A null emission is passed on as null.
        override suspend fun getAppleApiToken(): String? =
            remoteConfig.appleApiToken.first()
    }

    /**
     * The same RemoteConfigImplOpen type backs RemoteConfig, GarleroRemoteConfig, SDAiConfig and
     * OpenAiConfig, each bound once as a singleton.
     */
    @Provides
    @Singleton
    fun getRemoteConfig(remoteConfigImpl: RemoteConfigImplOpen): RemoteConfig =
        remoteConfigImpl

    @Provides
    @Singleton
    fun getRemoteGarleroConfig(remoteConfigImpl: RemoteConfigImplOpen): GarleroRemoteConfig =
        remoteConfigImpl

    @Provides
    @Singleton
    fun adAiRemoteConfig(remoteConfig: RemoteConfigImplOpen): SDAiConfig = remoteConfig

    @Provides
    @Singleton
    fun aiRemoteConfig(remoteConfig: RemoteConfigImplOpen): OpenAiConfig = remoteConfig

    /**
     * Both repositories go into one TemplateContentProviderImpl, which the singleton scope caches
     * for later requests.
     */
    @Provides
    @Singleton
    fun provideTemplateContentProvider(
        fontsRepo: FontsContentRepo,
        stickerRepo: StickerContentRepo
    ): TemplateContentProvider = TemplateContentProviderImpl(fontsRepo, stickerRepo)
}
