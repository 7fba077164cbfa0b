/*
 * Canvas drawer that paints one fixed colour over the whole canvas, ignoring progress and time.
 */
package com.garlero.engine.drawer.strategy.v2

import android.graphics.Canvas
import com.garlero.engine.drawer.Drawer

/**
 * Fills every frame with one ARGB colour.
 */
class ColorDrawer(private val color: Int) : Drawer {
    override fun drawFrame(progress: Float, canvas: Canvas, timeMs: Long) {
        canvas.drawColor(color)
    }
}
