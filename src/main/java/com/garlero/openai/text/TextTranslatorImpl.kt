/*
 * Builds a two-message chat request, a fixed system instruction and then the user's text, for the
 * simple text model, and returns the first reply's content.
 */
package com.garlero.openai.text

import com.aallam.openai.api.chat.ChatCompletionRequest
import com.aallam.openai.api.chat.ChatMessage
import com.aallam.openai.api.core.Role
import com.aallam.openai.api.model.ModelId
import com.garlero.openai.network.OpenAIModelType
import com.garlero.openai.network.OpenAIWrapper
import javax.inject.Inject

/**
 * Asks the text model for an English translation of the text.
 */
class TextTranslatorImpl @Inject constructor(
    private val openAIWrapper: OpenAIWrapper
) : TextTranslator {

    override suspend fun translateTextToEnglish(text: String): String? {
        return try {
            val request = ChatCompletionRequest(
                model = ModelId(openAIWrapper.getOpenAiModel(OpenAIModelType.TEXT_SIMPLE)),
                messages = listOf(
                    ChatMessage(Role.System, "Translate the user's text to English. Answer with the translation only."),
                    ChatMessage(Role.User, text)
                )
            )
            // No choices or no content gives null, the same as a failure.
            openAIWrapper.getOpenAI().chatCompletion(request).choices.firstOrNull()?.message?.content
        } catch (e: Exception) {
            // Any exception is printed and turned into null, so none reaches the caller.
            e.printStackTrace()
            null
        }
    }
}
