/*
 * Draws a lattice of diagonal lines over the bounds as a watermark background, stroked 4 px wide
 * in white until color is set, and optionally dashed. drawGrid rebuilds the shared path only
 * inside the doWhenSizeChanged block keyed on pointSize, so the geometry is cached between calls
 * and the stored path is drawn on every call. logoRect has no effect on the lattice.
 */
package com.garlero.engine.scene.watermark.grid

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import com.garlero.engine.drawer.strategy.v2.doWhenSizeChanged
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.watermark.WaterMarkGrid
import kotlin.math.ceil
import kotlin.math.max

class CellWatermarkGrid(private val dashed: Boolean) : WaterMarkGrid {

    private val paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4f

        // Dash pattern is 10 px drawn, then 20 px gap, starting at phase 0.
        pathEffect = if (dashed) DashPathEffect(floatArrayOf(10f, 20f), 0f) else null
    }

    private val path = Path()
    private var margin = 400f

    private val pointSize = PointF(0f, 0f)

    override var color: ElementColorModel = ElementColorModel(Color.WHITE)
        set(value) {
            field = value
            paint.color = value.color
        }

    override var gridMargin: Float = 0f

    override fun drawGrid(canvas: Canvas, boundsRect: RectF, logoRect: RectF) {
        boundsRect.doWhenSizeChanged(pointSize) {
            // Line spacing is a third of the width, so about three lines cross the width whatever
            // the size.
            margin = boundsRect.width() / 3f

            // Enough offsets to cover the longer side, e.g. 900x1200 gives margin 300 and max(3+1,
            // 4+1) = 5, so i runs from -5 to 5.
            val points = max(
                    ceil(boundsRect.width() / margin).toInt() + 1,
                    ceil(boundsRect.height() / margin).toInt() + 1
            )

            val centerX = boundsRect.centerX()
            val centerY = boundsRect.centerY()
            // Half the longer side, so every segment spans a square around the centre that covers
            // the bounds.
            val extend = max(boundsRect.width() / 2f, boundsRect.height() / 2f)

            path.reset()
            // Lines sloping down-right at 45 degrees, each shifted vertically by i * margin from
            // the one through the centre.
            for (i in -points .. points) {
                path.moveTo(centerX - extend, centerY - extend + i.toFloat() * margin)
                path.lineTo(centerX + extend, centerY + extend + i.toFloat() * margin)
            }
            // Mirror set sloping down-left, which crosses the first set to form diamond cells.
            for (i in -points .. points) {
                path.moveTo(centerX + extend, centerY - extend + i.toFloat() * margin)
                path.lineTo(centerX - extend, centerY + extend + i.toFloat() * margin)
            }
        }

        canvas.drawPath(path, paint)
    }
}
