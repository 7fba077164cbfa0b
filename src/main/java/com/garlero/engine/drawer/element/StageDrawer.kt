/*
 * Adapts a Stage to Drawer, ignoring progress and using only the frame time.
 */
package com.garlero.engine.drawer.element

import android.graphics.Canvas
import androidx.core.graphics.withScale
import com.garlero.engine.drawer.Drawer
import com.garlero.engine.scene.Stage

/**
 * Draws the whole stage at the frame time, scaled from the stage viewport to the canvas.
 */
class StageDrawer(private val stage: Stage) : Drawer {
    override fun drawFrame(progress: Float, canvas: Canvas, timeMs: Long) {
        // Example: a 1080-wide canvas over a 540-wide viewport scales x by 2; withScale restores
        // the canvas after the stage draws.
        canvas.withScale(canvas.width / stage.viewPortWidth, canvas.height / stage.viewPortHeight) {
            stage.draw(this, timeMs)
        }
    }
}
