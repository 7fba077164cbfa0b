package com.garlero.stableai.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body of SDApi.textToImage: the prompts the image is made from.
 */
@Serializable
data class TextToImageRequest(
    @SerialName("text_prompts")
    val textPrompts: List<TextPrompt>,
)
