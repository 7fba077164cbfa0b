/*
 * Model names for simple text, smart text and photo requests, each given as a Flow.
 */
package com.garlero.stableai

import kotlinx.coroutines.flow.Flow

interface OpenAiConfig {
    val openAISimpleTextModel: Flow<String>
    val openAiSmartTextModel: Flow<String>
    val openAiPhotoModel: Flow<String>
}
