/*
 * Mirrors a Leonardo generation reply. status has no default, so a reply without it fails to
 * decode, while missing images decode to an empty list.
 */
package com.garlero.leonardo.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A generation's state: status is "COMPLETE" once its images are ready.
 */
@Serializable
data class GenerationResult(
    val status: String,
    @SerialName("generated_images")
    val generatedImages: List<GeneratedImage> = emptyList()
)

@Serializable
data class GeneratedImage(
    val url: String
)
