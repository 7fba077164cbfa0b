package com.ixnerex.fontly.di

import com.garlero.openai.network.OpenAiUrlProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Fontly OpenAI URL provider.
 * Provides the OpenAI API base URL.
 */
@Singleton
class FontlyOpenAiUrlProvider @Inject constructor() : OpenAiUrlProvider {
    /**
     * Returns the same constant on every call, so the singleton holds no state.
     */
    override val openAiUrl: String = "https://fontly.api.example/"
}
