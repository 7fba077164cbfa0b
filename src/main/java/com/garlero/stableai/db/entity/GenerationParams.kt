package com.garlero.stableai.db.entity

import com.garlero.stableai.network.model.ImageStyle

/**
 * What an image was asked for: the prompt as typed and in English, and the generation settings.
 */
data class GenerationParams(
    val requestType: RequestType,
    val originalText: String,
    val translatedText: String,
    val steps: Int? = null,
    val imageStrength: Float? = null,
    val style: ImageStyle? = null,
    val aspectRatio: Float,
    val imageModelId: String? = null,
    val imagePresetId: String? = null,
    val numberOfImages: Int = 1,
)
