/*
 * Only the two generate calls and getRatioList must be implemented; a backend without models or
 * presets inherits the empty lists.
 */
package com.garlero.rolly.common.files

/**
 * An AI image backend. The generate calls give the URLs of the generated images.
 */
interface ImageGenerator {
    suspend fun generateImageFromText(params: Text2ImageGenerationParams): List<String>

    suspend fun generateImageFromImage(params: Image2ImageGenerationParams): List<String>

    fun getModels(): List<ImageModelEntity> = emptyList()

    fun getPresets(model: ImageModelEntity): List<ImagePreset> = emptyList()

    fun getRatioList(): List<Float>
}
