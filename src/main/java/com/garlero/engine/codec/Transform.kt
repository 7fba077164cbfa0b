/*
 * Exports only the audio track of a media item to a file path, wrapping a Media3 Transformer
 * export in a suspend call. The registered listener resumes the coroutine when the export
 * completes or fails. Video is removed from the edited item before start is called.
 */
package com.garlero.engine.codec

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object Transform {

    suspend fun saveAudio(context: Context, inputMediaItem: MediaItem, outputPath: String) {
        return suspendCoroutine { continuation ->
            val transformerBuilder = Transformer.Builder(context)
            val transformer = transformerBuilder.addListener(object : Transformer.Listener {
                override fun onCompleted(composition: Composition, exportResult: ExportResult) {
                    continuation.resume(Unit)
                }

                override fun onError(
                    composition: Composition,
                    exportResult: ExportResult,
                    exportException: ExportException
                ) {
                    // Resumes with the underlying cause when the ExportException has one, so
                    // callers see the original error rather than the wrapper.
                    continuation.resumeWithException(exportException.cause ?: exportException)
                }
            })
                .build()

            val item = EditedMediaItem.Builder(inputMediaItem)
                .setRemoveVideo(true)
                .build()

            // The call returns at once; the coroutine stays suspended until one of the listener
            // callbacks fires.
            transformer.start(item, outputPath)
        }
    }
}
