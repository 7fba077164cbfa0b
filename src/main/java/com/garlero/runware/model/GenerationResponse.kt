/*
 * The JSON reply to a generation request: a list of images, each with its URL and an optional
 * NSFWContent flag that is null when absent.
 */
package com.garlero.runware.model

import kotlinx.serialization.Serializable

@Serializable
data class GenerationResponse(
    val data: List<GeneratedImage>
)

@Serializable
data class GeneratedImage(
    val imageURL: String,
    val NSFWContent: Boolean? = null
)
