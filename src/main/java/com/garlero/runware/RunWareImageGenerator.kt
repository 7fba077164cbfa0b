/*
 * Implements ImageGenerator by sending text or image-plus-text requests to the RunWare API, with a
 * bearer token from RunWareTokenManager. Both generation paths size the output with
 * calculateDimensions and send a single request wrapped in a list. They return the image URLs of
 * results not flagged as NSFW. Any exception is logged and turns into an empty list. Model, preset
 * and ratio queries return nothing.
 */
package com.garlero.runware

import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log

import com.garlero.rolly.common.files.Image2ImageGenerationParams
import com.garlero.rolly.common.files.ImageGenerator
import com.garlero.rolly.common.files.ImageModelEntity
import com.garlero.rolly.common.files.ImagePreset
import com.garlero.rolly.common.files.Text2ImageGenerationParams
import com.garlero.runware.model.GenerationRequest

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RunWareImageGenerator @Inject constructor(
    private val runWareApi: RunWareApi,
    private val tokenManager: RunWareTokenManager
) : ImageGenerator {

    companion object {
        private const val TAG = "RunWareImageGenerator"
        /**
         * Every request uses this model identifier.
         */
        private const val DEFAULT_MODEL = "runware:100@1"
    }

    override suspend fun generateImageFromText(params: Text2ImageGenerationParams): List<String> {
        Log.d(TAG, "generateImageFromText: ${params.promt}")
        // Width and height come from the requested aspect ratio, with the longer side capped at
        // 1024.
        val (width, height) = calculateDimensions(params.aspectRatio)

        val request = GenerationRequest(
            positivePrompt = params.promt,
            model = DEFAULT_MODEL,
            width = width,
            height = height
        )

        // The token is fetched inside the try, so a token failure also yields an empty list.
        return try {
            val response = runWareApi.generateImage(
                authHeader = "Bearer ${tokenManager.getToken()}",
                request = listOf(request)
            )

            // Only results whose NSFWContent is exactly false are kept; a null flag is dropped
            // here, unlike in generateImageFromImage.
            val urls  = response.data
                .filter { it.NSFWContent == false }
                .map { it.imageURL }
            return urls
        } catch (e: Exception) {
            Log.e(TAG, "Error generating image from text", e)
            emptyList()
        }
    }

    /**
     * inJustDecodeBounds reads only the header, so decodeFile returns no bitmap and only fills
     * outWidth and outHeight.
     */
    fun getImageDimensions(file: File): Pair<Int, Int> {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, options)
        return Pair(options.outWidth, options.outHeight)
    }

    override suspend fun generateImageFromImage(params: Image2ImageGenerationParams): List<String> {
        Log.d(TAG, "generateImageFromImage: ${params.promt}")
        return try {
            val authHeader = "Bearer ${tokenManager.getToken()}"

            val dimensions = getImageDimensions(params.sourceImageFile)

            // The whole source file is read into memory and sent as base64 without line breaks, as
            // the seed image.
            val imageBytes = params.sourceImageFile.readBytes()
            val base64Image = encodeBase64(imageBytes)

            // The output keeps the source's shape: a 1536x1024 source gives 1.5, which
            // calculateDimensions turns into 1024x640.
            val aspectRatioFromImage = dimensions.first.toFloat() / dimensions.second.toFloat()
            val (width, height) = calculateDimensions(aspectRatioFromImage)

            val request = GenerationRequest(
                positivePrompt = params.promt,
                model = DEFAULT_MODEL,
                width = width,
                height = height,
                seedImage = base64Image,
                strength = params.imageStrength
            )

            val response = runWareApi.generateImage(
                authHeader = authHeader,
                request = listOf(request)
            )

            // Here a null NSFWContent flag passes the filter; only results marked true are
            // removed.
            response.data.filter { it.NSFWContent != true}.map { it.imageURL }
        } catch (e: Exception) {
            Log.e(TAG, "Error generating image from image", e)
            emptyList()
        }
    }

    /**
     * Rounds down to a multiple of 64 by integer division: 682 becomes 640, and 128 stays 128.
     */
    private fun roundTo64(value: Int): Int {
        return (value / 64) * 64
    }

    /**
     * Fixes the longer side at 1024 and derives the other side from the ratio. Both sides are then
     * clamped to 128..1024 and rounded down to a multiple of 64. For ratio 0.75, height is 1024
     * and width is 768. For ratio 10, a height of 102 is raised to 128.
     */
    fun calculateDimensions(aspectRatio: Float): Pair<Int, Int> {
        val width: Int
        val height: Int
        val MAX_SIZE = 1024
        val MIN_SIZE = 128

        if (aspectRatio >= 1.0f) {
            width = MAX_SIZE
            height = (MAX_SIZE / aspectRatio).toInt()
        } else {
            height = MAX_SIZE
            width = (MAX_SIZE * aspectRatio).toInt()
        }

        var finalWidth = roundTo64(width.coerceIn(MIN_SIZE, MAX_SIZE))
        var finalHeight = roundTo64(height.coerceIn(MIN_SIZE, MAX_SIZE))

        if (finalWidth > MAX_SIZE) {
            finalWidth = MAX_SIZE
            finalHeight = roundTo64((MAX_SIZE / aspectRatio).toInt().coerceIn(MIN_SIZE, MAX_SIZE))
        }
        if (finalHeight > MAX_SIZE) {
            finalHeight = MAX_SIZE
            finalWidth = roundTo64((MAX_SIZE * aspectRatio).toInt().coerceIn(MIN_SIZE, MAX_SIZE))
        }

        return Pair(finalWidth, finalHeight)
    }

    /**
     * Model, preset and ratio lists are empty for this generator.
     */
    override fun getModels(): List<ImageModelEntity> {
        return emptyList()
    }

    override fun getPresets(model: ImageModelEntity): List<ImagePreset> {
        return emptyList()
    }

    override fun getRatioList(): List<Float> {
        return emptyList()
    }

    private fun encodeBase64(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
