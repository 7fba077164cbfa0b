/*
 * Generates DALL-E images through the OpenAI client from OpenAIWrapper and returns their URLs.
 * Text prompts go to dall-e-3 at whichever of three fixed sizes is closest to the requested aspect
 * ratio. Image edits send the source image and the mask as file streams at 1024x1024. Both request
 * one image and return a single-element list.
 */
package com.garlero.openai.image

import com.aallam.openai.api.file.FileSource
import com.aallam.openai.api.image.ImageCreation
import com.aallam.openai.api.image.ImageEdit
import com.aallam.openai.api.image.ImageSize
import com.aallam.openai.api.model.ModelId
import com.garlero.openai.network.OpenAIWrapper
import com.garlero.rolly.common.files.Image2ImageGenerationParams
import com.garlero.rolly.common.files.ImageGenerator
import com.garlero.rolly.common.files.ImageModelEntity
import com.garlero.rolly.common.files.ImagePreset
import com.garlero.rolly.common.files.Text2ImageGenerationParams
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs
import kotlinx.io.asSource

@Singleton
class DallEImageGenerator @Inject constructor(
    private val openAIWrapper: OpenAIWrapper
) : ImageGenerator {
    /**
     * Each size pairs its width-to-height ratio with the size string sent to the API.
     */
    enum class DalleImageSize(val aspectValue: Float, val size: ImageSize) {
        is1024x1024(1f, ImageSize("1024x1024")),
        is1792x1024(1.75f, ImageSize("1792x1024")),
        is1024x1792(1f/1.75f, ImageSize("1024x1792"));

        companion object {
            /**
             * Picks the entry with the smallest absolute ratio difference; for 1.5 the distances
             * are 0.5, 0.25 and about 0.93, so is1792x1024 wins.
             */
            fun findClosest(aspectRatio: Float): DalleImageSize {
                return DalleImageSize.entries.minByOrNull { abs(it.aspectValue - aspectRatio) } ?: is1024x1024
            }
        }
    }

    override suspend fun generateImageFromText(params: Text2ImageGenerationParams): List<String> {
        // If the response holds no image, the result is a list with one empty string rather than
        // an empty list.
        return listOf(openAIWrapper.getOpenAI().imageURL(
            ImageCreation(
                prompt = params.promt,
                n = 1,
                size = DalleImageSize.findClosest(params.aspectRatio).size,
                model = ModelId("dall-e-3")
            )
        ).firstOrNull()?.url ?: "")
    }

    override suspend fun generateImageFromImage(params: Image2ImageGenerationParams): List<String> {
        return listOf(openAIWrapper.getOpenAI().imageURL(
            ImageEdit(
                image = FileSource(params.sourceImageFile.name, params.sourceImageFile.inputStream().asSource()),
                mask = FileSource(params.maskFile.name, params.maskFile.inputStream().asSource()),
                prompt = params.promt,
                n = 1,
                size = ImageSize("1024x1024"),
            )
        ).firstOrNull()?.url ?: "")
    }

    // Aspect ratios of the supported image sizes
    override fun getRatioList(): List<Float> {
        // Same values, in the same order, as the DalleImageSize aspect values.
        return listOf(
            1f,
            1.75f,
            1f/1.75f
        )
    }
}
