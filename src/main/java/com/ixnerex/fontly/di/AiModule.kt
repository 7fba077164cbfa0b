package com.ixnerex.fontly.di

import com.garlero.customtemplates.api.CustomTemplatesNetworkConfig
import com.garlero.leonardo.di.LeonardoUrlProvider
import com.garlero.openai.network.OpenAiParamsProvider

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Binds the Leonardo and OpenAI provider interfaces to their Fontly implementations and supplies
 * the custom-templates endpoint.
 */
@Module
class AiModule {
    @Provides
    fun provideLeonardoUrlProvider(fontlyProvider: FontlyLeonardoUrlProvider): LeonardoUrlProvider {
        return fontlyProvider
    }

    @Provides
    fun provideOpenAiUrlProvider(fontlyProvider: FontlyOpenAiParamsProvider): OpenAiParamsProvider {
        return fontlyProvider
    }

    /**
     * Singleton, so every consumer shares one config object with this base URL; the system
     * property "customtemplates.api.url" replaces it (e.g. to point it at a local server).
     */
    @Provides
    @Singleton
    fun customTemplatesNetworkConfig(): CustomTemplatesNetworkConfig {
        return object : CustomTemplatesNetworkConfig {
            override val baseUrl: String = System.getProperty("customtemplates.api.url") ?: "https://api.service.example"
        }
    }
}
