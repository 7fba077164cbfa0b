/*
 * Loads a cell's image asynchronously through the loader and draws it into the cell rect. The
 * centre-crop matrix is cached until the rect changes.
 */
package com.garlero.engine.scene.collage.node

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import com.garlero.engine.geometry.centerCropIn
import com.garlero.engine.scene.sticker.StickerLoader

/**
 * The image of the collage cell at index: loaded from currentImagePath by loader and drawn
 * centre-cropped into the cell, mirrored when asked.
 */
class ImageNodeDrawer(
    private val loader: StickerLoader,
    val index: Int,
) {
    var refreshCallback: (() -> Unit)? = null

    var bitmap: Bitmap? = null
        private set

    var currentImagePath: String? = null
        set(value) {
            field = value
            // The old image disappears at once; a null path clears it and starts no load.
            bitmap = null
            value?.let {
                loader.load(it, {}) { loaded ->
                    // A later path wins over an earlier load that finishes after it.
                    if (field == value) {
                        bitmap = loaded
                        // Example: set A, then B, and A finishes last; field holds B, so A's
                        // bitmap is dropped. A freshly loaded bitmap needs its crop worked out
                        // again.
                        tryCentrate()
                        refreshCallback?.invoke()
                    }
                }
            }
        }

    private var mirrored = false
    private val imageMatrix = Matrix()
    private val placedIn = RectF()
    private val bitmapRect = RectF()
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)

    fun setImagePathWithCentrating(path: String) {
        currentImagePath = path
        tryCentrate()
    }

    /** Centre-crops the image into the cell again on the next draw. */
    fun tryCentrate() {
        // An empty placedIn won't equal a real cell rect, so draw recomputes the matrix.
        placedIn.setEmpty()
    }

    fun mirror() {
        mirrored = !mirrored
        refreshCallback?.invoke()
    }

    fun draw(canvas: Canvas, bounds: RectF) {
        val b = bitmap ?: return
        // The matrix is recomputed only when the cell rect differs from the last one.
        if (placedIn != bounds) {
            bitmapRect.set(0f, 0f, b.width.toFloat(), b.height.toFloat())
            bitmapRect.centerCropIn(bounds, imageMatrix)
            placedIn.set(bounds)
        }
        canvas.save()
        // Flips horizontally about the cell's centre, so the mirrored image stays inside the cell.
        if (mirrored) canvas.scale(-1f, 1f, bounds.centerX(), bounds.centerY())
        canvas.drawBitmap(b, imageMatrix, paint)
        canvas.restore()
    }
}
