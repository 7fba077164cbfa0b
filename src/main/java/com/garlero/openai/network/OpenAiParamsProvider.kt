/*
 * Supplies the backend base URL and per-kind model names consumed by OpenAIWrapper.
 */
package com.garlero.openai.network

import kotlinx.coroutines.flow.Flow

interface OpenAiParamsProvider {
    val openAiUrl: String
    val openAiSimpleTextModel: Flow<String>
    val openAiSmartTextModel: Flow<String>
    val openAiPhotoModel: Flow<String>
}
