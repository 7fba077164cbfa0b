package com.garlero.engine.scene.watermark

import android.graphics.Canvas
import android.graphics.RectF
import com.garlero.engine.scene.ElementColorModel

/**
 * Lines drawn under the watermark logos, kept gridMargin away from the logo and the bounds.
 */
interface WaterMarkGrid {
    var color: ElementColorModel
    var gridMargin: Float

    fun drawGrid(canvas: Canvas, boundsRect: RectF, logoRect: RectF)
}
