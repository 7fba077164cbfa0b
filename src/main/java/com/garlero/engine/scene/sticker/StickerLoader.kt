package com.garlero.engine.scene.sticker

import android.graphics.Bitmap

/**
 * Loads the image at path and hands the bitmap to onLoaded, or calls onError.
 */
fun interface StickerLoader {
    fun load(path: String, onError: () -> Unit, onLoaded: (Bitmap) -> Unit)
}
