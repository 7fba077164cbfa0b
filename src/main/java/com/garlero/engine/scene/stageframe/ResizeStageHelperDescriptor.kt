/*
 * Draws pill-shaped resize handles on each side that a ResizeAbleElement supports and maps touches
 * on them to ResizeHelper objects. hitProbe and onStart rebuild the same handle rects from the
 * element bounds grown by 20, enlarge them by touchInset and scale them by 1/target.scale before
 * testing the element-space touch point. onStart records which direction was touched and onEnd
 * clears it. Between those two calls, drawHelperOnFrame draws only that direction's handle.
 */
package com.garlero.engine.scene.stageframe

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF

import com.garlero.engine.geometry.outSet
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.StageFrame
import com.garlero.engine.scene.StageFrameHelper
import com.garlero.engine.scene.shape.ResizeAbleElement
import com.garlero.engine.scene.shape.ResizeAbleElement.ResizeDirection.BOTTOM
import com.garlero.engine.scene.shape.ResizeAbleElement.ResizeDirection.LEFT
import com.garlero.engine.scene.shape.ResizeAbleElement.ResizeDirection.RIGHT
import com.garlero.engine.scene.shape.ResizeAbleElement.ResizeDirection.TOP

import kotlin.math.min

class ResizeStageHelperDescriptor: StageHelperDescriptor {

    /**
     * This is half the long side of a handle; the half short side is a third of it, so a handle
     * reaches 40 by 13.33 from its centre.
     */
    private val handleSize = 40f

    override fun supportTarget(target: BasicStageElement) = target is ResizeAbleElement

    override fun drawHelperOnFrame(
        canvas: Canvas,
        target: BasicStageElement,
        frameRect: RectF,
        scaleFactor: Float,
        animationProgress: Float,
        alpha: Int
    ) {
        if (target !is ResizeAbleElement) {
            return
        }
        // While a drag is active, every direction other than the recorded one is skipped, so only
        // the dragged handle stays visible.
        target.supportedDirections.forEach { dir ->

            if (inProgress && dir != progressDirection) return@forEach

            val handlePoint = dir.getHandlePoint(frameRect)

            bufRect.set(handlePoint.x, handlePoint.y, handlePoint.x, handlePoint.y)
            // Receiver and argument are the same rect; the set arguments are evaluated before set
            // runs, so the result is the handle rect centred on the handle point.
            bufRect.setHandleRect(dir, bufRect)

            canvas.save()

            canvas.translate(handlePoint.x, handlePoint.y)
            canvas.scale(1 / scaleFactor * animationProgress, 1 / scaleFactor * animationProgress)

            // The canvas is already translated to the handle point, so the rect is moved to sit
            // centred on the origin.
            bufRect.offset(-bufRect.centerX(), -bufRect.centerY())
            // A corner radius of half the shorter side gives fully round ends, and drawing the
            // fill before the stroke keeps the outline on top.
            canvas.drawRoundRect(bufRect, min(bufRect.width() / 2f, bufRect.height() / 2f), min(bufRect.width() / 2f, bufRect.height() / 2f), handleFillPaint)
            canvas.drawRoundRect(bufRect, min(bufRect.width() / 2f, bufRect.height() / 2f), min(bufRect.width() / 2f, bufRect.height() / 2f), handleStrokePaint)

            canvas.restore()
        }

    }

    /**
     * Set by onStart and cleared by onEnd. progressDirection falls back to TOP when no handle
     * matched.
     */
    private var inProgress = false
    private var progressDirection: ResizeAbleElement.ResizeDirection = TOP

    override fun onStart(x: Float, y: Float, target: BasicStageElement) {
        // inProgress is set even when no handle matches; for a resizable target the drawing then
        // shows only the TOP handle until onEnd.
        inProgress = true

        target.getBounds(r)
        r.outSet(20f)

        val realPoint = target.getRealPoint(x, y)

        if (target !is ResizeAbleElement) {
            return
        }
        target.supportedDirections.forEach { dir ->
            val handlePoint = dir.getHandlePoint(r)

            bufRect.set(handlePoint.x, handlePoint.y, handlePoint.x, handlePoint.y)
            bufRect.setHandleRect(dir, bufRect)
            bufRect.outSet(StageFrame.touchInset)

            val mat = Matrix()
            mat.setScale(1f / target.scale, 1f / target.scale, bufRect.centerX(), bufRect.centerY())
            mat.mapRect(bufRect)

            val contains = bufRect.contains(realPoint.x, realPoint.y)

            // If several handles contain the point, the last one in supportedDirections wins.
            if (contains) {
                progressDirection = dir
            }

        }
    }

    override fun onEnd(x: Float, y: Float, target: BasicStageElement) {
        inProgress = false

        progressDirection = TOP
    }

    /**
     * For a LEFT handle at (100, 50) this gives (86.67, 10, 113.33, 90), a tall pill. TOP and
     * BOTTOM give the same shape turned sideways.
     */
    private fun RectF.setHandleRect(dir: ResizeAbleElement.ResizeDirection, handleRect: RectF) {
        when (dir) {
            LEFT, RIGHT -> {
                set(
                    handleRect.centerX() - handleSize.div(3f),
                    handleRect.centerY() - handleSize,
                    handleRect.centerX() + handleSize.div(3f),
                    handleRect.centerY() + handleSize)
            }

            TOP, BOTTOM -> {
                set(
                    handleRect.centerX() - handleSize,
                    handleRect.centerY() - handleSize.div(3f),
                    handleRect.centerX() + handleSize,
                    handleRect.centerY() + handleSize.div(3f)
                    )
            }
        }

    }

    private val r = RectF()
    private val bufRect = RectF()

    override fun hitProbe(x: Float, y: Float, target: BasicStageElement): StageFrameHelper? {
        target.getBounds(r)
        r.outSet(20f)

        val realPoint = target.getRealPoint(x, y)

        if (target !is ResizeAbleElement) {
            return null
        }
        target.supportedDirections.forEach { dir ->
            val handlePoint = dir.getHandlePoint(r)

            bufRect.set(handlePoint.x, handlePoint.y, handlePoint.x, handlePoint.y)
            bufRect.setHandleRect(dir, bufRect)
            bufRect.outSet(StageFrame.touchInset)

            val mat = Matrix()
            mat.setScale(1f / target.scale, 1f / target.scale, bufRect.centerX(), bufRect.centerY())
            mat.mapRect(bufRect)

            val contains = bufRect.contains(realPoint.x, realPoint.y)

            val contains1 = bufRect.contains(realPoint.x, realPoint.y)

            // Unlike onStart, this stops at the first handle that contains the point; the return
            // inside the inline forEach leaves hitProbe itself.
            if (contains1)   {
                // ResizeHelper measures drag distance along the axis from the element centre to
                // this handle point.
                return ResizeHelper(realPoint, target as StageElement, dir, PointF(handlePoint.x, handlePoint.y))
            }


        }
        return null

    }

    private val helperPaint = Paint().apply {
        color = StageFrame.DEFAULT_COLOR
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * White fill with a translucent black shadow offset 5 px right and down.
     */
    private val handleFillPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        isAntiAlias = true
        setShadowLayer(10.01f, 5f, 5f, 0x40000000)
    }

    /**
     * A 2 px translucent black outline, drawn over the fill.
     */
    private val handleStrokePaint = Paint().apply {
        color = 0xA0000000.toInt()
        style = Paint.Style.STROKE
        strokeWidth = 2f
        isAntiAlias = true
    }
}
