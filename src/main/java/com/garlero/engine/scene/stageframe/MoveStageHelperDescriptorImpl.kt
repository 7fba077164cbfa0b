/*
 * Supplies a frame handle that moves the target. supportTarget decides whether the handle is
 * shown, getIconRect places it, and createHelper returns the handler that moves the target as the
 * pointer drags.
 */
package com.garlero.engine.scene.stageframe

import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.garlero.engine.geometry.outSet
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.StageFrame
import com.garlero.engine.scene.StageFrameHelper

/**
 * A handle on the frame's bottom-left corner that drags the target; shown only for targets smaller
 * than StageFrame.EL_SIZE_FOR_MOVE_HELPER on the stage, which are hard to grab by themselves.
 */
class MoveStageHelperDescriptorImpl(
    helperPaint: Paint,
    getDrawable: () -> Drawable?,
    getTintColor: () -> Int
) : IconStageHelperDescriptor(helperPaint, getDrawable, getTintColor) {

    /**
     * Reused by supportTarget for the target's transformed bounds.
     */
    private val bounds = RectF()

    override fun supportTarget(target: BasicStageElement): Boolean {
        target.getBoundsTransformed(bounds)
        // One side below the limit is enough, so a thin but long target still gets the handle.
        return bounds.width() < StageFrame.EL_SIZE_FOR_MOVE_HELPER ||
            bounds.height() < StageFrame.EL_SIZE_FOR_MOVE_HELPER
    }

    override fun getIconRect(receiver: RectF, rectF: RectF, scaleFactor: Float) {
        // A zero-size rect at the bottom-left corner, grown by helperRadius on every side, gives a
        // square 2 × helperRadius wide centred on that corner.
        receiver.set(rectF.left, rectF.bottom, rectF.left, rectF.bottom)
        receiver.outSet(StageFrame.helperRadius)
    }

    override fun createHelper(hitPoint: PointF, target: StageElement): StageFrameHelper {
        val pts = floatArrayOf(hitPoint.x, hitPoint.y)
        // Maps the hit point into stage coordinates, so the first step is measured from where the
        // touch began.
        target.getTransformationMatrix().mapPoints(pts)
        return object : StageFrameHelper {
            private var lastX = pts[0]
            private var lastY = pts[1]

            override fun onProgress(x: Float, y: Float) {
                // Moves by the change since the last event, not since the start. Dragging from x
                // 100 to 130 moves the target 30, and each step adds to the ones before.
                target.translate(x - lastX, y - lastY)
                lastX = x
                lastY = y
            }
        }
    }
}
