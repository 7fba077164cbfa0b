/*
 * Generates images through the Leonardo API, from a text prompt or from a source image, and lists
 * the models and preset styles the app can offer. Both generation paths build a GenerationRequest
 * with GenerationRequestBuilder and pass it to generateImage. That method gets a token from
 * RollyTokenManager, starts the job, polls until it leaves "PENDING" and returns the image URLs.
 * The image path first asks the API for an upload slot, posts the source file to the returned
 * presigned URL as a multipart form, and only then submits a generation that names that init
 * image. Output sizes come from normalizeSize, which turns an aspect ratio into sides that are
 * multiples of 8 and at least 512.
 */
package com.garlero.leonardo.data

import android.graphics.BitmapFactory
import android.util.Log
import com.garlero.leonardo.entity.ImageModel
import com.garlero.leonardo.entity.PresetStyle
import com.garlero.leonardo.network.LeonardoApi
import com.garlero.leonardo.network.model.GenerationRequest
import com.garlero.leonardo.network.model.GenerationRequestBuilder
import com.garlero.leonardo.network.model.InitImageRequest
import com.garlero.rolly.common.data.RollyTokenManager
import com.garlero.rolly.common.files.Image2ImageGenerationParams
import com.garlero.rolly.common.files.ImageGenerator
import com.garlero.rolly.common.files.ImageModelEntity
import com.garlero.rolly.common.files.ImagePreset
import com.garlero.rolly.common.files.Text2ImageGenerationParams
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

@Singleton
class LeonardoImageGenerator @Inject constructor(
    val leonardoApi: LeonardoApi,
    private val rollyTokenManager: RollyTokenManager
) : ImageGenerator {
    companion object {
        private const val TAG = "LeonardoImageGenerator"
        /**
         * Starting length of the longer output side; normalizeSize grows it in steps of 8 when the
         * shorter side would fall below MIN_IMAGE_SIZE.
         */
        private const val MAX_IMAGE_SIZE = 768F
        /**
         * Lower bound that both output sides must reach.
         */
        private const val MIN_IMAGE_SIZE = 512F
    }

    override suspend fun generateImageFromText(params: Text2ImageGenerationParams): List<String> {
        Log.d(TAG, "generateImageFromText: ${params.promt}")
        // In text mode only the requested ratio shapes the result, so a ratio of 1 gives 768x768.
        val (width, height) = normalizeSize(
            size = Pair(MAX_IMAGE_SIZE, MAX_IMAGE_SIZE),//it's dummy size. we are interested only in aspectRatio
            aspectRatio = params.aspectRatio,
            maxSize = MAX_IMAGE_SIZE,
        )

        // Model and preset ids are matched exactly against enum names, so a null or unknown id
        // falls back to VISION_XL or CINEMATIC.
        val request = GenerationRequestBuilder()
            .setAlchemy(
                alchemy = true,
            )
            .setImageModel(
                imageModel = params.imageModelId?.let { imageModelId ->
                    ImageModel.entries.firstOrNull { it.name == imageModelId }
                } ?: ImageModel.VISION_XL
            )
            .setPresetStyle(
                presetStyle = params.imagePresetId?.let { imagePresetId ->
                    PresetStyle.entries.firstOrNull { it.name == imagePresetId }
                } ?: PresetStyle.CINEMATIC
            )
            //override the selected preset style
            .setPresetStyle(
                presetStyle = PresetStyle.CINEMATIC
            )
            .setPrompt(
                prompt = params.promt,
            )
            .setWidth(width)
            .setHeight(height)
            .setNumImages(
                numImages = params.numberOfImages,
            )
            .build()

        Log.d(TAG, "generateImageFromText: REQUEST IS: $request")

        return generateImage(request)
    }

    /**
     * Shared by both generation paths. One token is fetched here and reused for the start call and
     * every poll. A response without a generation id gives an empty list without any polling.
     */
    private suspend fun generateImage(request: GenerationRequest): List<String> {
        val rollyToken = rollyTokenManager.getToken()

        val res = leonardoApi.generateImage(rollyToken, request)
        Log.d(TAG, "generateImageFromText: $res")

        val resultId = res.sdGenerationJob?.generationId ?: ""

        if (resultId.isNotEmpty()) {
            var result = leonardoApi.getResult(
                token = rollyToken,
                generationId = resultId,
            )
            // Polls every 3 seconds with the same token while the job is "PENDING"; a failed job
            // ends with its (empty) image list.
            while (result.generationResult.status == "PENDING") {
                delay(3000)
                Log.d(
                    TAG,
                    "generateImageFromText: ${result.generationResult.status} waiting for complete..."
                )
                result = leonardoApi.getResult(
                    token = rollyToken,
                    generationId = resultId,
                )
            }

            //complete
            Log.d(TAG, "generateImageFromText: ${result.generationResult.status} complete")
            // The order of URLs follows the API's generatedImages list, and each entry contributes
            // only its url.
            val imagesList = result.generationResult.generatedImages
            return imagesList.map {
                it.url
            }
        } else {
            return emptyList()
        }
    }

    /**
     * Rounds down to a multiple of 8 by truncating to Int and dropping the remainder, e.g. 436.5
     * becomes 436, minus 4, giving 432.
     */
    private fun multiplierEight(size: Float): Float {
        val intSize = size.toInt()
        val rest = intSize % 8
        return (intSize - rest).toFloat()
    }

    override suspend fun generateImageFromImage(params: Image2ImageGenerationParams): List<String> {
        val rollyToken = rollyTokenManager.getToken()

        // The source dimensions are read from the local file before any network call, and here
        // they only supply the aspect ratio.
        val dimensions = getImageDimensions(params.sourceImageFile)
        Log.d(
            TAG,
            "generateImageFromImage: ${params.promt}, ${params.sourceImageFile}, ${params.imageModelId}, ${params.imagePresetId}"
        )
        Log.d(TAG, "generateImageFromImage: DIMENSIONS = $dimensions")

        //1. Upload init image
        val res = leonardoApi.initImage(
            token = rollyToken,
            request = InitImageRequest(
                extension = "png",
            ),
        )
        if (res.uploadInitImage == null) {
            //next action is impossible
            return emptyList()
        }
        // Absent fields become an empty object, so each optString below yields an empty value
        // instead of throwing.
        val s = res.uploadInitImage.fields ?: "{}"
        val fields = JSONObject(s)
        Log.d(TAG, "generateImageFromImage: UPLOAD INIT id = ${res.uploadInitImage.id}")

        //2. Upload photo to AWS presigned URL
        if (res.uploadInitImage.url == null) {
            //next action is impossible
            return emptyList()
        }
        val url = res.uploadInitImage.url
        // The file is sent as image/png under the form name "file", whatever its real format.
        val multipartPhoto = params.sourceImageFile.toMultiPartImage("file")

        // These are the presigned POST values copied from the response. The file part is added
        // last because S3 ignores form fields that come after the file.
        val body = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            addFormDataPart("key", fields.optString("key"))
            addFormDataPart("bucket", fields.optString("bucket"))
            addFormDataPart("Content-Type", fields.optString("Content-Type"))
            addFormDataPart("X-Amz-Algorithm", fields.optString("X-Amz-Algorithm"))
            addFormDataPart("X-Amz-Credential", fields.optString("X-Amz-Credential"))
            addFormDataPart("X-Amz-Date", fields.optString("X-Amz-Date"))
            addFormDataPart("Policy", fields.optString("Policy"))
            addFormDataPart("X-Amz-Signature", fields.optString("X-Amz-Signature"))
            addFormDataPart("X-Amz-Security-Token", fields.optString("X-Amz-Security-Token"))
            addPart(multipartPhoto)
        }.build()
        // The upload goes to the absolute presigned URL and carries no Rolly token.
        val upload = leonardoApi.uploadImage(url, body)
        if (!upload.isSuccessful) {
            //next action is impossible
            Log.d(TAG, "generateImageFromImage: UPLOAD res = $upload")
            return emptyList()
        }

        //3. Generate new image
        val (width, height) = normalizeSize(
            size = Pair(dimensions.first.toFloat(), dimensions.second.toFloat()),//it's dummy size. we are interested only in aspectRatio
            aspectRatio = dimensions.first.toFloat() / dimensions.second.toFloat(),
            maxSize = MAX_IMAGE_SIZE,
        )

        val request = GenerationRequestBuilder()
            .setAlchemy(
                alchemy = true,
            )
            .setImageModel(
                imageModel = params.imageModelId?.let { imageModelId ->
                    ImageModel.entries.firstOrNull { it.name == imageModelId }
                } ?: ImageModel.VISION_XL
            )
            .setPresetStyle(
                presetStyle = params.imagePresetId?.let { imagePresetId ->
                    PresetStyle.entries.firstOrNull { it.name == imagePresetId }
                } ?: PresetStyle.CINEMATIC
            )
            .setPrompt(
                prompt = params.promt
            )
            //set init image
            .setInitImageId(
                initImageId = res.uploadInitImage.id ?: "",
            )
            .setWidth(width)
            .setHeight(height)
            //set init image strength
            .setInitStrength(
                initStrength = params.imageStrength
            )
            .build()

        Log.d(TAG, "generateImageFromImage: REQUEST IS: $request")

        // generateImage fetches its own token, separate from the one used for the upload slot
        // above.
        val result = generateImage(request)
        Log.d(TAG, "generateImageFromImage: RESULT = $result")
        return result
    }

    /**
     * Returns one entity per ImageModel, using the enum name as the id that the generation methods
     * later match. PHOTOREAL is the entry flagged as default.
     */
    override fun getModels(): List<ImageModelEntity> {
        return ImageModel.entries.map {
            ImageModelEntity(
                name = it.title,
                id = it.name,
                iconRes = it.iconResId,
                isDefault = it == ImageModel.PHOTOREAL
            )
        }
    }

    /**
     * PHOTOREAL limits the list to presets with photoRealSupported. Any other id, including one
     * that matches no model, gets every preset. Title and id are both the enum name.
     */
    override fun getPresets(model: ImageModelEntity): List<ImagePreset> {
        val imageModel = ImageModel.entries.firstOrNull { it.name == model.id }
        return if (imageModel == ImageModel.PHOTOREAL) {
            PresetStyle.entries.filter { it.photoRealSupported }.map {
                ImagePreset(
                    title = it.name,
                    id = it.name,
                    iconRes = it.iconResId
                )
            }
        } else {
            PresetStyle.entries.map {
                ImagePreset(
                    title = it.name,
                    id = it.name,
                    iconRes = it.iconResId
                )
            }
        }

    }

    /**
     * Builds a form part with no filename and a fixed image/png type, streaming from the file.
     */
    fun File.toMultiPartImage(key: String): MultipartBody.Part {
        val requestBody = this.asRequestBody("image/png".toMediaType())
        return MultipartBody.Part.createFormData(key, null, requestBody)
    }

    fun Map<String, String>.toMultiPart(): Map<String, RequestBody> {
        return mapValues { entry ->
            entry.value.toPart()
        }
    }

    fun String.toPart(): RequestBody {
        return toRequestBody("text/plain".toMediaTypeOrNull())
    }

    fun JSONObject.toMap(): Map<String, String> {
        return keys().asSequence().fold(mutableMapOf<String, String>()) { acc, key ->
            acc[key] = this.getString(key)
            acc
        }
    }

    /**
     * With inJustDecodeBounds only the header is read, so no bitmap is allocated, and decodeFile
     * returns no bitmap. The size comes from the options' out fields as (width, height) in pixels.
     */
    fun getImageDimensions(file: File): Pair<Int, Int> {
        // decode only the bounds, not the pixels
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, options)
        return Pair(options.outWidth, options.outHeight)
    }

    // fits the aspect ratio into maxSize with sides divisible by 8, growing maxSize until both sides reach the minimum
    private fun normalizeSize(
        size: Pair<Float, Float>,
        aspectRatio: Float,
        maxSize: Float = MAX_IMAGE_SIZE,
    ): Pair<Int, Int> {
        val width: Float
        val height: Float
        // Landscape keeps the width at maxSize and derives the height. Portrait and square keep
        // the height and derive the width, so a ratio of exactly 1 takes this second branch.
        if (aspectRatio > 1F) {
            height = multiplierEight(maxSize / aspectRatio)
            width = maxSize
        } else {
            width = multiplierEight(maxSize * aspectRatio)
            height = maxSize
        }
        // For a 16/9 ratio the height at 768 is 432, which is too small. maxSize then steps by 8
        // until 912, where 912/1.78 = 513 rounds down to 512, giving 912x512.
        if (width < MIN_IMAGE_SIZE || height < MIN_IMAGE_SIZE) {
            return normalizeSize(size, aspectRatio, maxSize + 8)
        }
        // Both sides are multiples of 8, because maxSize starts at 768, grows by 8 and the derived
        // side passes through multiplierEight.
        return Pair(width.toInt(), height.toInt())
    }
}
