/*
 * Records the centre and the handle's angle in stage coordinates at construction, then rotates the
 * target on each pointer step by how far the angle changed.
 */
package com.garlero.engine.scene.stageframe

import android.graphics.PointF
import android.graphics.RectF
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.StageFrameHelper
import kotlin.math.atan2

/**
 * Rotates the target about its centre by the angle the pointer turns around that centre, from
 * the handle that was hit (hitPoint, in the element's own coordinates).
 */
class RotateHelper(hitPoint: PointF, private val target: StageElement) : StageFrameHelper {

    private val center = PointF()
    private var lastAngle: Float

    init {
        val r = RectF()
        target.getBounds(r)
        val pts = floatArrayOf(r.centerX(), r.centerY(), hitPoint.x, hitPoint.y)
        // Maps the centre and the hit point to stage coordinates in one call.
        target.getTransformationMatrix().mapPoints(pts)
        center.set(pts[0], pts[1])
        lastAngle = angleTo(pts[2], pts[3])
    }

    private fun angleTo(x: Float, y: Float) =
        Math.toDegrees(atan2((y - center.y).toDouble(), (x - center.x).toDouble())).toFloat()

    override fun onProgress(x: Float, y: Float) {
        val angle = angleTo(x, y)
        // Rotating by the difference keeps any rotation the target already had. For example, the
        // pointer going from 90° to 120° turns it by 30. A jump across ±180, such as 170 to −170,
        // gives −340, the same turn as +20.
        target.rotate(angle - lastAngle)
        lastAngle = angle
    }
}
