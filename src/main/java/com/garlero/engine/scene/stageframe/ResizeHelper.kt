/*
 * Turns a drag on a resize handle into step-by-step resize calls on the element. Construction
 * records the touch's distance from the element centre, projected onto the centre-to-handle axis,
 * along with the starting width and height. Each onProgress measures the same projection for the
 * new point and passes on only the growth not yet applied. Targets that are not ResizeAbleElement
 * are ignored.
 */
package com.garlero.engine.scene.stageframe

import android.graphics.PointF
import android.graphics.RectF
import android.util.Log

import com.garlero.engine.geometry.distanceTo
import com.garlero.engine.geometry.getAngleACB
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.StageFrameHelper
import com.garlero.engine.scene.shape.ResizeAbleElement
import com.garlero.engine.scene.shape.ResizeAbleElement.ResizeDirection.LEFT
import com.garlero.engine.scene.shape.ResizeAbleElement.ResizeDirection.RIGHT

import kotlin.math.cos

class ResizeHelper(
    private val hitPoint: PointF,
    private val target: StageElement,
    val direction: ResizeAbleElement.ResizeDirection,
    private val handleCenterPoint: PointF
) : StageFrameHelper {

    private val r = RectF()
    private val targetCenter = PointF()

    val TAG = "bodolog"

    private var oldDistance: Float

    private val oldWidth: Float
    private val oldHeight: Float

    init {
        Log.d(TAG, "INIT: hit: $hitPoint, handle: $handleCenterPoint")

        target.getBounds(r)

        // The centre is captured once here and never refreshed in onProgress, so every later
        // projection is measured from the starting centre.
        targetCenter.set(r.centerX(), r.centerY())

        // Projection of the hit point distance onto the handle axis
        val ang = getAngleACB(hitPoint, targetCenter, handleCenterPoint)
        oldDistance = distanceTo(hitPoint, targetCenter) * cos(Math.toRadians(ang.toDouble())).toFloat()
        oldWidth = r.width()
        oldHeight = r.height()

        Log.d(TAG, "difference: $oldDistance")

    }

    override fun onProgress(x: Float, y: Float) {

        val p = target.getRealPoint(x, y)
        target.getBounds(r)

        val ang = getAngleACB(handleCenterPoint, targetCenter, p)
        // This is the same projection as in init: the distance times the cosine of the angle
        // between the point and the handle axis.
        val dist = distanceTo(p, targetCenter) * cos(Math.toRadians(ang.toDouble())).toFloat()

        if (!dist.isInfinite() && !dist.isNaN()) {
            // Subtracting the size change so far turns the total wanted growth into a step. For
            // example, with oldDistance 100, dist 130 and the width already 20 above oldWidth,
            // resize receives 10.
            if (direction == LEFT || direction == RIGHT) {
                (target as? ResizeAbleElement)?.resize(dist - oldDistance - (r.width() - oldWidth), direction)
            } else {
                (target as? ResizeAbleElement)?.resize(dist - oldDistance - (r.height() - oldHeight), direction)
            }
        }

    }
}
