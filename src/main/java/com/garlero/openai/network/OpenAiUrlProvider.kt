/*
 * Declares a contract whose implementers supply an OpenAI URL as a read-only string.
 */
package com.garlero.openai.network

interface OpenAiUrlProvider {
    val openAiUrl: String
}
