/*
 * Bundles a prompt with optional model and preset ids, aspect ratio and image count.
 */
package com.garlero.rolly.common.files

data class Text2ImageGenerationParams(
    val promt: String,
    val imageModelId: String? = null,
    val imagePresetId: String? = null,
    val aspectRatio: Float = 1f,
    val numberOfImages:Int = 4
)
