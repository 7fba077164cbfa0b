/*
 * Selects which configured model name getOpenAiModel resolves or falls back to.
 */
package com.garlero.openai.network

enum class OpenAIModelType {
    PHOTO,
    TEXT_SIMPLE,
    TEXT_SMART,
}
