package com.ixnerex.fontly.di

import com.garlero.openai.network.OpenAiParamsProvider
import com.garlero.stableai.OpenAiConfig

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

/**
 * The OpenAI URL is fixed, while the three model names come from remote config as flows. Each
 * property read asks openAiConfig for a new flow.
 */
@Singleton
class FontlyOpenAiParamsProvider @Inject constructor(
    val openAiConfig: OpenAiConfig,
) : OpenAiParamsProvider {

    override val openAiUrl: String
        get() = System.getProperty("openai.api.url") ?: "https://ai.service.example/openai"

    override val openAiSimpleTextModel: Flow<String>
        get() = openAiConfig.openAISimpleTextModel

    override val openAiSmartTextModel: Flow<String>
        get() = openAiConfig.openAiSmartTextModel

    override val openAiPhotoModel: Flow<String>
        get() = openAiConfig.openAiPhotoModel

}
