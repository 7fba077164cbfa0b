/*
 * Per-frame drawing contract; StageDrawer implements it for a whole stage.
 */
package com.garlero.engine.drawer

import android.graphics.Canvas

/**
 * Draws one frame: progress of the clip from 0 to 1 and the frame time in ms.
 */
interface Drawer {
    fun drawFrame(progress: Float, canvas: Canvas, timeMs: Long)
}
