/*
 * Input of generateImageFromImage: prompt, source image, mask, strength and optional model and
 * preset ids.
 */
package com.garlero.rolly.common.files

import java.io.File

data class Image2ImageGenerationParams(
    val promt: String,
    val sourceImageFile: File,
    val maskFile: File,
    val imageStrength: Float,
    val imageModelId: String? = null,
    val imagePresetId: String? = null
)
