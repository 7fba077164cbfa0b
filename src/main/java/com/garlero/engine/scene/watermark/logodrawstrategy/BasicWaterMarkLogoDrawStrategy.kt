package com.garlero.engine.scene.watermark.logodrawstrategy

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF

/**
 * Decides where the watermark logos go: draw calls drawInPoint with the centre of each logo and
 * the matrix that rotates it.
 */
abstract class BasicWaterMarkLogoDrawStrategy {
    open var margin: Float = 0f
    open var angle: Float = 0f

    protected val m = Matrix()

    // The bounds size the cached layout was made for; zero forces a new layout.
    protected val pointSize = PointF()

    fun resetCache() {
        pointSize.set(0f, 0f)
    }

    abstract fun draw(bounds: RectF, logoRect: RectF, drawInPoint: (PointF, Matrix) -> Unit)
}
