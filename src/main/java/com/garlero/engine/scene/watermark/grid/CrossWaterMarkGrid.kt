/*
 * Draws a cross through the centre of the bounds with a gap left for the logo. Each of four
 * axis-aligned strokes runs from gridMargin beyond the logo's edge to gridMargin inside the bounds
 * edge. Nothing is cached, so every call works from the current bounds, logoRect and gridMargin.
 */
package com.garlero.engine.scene.watermark.grid

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.watermark.WaterMarkGrid

class CrossWaterMarkGrid() : WaterMarkGrid {

    private val paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    /**
     * Reads gridMargin on each access, so a new gridMargin applies on the next draw.
     */
    private val margin
        get() = gridMargin

    override var color: ElementColorModel = ElementColorModel(Color.WHITE)
        set(value) {
            field = value
            paint.color = value.color
        }

    override var gridMargin: Float = 50f

    override fun drawGrid(canvas: Canvas, boundsRect: RectF, logoRect: RectF) {
        // Left arm, e.g. bounds 0..1000, logo width 200, margin 50: from 500 - 100 - 50 = 350 to 0
        // + 50 = 50.
        canvas.drawLine(
                boundsRect.centerX() - logoRect.width() / 2f - margin,
                boundsRect.centerY(),
                boundsRect.left + margin,
                boundsRect.centerY(),
                paint
        )

        // Right arm, mirrored: from 650 to 950 in the same example.
        canvas.drawLine(
                boundsRect.centerX() + logoRect.width() / 2f + margin,
                boundsRect.centerY(),
                boundsRect.right - margin,
                boundsRect.centerY(),
                paint
        )

        // Vertical arms use the logo height in place of its width.
        canvas.drawLine(
                boundsRect.centerX(),
                boundsRect.centerY() - logoRect.height() / 2f - margin,
                boundsRect.centerX(),
                boundsRect.top + margin,
                paint
        )

        canvas.drawLine(
                boundsRect.centerX(),
                boundsRect.centerY() + logoRect.height() / 2f + margin,
                boundsRect.centerX(),
                boundsRect.bottom - margin,
                paint
        )
    }
}
