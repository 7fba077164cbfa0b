/*
 * Stores message images as PNG files in a directory the caller passes in. File names are built
 * from the message id (and a part index for generated images), so lookup and deletion recompute
 * the same paths instead of keeping any record of saved files. Each save or download builds a Coil
 * ImageRequest and hands it to saveImageRequestToFile. That method loads the image on the main
 * dispatcher, scales it and writes the PNG on the IO dispatcher, and returns null on failure. The
 * download functions wrap this in cold flows that report progress as DownloadState values.
 */
package com.garlero.rolly.common.files

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Log
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class FilesManager @Inject constructor(
    @ApplicationContext val context: Context
) {
    private val TAG = "FilesManager"
    /**
     * Example: messageId "42" with msgPart 3 gives file_message_42_p3.png.
     */
    fun getFileForGeneratedImage(messageId: String, filesDir: File, msgPart: Int = 0): File {
        return File(filesDir, "file_message_${messageId}_p${msgPart}.png")
    }

    fun getAvailableFilesForGeneratedImage(messageId: String, filesDir: File): List<File> {
        val maxMsgParts = 20 //TODO rewrite to query files dir
        // Checks parts 0 through 20 inclusive (21 candidates), so a part above 20 is never
        // returned. The list stays in ascending part order.
        val available = (0..maxMsgParts).map { msgPart ->
            getFileForGeneratedImage(messageId, filesDir, msgPart)
        }.filter {
            it.exists()
        }
        return available
    }


    /**
     * There is one source file per message id, so each save for the same id overwrites the
     * previous one.
     */
    fun getSourceFileForMessage(messageId: String,filesDir: File): File {
        return File(filesDir, "file_source_message_${messageId}.png")
    }
    fun getTransparentMaskFile(filesDir: File): File {
        return File(filesDir, "transparent_mask.png")
    }

    suspend fun saveSourceFileForMessage(
        uri: Uri,
        width: Int = 512,
        height: Int = 512,
        ignoreRatio: Boolean = false,
        messageId: String,
        filesDir: File
    ): File? {
        // saveImageRequestToFile catches its own errors, so this catch only covers building the
        // file path and the request.
        return try {
            val file = getSourceFileForMessage(messageId, filesDir = filesDir)
            val req = ImageRequest.Builder(context)
                .data(uri)
                .size(width, height)
                .scale(Scale.FIT)
                .build()
            // Example: a 512x256 request gives maxDim 512, which caps the longer side when saving.
            val maxDim = max(width, height)

            saveImageRequestToFile(req, ignoreRatio, maxDim, file)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    suspend fun saveSourceBitmapForMessage(
        bitmap: Bitmap,
        width: Int = 512,
        height: Int = 512,
        messageId: String,
        filesDir: File
    ): File? {
        return try {
            val file = getSourceFileForMessage(messageId, filesDir = filesDir)
            val req = ImageRequest.Builder(context)
                .data(bitmap)
                .size(width, height)
                .scale(Scale.FIT)
                .build()
            val maxDim = max(width, height)

            saveImageRequestToFile(req, false, maxDim, file)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun downloadImageToFile(
        url: String,
        outputFile: File,
        size: Int = 512
    ): Flow<DownloadState> = flow {
        // The flow is cold, so nothing loads until it is collected. The first value is always
        // Downloading(0).
        emit(DownloadState.Downloading(0))
        val req = ImageRequest.Builder(context)
            .data(url)
            .size(size)
            .scale(Scale.FIT)
            .build()
        val result = saveImageRequestToFile(req, false, size, outputFile)
        if (result == null) {
            emit(DownloadState.Failed())
        } else {
            emit(DownloadState.Finished)
        }
    }

    data class DownloadImage(
        val file: File,
        val url: String
    )

    fun downloadImagesToFiles(
        images: List<DownloadImage>,
        size: Int = 512
    ): Flow<DownloadState> = flow {
        emit(DownloadState.Downloading(0))
        var error = false
        /**
         * Images are processed one after another, and a failed image does not stop the ones after
         * it.
         */
        images.forEachIndexed { index, image ->
            val req = ImageRequest.Builder(context)
                .data(image.url)
                .size(size)
                .scale(Scale.FIT)
                .build()


            val result = saveImageRequestToFile(req, false, size, image.file)
            if (result == null) {
                error = true
                emit(DownloadState.Failed())
            } else {
                // Progress uses the index of the image just saved, with integer division. With 4
                // images, successes report 0, 25, 50 and 75, so Finished, not a Downloading value,
                // marks completion.
                emit(DownloadState.Downloading(index * 100 / images.size))
            }
        }
        /**
         * After any failure, Finished is never sent. A collector can receive several Failed
         * values, one for each image that failed.
         */
        if (!error) {
            emit(DownloadState.Finished)
        }
    }

    private suspend fun saveImageRequestToFile(
        req: ImageRequest,
        ignoreRatio: Boolean = false,
        maxDim: Int,
        outputFile: File
    ): File? {
        try {
            // Coil's execute suspends until the image loads. Only the loading runs on Main; the
            // scaling and writing below run on IO.
            val imageResult = withContext(Dispatchers.Main) {
                val loader = Coil.imageLoader(context)
                loader.execute(req)
            }

            val resDrawable = imageResult.drawable
            // A drawable that is not a BitmapDrawable gives null, and nothing is written.
            if (resDrawable is BitmapDrawable) {
                Log.d(
                    TAG,
                    "saveImageRequestToFile: resbitmap dimensions are ${resDrawable.bitmap.width}x${resDrawable.bitmap.height}"
                )

                withContext(Dispatchers.IO) {
                    val resBitmap = resDrawable.bitmap
                    val scaledBitmap = if (ignoreRatio) {
                        // ignoreRatio stretches the image to a maxDim x maxDim square, whatever
                        // its aspect ratio.
                        Bitmap.createScaledBitmap(resBitmap, maxDim, maxDim, true)
                    } else {
                        // Images already smaller than maxDim are kept at their size
                        val targetDiv =
                            (max(resBitmap.width, resBitmap.height) / maxDim).coerceAtLeast(1)
                        // The divisor is an integer, so the result can still exceed maxDim.
                        // Example: 1500x1000 with maxDim 512 gives divisor 2 and a 750x500 output.
                        Bitmap.createScaledBitmap(
                            resBitmap,
                            resBitmap.width / targetDiv,
                            resBitmap.height / targetDiv,
                            true
                        )
                    }

                    // The output file is replaced if it already exists.
                    val out = FileOutputStream(outputFile)
                    scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.close()
                }
            } else {
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        // The method returns the same File it was given, and only after a successful write.
        return outputFile
    }

    /**
     * The Int id is turned into a string, so the names match only files saved with that same
     * decimal id. This deletes the source file and generated parts 0 through 20, skipping any that
     * do not exist.
     */
    fun deleteFilesForMessageId(messageId: Int, filesDir: File) {
        val files = mutableListOf<File>()
        files.add(getSourceFileForMessage(messageId.toString(), filesDir = filesDir))
        val maxMsgParts = 20
        (0..maxMsgParts).map {
            getFileForGeneratedImage(
                messageId.toString(),
                filesDir,
                msgPart = it,
            )
        }.let {
            files.addAll(it)
        }
        files.forEach {
            if (it.exists()) {
                it.delete()
            }
        }
    }
}
