/*
 * Helpers for writing a stream into a file, reading a name's extension and turning effect file
 * types into name parts.
 */
package com.ixnerex.fontly.data

import com.ixnerex.fontly.data.repo.EffectFileType
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

internal const val DOWN_BUFFER_SIZE = 32 * 1024

fun InputStream.toFile(file: File): File {
    val fos = FileOutputStream(file)
    // use closes only the output stream; the source InputStream stays open for the caller.
    fos.use { copyTo(it) }
    return file
}

fun String.fileExtension(): String {
    // "clip.mp4" gives "mp4"; with no dot, lastIndexOf returns -1, so the whole string comes back.
    return substring(this.lastIndexOf('.') + 1)
}

fun EffectFileType.toStringForFileName() = when (this) {
    EffectFileType.SQUARE -> "square"
    EffectFileType.STORY -> "story"
}
