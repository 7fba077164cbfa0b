/*
 * Records, in stage coordinates, the centre, the handle's distance from it and the starting scale.
 * Each pointer step then sets the scale from the ratio of distances.
 */
package com.garlero.engine.scene.stageframe

import android.graphics.PointF
import android.graphics.RectF
import com.garlero.engine.geometry.distanceTo
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.StageFrameHelper

/**
 * Scales the target about its centre by how far the pointer is from that centre, against the
 * distance of the handle that was hit (hitPoint, in the element's own coordinates), within the
 * element's scale limits.
 */
class ScaleHelper(hitPoint: PointF, private val target: StageElement) : StageFrameHelper {

    private val center = PointF()
    private val startDistance: Float
    /**
     * Taken once, so each step is computed from the start and steps do not compound.
     */
    private val startScale = target.scale

    init {
        val r = RectF()
        target.getBounds(r)
        val pts = floatArrayOf(r.centerX(), r.centerY(), hitPoint.x, hitPoint.y)
        target.getTransformationMatrix().mapPoints(pts)
        center.set(pts[0], pts[1])
        startDistance = distanceTo(center, PointF(pts[2], pts[3]))
    }

    override fun onProgress(x: Float, y: Float) {
        // A handle hit exactly at the centre would divide by zero, so scaling is skipped.
        if (startDistance == 0f) return
        val distance = distanceTo(center, PointF(x, y))
        // Example: start scale 1.5, handle 200 from the centre, pointer at 300 gives 2.25. That
        // value is then held within scaleMIN to scaleMAX.
        target.scale = (startScale * distance / startDistance).coerceIn(target.scaleMIN, target.scaleMAX)
    }
}
