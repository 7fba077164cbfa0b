package com.garlero.engine.scene.watermark.grid

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.watermark.WaterMarkGrid

/**
 * A diagonal cross: four arms run from the logo's corners plus margin out to the bounds' corners
 * minus margin.
 */
class CrossXWaterMarkGrid : WaterMarkGrid {

    private val paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    override var color: ElementColorModel = ElementColorModel(Color.WHITE)
        set(value) {
            field = value
            paint.color = value.color
        }

    override var gridMargin: Float = 50f

    override fun drawGrid(canvas: Canvas, boundsRect: RectF, logoRect: RectF) {
        val m = gridMargin
        val halfW = logoRect.width() / 2f + m
        val halfH = logoRect.height() / 2f + m
        val cx = boundsRect.centerX()
        val cy = boundsRect.centerY()
        canvas.drawLine(cx - halfW, cy - halfH, boundsRect.left + m, boundsRect.top + m, paint)
        canvas.drawLine(cx + halfW, cy - halfH, boundsRect.right - m, boundsRect.top + m, paint)
        canvas.drawLine(cx - halfW, cy + halfH, boundsRect.left + m, boundsRect.bottom - m, paint)
        canvas.drawLine(cx + halfW, cy + halfH, boundsRect.right - m, boundsRect.bottom - m, paint)
    }
}
