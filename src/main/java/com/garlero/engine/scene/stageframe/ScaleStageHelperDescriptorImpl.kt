/*
 * Places the scale icon on the top-right corner of the frame as a square of half-side helperRadius
 * centred on that corner, and starts a ScaleHelper when it is touched. scaleFactor is not used
 * here; the base class applies the zoom compensation.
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

class ScaleStageHelperDescriptorImpl(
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
        receiver.set(rectF.right, rectF.top, rectF.right, rectF.top)
        receiver.outSet(StageFrame.helperRadius)
    }

    override fun createHelper(hitPoint: PointF, target: StageElement): StageFrameHelper = ScaleHelper(hitPoint, target)
}
