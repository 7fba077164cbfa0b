package com.garlero.engine.scene.watermark.logodrawstrategy

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF

/**
 * One logo in the centre of the bounds, rotated by angle about its own centre.
 */
class SimpleCenterLogoStrategy : BasicWaterMarkLogoDrawStrategy() {

    override fun draw(bounds: RectF, logoRect: RectF, drawInPoint: (PointF, Matrix) -> Unit) {
        m.reset()
        m.postRotate(angle, logoRect.centerX(), logoRect.centerY())
        drawInPoint(PointF(bounds.centerX(), bounds.centerY()), m)
    }
}
