/*
 * Draws a tinted icon inside a filled circle on an element's selection frame and tests touches
 * against that icon. Subclasses decide where the icon sits through getIconRect and what gesture
 * object a hit produces through createHelper. Drawing and hit testing share the same scratch
 * rects. The tint filter is tied to the drawable and tint color seen on the previous draw.
 */
package com.garlero.engine.scene.stageframe

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.drawable.Drawable

import com.garlero.engine.drawer.strategy.v2.doWhenSizeChanged
import com.garlero.engine.geometry.outSet
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.StageFrame
import com.garlero.engine.scene.StageFrameHelper

abstract class IconStageHelperDescriptor(
    private val helperPaint: Paint,
    private val getDrawable: () -> Drawable?,
    private val getIconTintColor: () -> Int
) : StageHelperDescriptor {

    override fun drawHelperOnFrame(
        canvas: Canvas,
        target: BasicStageElement,
        frameRect: RectF,
        scaleFactor: Float,
        animationProgress: Float,
        alpha: Int
    ) {

        val icon = getDrawable() ?: return
        // getIconRect writes the icon square into bufRect, which then serves as the bounds for
        // drawFrameIcon.
        getIconRect(bufRect, frameRect, scaleFactor)

        icon.drawFrameIcon(canvas, bufRect, alpha, scaleFactor, animationProgress)
    }

    private fun Drawable.drawFrameIcon(
        canvas: Canvas,
        boundsRect: RectF,
        alpha: Int,
        scaleFactor: Float,
        frameAppearProgress: Float
    ) {
        // A different drawable resets the receiver so the tint gets applied again
        if (drawableHash != hashCode()) {
            drawableHash = hashCode()
            sizeColorReceiver.set(0f, 0f)
        }

        canvas.save()
        // The centre is read here, before bufRect is overwritten further down; when called from
        // drawHelperOnFrame, boundsRect is that same bufRect.
        canvas.translate(boundsRect.centerX(), boundsRect.centerY())
        // Dividing by scaleFactor cancels the frame's zoom so the circle keeps its on-screen size,
        // and the appear progress scales it further, e.g. 0.5 draws it at half size.
        canvas.scale(1 / scaleFactor * frameAppearProgress, 1 / scaleFactor * frameAppearProgress)

        canvas.drawCircle(0f, 0f, StageFrame.helperRadius, helperPaint)

        this.alpha = alpha
        // The bounds are centred on the translated origin, so the icon sits in the middle of the
        // circle.
        setBounds(
            -StageFrame.helperIconRadius.toInt(),
            -StageFrame.helperIconRadius.toInt(),
            StageFrame.helperIconRadius.toInt(),
            StageFrame.helperIconRadius.toInt(),
        )
        val tintColor = getIconTintColor()

        // A different tint color resets the receiver as well
        if (colorHash != tintColor) {
            colorHash = tintColor
            sizeColorReceiver.set(0f, 0f)
        }

        // bufRect is reused with a size taken from the tint color and handed to doWhenSizeChanged
        // along with sizeColorReceiver, which the two resets above zero whenever the drawable or
        // color changes; the block sets an SRC_IN filter that paints the icon's opaque pixels in
        // the tint color.
        bufRect.set(-tintColor.toFloat(), -tintColor.toFloat(), tintColor.toFloat(), tintColor.toFloat())
        bufRect.doWhenSizeChanged(sizeColorReceiver) {
            colorFilter = PorterDuffColorFilter(getIconTintColor(), PorterDuff.Mode.SRC_IN)
        }

        draw(canvas)

        canvas.restore()
    }

    abstract fun getIconRect(receiver: RectF, rectF: RectF, scaleFactor: Float = 1f)

    /**
     * -1 marks that no drawable or color has been recorded yet.
     */
    private var drawableHash = -1
    private var colorHash = -1

    /**
     * Rebuilds the frame as the element bounds grown by 20 and places the icon rect on it. It
     * widens that rect by touchInset and shrinks it by 1/target.scale around its centre, matching
     * the 1/scaleFactor used when drawing. The touch, converted to element space by getRealPoint,
     * is then tested against the result.
     */
    override fun hitProbe(x: Float, y: Float, target: BasicStageElement): StageFrameHelper? {
        target.getBounds(r)

        r.outSet(20f)

        val p = target.getRealPoint(x, y)

        getIconRect(bufRect, r, target.scale)
        bufRect.outSet(StageFrame.touchInset)

        val mat = Matrix()
        mat.setScale(1f / target.scale, 1f / target.scale, bufRect.centerX(), bufRect.centerY())
        mat.mapRect(bufRect)

        val contain = bufRect.contains(p.x, p.y)

        if (contain) {
            return createHelper(p, target as StageElement)
        }
        return null
    }

    /**
     * Called only when the touch lands inside the icon, with the element-space hit point.
     */
    abstract fun createHelper(hitPoint: PointF, target: StageElement): StageFrameHelper

    /**
     * Scratch objects shared by drawing and hit testing; every call overwrites them.
     */
    private val r = RectF()
    private val bufRect = RectF()
    private val sizeColorReceiver = PointF()

}
