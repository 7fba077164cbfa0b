/*
 * Contract for turning any text into English, with null standing for failure.
 */
package com.garlero.openai.text

interface TextTranslator {
    /**
     * Returns the text in English, or null when it could not be translated.
     */
    suspend fun translateTextToEnglish(text: String): String?
}
