/*
 * Decodes a JSON object whose "generations_by_pk" field becomes generationResult; decoding fails
 * if that field is missing or null.
 */
package com.garlero.leonardo.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageResultResponse(
    @SerialName("generations_by_pk")
    val generationResult: GenerationResult
)
