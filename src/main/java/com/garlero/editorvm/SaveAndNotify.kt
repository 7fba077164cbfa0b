/*
 * Save helpers for the editor view model: file and gallery writes run on the IO dispatcher, then
 * control returns to the caller's context for the callback and the view-model call.
 */
package com.garlero.editorvm

import android.graphics.Bitmap
import android.net.Uri
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.saveToGallery
import com.garlero.engine.scene.text.StageLabel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the label as a picture to the gallery, tells onSaved whether that worked, and asks for a
 * rating after a save.
 */
internal suspend fun saveLabelAndNotify(label: StageLabel, vm: BasicStageVM, onSaved: suspend (Boolean) -> Unit) {
    saveElementAndNotify(label, vm, onSaved)
}

internal suspend fun saveElementAndNotify(element: BasicStageElement, vm: BasicStageVM, onSaved: suspend (Boolean) -> Unit) {
    val saved = withContext(Dispatchers.IO) { element.saveToGallery(vm.getApplication()) }
    onSaved(saved)
    // The rating prompt follows only a successful save, and onSaved has already run with false on
    // failure.
    if (saved) vm.onRateUs()
}

/**
 * Stores the drawn doodle as a PNG in the app's files and puts it on the stage.
 */
internal suspend fun saveDoodle(bitmap: Bitmap, vm: BasicStageVM) {
    val file = withContext(Dispatchers.IO) {
        // mkdirs creates the doodles folder on first use; the millisecond timestamp gives each
        // file its own name.
        File(File(vm.getApplication<android.app.Application>().filesDir, "doodles").apply { mkdirs() },
            "doodle_${System.currentTimeMillis()}.png").also { f ->
            f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
    // Back on the caller's context, with the same bitmap and a file Uri to the PNG just written.
    vm.addDoodleBitmap(bitmap, Uri.fromFile(file))
}
