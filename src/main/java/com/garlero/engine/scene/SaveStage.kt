/*
 * Renders a stage off screen into an ARGB_8888 bitmap of the viewport's size and writes it as a
 * PNG file. For the gallery, it then inserts a MediaStore entry under Pictures, copies the
 * temporary cache file into it and deletes the cache file. onSaved is called once on every path,
 * with false if rendering or the insert fails.
 */
package com.garlero.engine.scene

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.provider.MediaStore
import com.garlero.engine.drawer.element.StageDrawer
import java.io.File

/**
 * Draws the whole stage (as StageDrawer does for a still export) into a PNG file of the viewport's
 * size.
 */
fun Stage.saveToFile(file: File): Boolean {
    // Viewport sides are truncated to whole pixels and must be at least one, as createBitmap
    // throws on zero.
    val bitmap = Bitmap.createBitmap(viewPortWidth.toInt(), viewPortHeight.toInt(), Bitmap.Config.ARGB_8888)
    StageDrawer(this).drawFrame(0f, Canvas(bitmap), 0L)
    return file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/**
 * Saves the stage as a PNG picture into the gallery's Pictures and reports whether it worked.
 */
fun Stage.saveToGallery(context: Context, onSaved: (Boolean) -> Unit) {
    val file = File(context.cacheDir, "stage_${System.currentTimeMillis()}.png")
    if (!saveToFile(file)) return onSaved(false)
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return onSaved(false)
    val copied = resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } } != null
    file.delete()
    onSaved(copied)
}
