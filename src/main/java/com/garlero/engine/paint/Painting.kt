/*
 * Holds a doodle bitmap and paints strokes into it through one reused Canvas and Paint, tracking
 * the painted area for cropping. Strokes arrive unrotated and are turned about the centre by
 * rotation before drawing. snapshot and restore copy the whole bitmap for undo. RenderView makes
 * these calls through its queue when one is set.
 */
package com.garlero.engine.paint

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import com.garlero.engine.paintcore.Size

/**
 * The doodle's pixels: strokes, turned by rotation degrees, are painted into bitmap (a new one of
 * the painting's size when none is given).
 */
class Painting(val size: Size, bitmap: Bitmap?, val rotation: Int) {

    /**
     * A given bitmap is painted directly, so the caller's bitmap changes, and it must be mutable
     * for the Canvas.
     */
    val bitmap: Bitmap = bitmap ?: Bitmap.createBitmap(size.width.toInt(), size.height.toInt(), Bitmap.Config.ARGB_8888)

    private val canvas = Canvas(this.bitmap)

    /**
     * The area strokes were painted in since the last clear.
     */
    val paintedBounds = RectF()

    /**
     * Round caps and joins let the short pieces RenderView paints meet without visible seams.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    fun paintStroke(path: Path, color: Int, width: Float, brush: Brush) {
        paint.color = color
        // The brush alpha replaces the colour's own alpha, scaled to 0..255: MARKER's 0.5 gives
        // 127.
        paint.alpha = (brush.alpha * 255).toInt()
        paint.strokeWidth = width
        // Copied so the caller's path is not transformed.
        val rotated = Path(path)
        if (rotation != 0) {
            // Rotates about the painting centre, so a 1000x500 painting turns around (500, 250).
            rotated.transform(Matrix().apply { setRotate(rotation.toFloat(), size.width / 2, size.height / 2) })
        }
        canvas.drawPath(rotated, paint)
        val bounds = RectF()
        rotated.computeBounds(bounds, true)
        // Path bounds cover only the centre line; growing them by half the stroke width covers the
        // painted edges, e.g. width 20 adds 10 on each side.
        bounds.inset(-width / 2, -width / 2)
        paintedBounds.union(bounds)
    }

    fun snapshot(): Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

    fun restore(state: Bitmap) {
        // CLEAR wipes to transparent first, so the saved state replaces the strokes instead of
        // blending over them.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)
        canvas.drawBitmap(state, 0f, 0f, null)
    }

    fun clear() {
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)
        paintedBounds.setEmpty()
    }
}
