/*
 * Saves an element the same way the stage is saved. It is rendered through saveToFile into a
 * timestamped cache file, inserted as a PNG entry under Pictures through MediaStore, copied over,
 * and then the cache file is deleted. Returns false if rendering or the insert fails, and true
 * once a stream opened for the entry has received the copy.
 */
package com.garlero.engine.scene

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * Saves the element as a PNG picture (as saveToFile draws it) into the gallery's Pictures.
 */
fun BasicStageElement.saveToGallery(context: Context): Boolean {
    val file = File(context.cacheDir, "element_${System.currentTimeMillis()}.png")
    if (!saveToFile(file)) return false
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
    val copied = resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } } != null
    file.delete()
    return copied
}
