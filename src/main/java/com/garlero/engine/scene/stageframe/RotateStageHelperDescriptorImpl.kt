/*
 * Places the rotate icon on the bottom-right corner of the frame and starts a RotateHelper when it
 * is touched. getIconRect ignores scaleFactor and produces a square of half-side helperRadius
 * centred on the corner. The base class handles drawing and zoom compensation.
 */
package com.garlero.engine.scene.stageframe

import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable

import com.garlero.engine.geometry.outSet
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.StageFrame
import com.garlero.engine.scene.StageFrameHelper

class RotateStageHelperDescriptorImpl(
    helperPaint: Paint,
    getDrawable: () -> Drawable?,
    getTintColor: () -> Int
) :
    IconStageHelperDescriptor(
        helperPaint,
        getDrawable,
        getTintColor
    ) {

    override fun getIconRect(receiver: RectF, rectF: RectF, scaleFactor: Float) {
        receiver.set(rectF.right, rectF.bottom, rectF.right, rectF.bottom)

        receiver.outSet(StageFrame.helperRadius)
    }

    override fun createHelper(hitPoint: PointF, target: StageElement): StageFrameHelper = RotateHelper(hitPoint, target)

    companion object {
        const val distance = 120f
    }
}
