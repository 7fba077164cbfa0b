/*
 * Counts tokens in text with the jtokkit encoding for the GPT-4 model type set in OpenAIWrapper,
 * resolved once when the object is first used.
 */
package com.garlero.openai.network

import com.knuddels.jtokkit.Encodings
import com.knuddels.jtokkit.api.Encoding
import com.knuddels.jtokkit.api.EncodingRegistry

object MessageTokenizer {

    private var registry: EncodingRegistry =Encodings.newDefaultEncodingRegistry()
    private val enc: Encoding

    init {
        enc = registry.getEncodingForModel(OpenAIWrapper.MODEL_TYPE_FOR_TOKENIZER)

    }
    /**
     * Marked suspend, but the count runs synchronously on the caller's thread.
     */
    suspend fun calculateTokens(text: String): Int {
        return enc.countTokens(text)
    }

    // Warms up the encoding with a sample text.
    suspend fun init() {
        calculateTokens("text")
    }
}
