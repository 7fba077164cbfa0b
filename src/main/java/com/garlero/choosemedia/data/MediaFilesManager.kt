/*
 * Hands out new file paths in filesDir/media; it only names the file, and the caller writes it.
 */
package com.garlero.choosemedia.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Where picked media are copied to: one file per item under the app's files, named by the time
 * it was made.
 */
@Singleton
class MediaFilesManager @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * A getter, so mkdirs runs on every access and remakes the folder if it was removed.
     */
    private val mediaDir: File get() = File(context.filesDir, "media").apply { mkdirs() }

    fun newMediaFile(isVideo: Boolean): File =
        File(mediaDir, "media_${System.nanoTime()}" + if (isVideo) ".mp4" else ".jpg")
}
