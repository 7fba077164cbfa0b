/*
 * Serializes one prompt as an object with a single text field.
 */
package com.garlero.stableai.network.request

import kotlinx.serialization.Serializable

@Serializable
data class TextPrompt(
    val text: String,
)
