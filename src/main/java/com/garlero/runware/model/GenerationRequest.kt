package com.garlero.runware.model

import kotlinx.serialization.Serializable

/**
 * One image task. seedImage (Base64) and strength are set only for image-to-image.
 */
@Serializable
data class GenerationRequest(
    val positivePrompt: String,
    val model: String,
    val width: Int,
    val height: Int,
    val seedImage: String? = null,
    val strength: Float? = null
)
