/*
 * Draws children that were added with a gravity, each placed inside this box by Gravity.apply and
 * then moved there with a canvas translate. Its size stays the w by h it was given, because
 * nothing here measures the children.
 */
package com.garlero.engine.scene.composition

import android.graphics.Canvas
import android.graphics.Rect
import android.view.Gravity
import com.garlero.engine.scene.BasicStageElement

/**
 * A w by h box that places each child within itself by the child's own gravity, so children may
 * overlap.
 */
class FrameCompositionElement(w: Float, h: Float) : CompositionElement(0f, 0f, w, h) {
    /**
     * A child added through addElement without a gravity has no entry here and is drawn with
     * gravity 0.
     */
    private val gravities = HashMap<BasicStageElement, Int>()
    private val sourceRect = Rect()
    private val resRect = Rect()

    fun element(gravity: Int, elem: () -> BasicStageElement) {
        val el = elem()
        gravities[el] = gravity
        addElement(el)
    }

    override fun drawSimple(canvas: Canvas, time: Long) {
        // Rounds the box outward to whole pixels, because Gravity.apply works on an integer Rect.
        rect.roundOut(sourceRect)
        elements.forEach { el ->
            el.getBounds(bufRect)
            Gravity.apply(
                gravities[el] ?: 0,
                bufRect.width().toInt(),
                bufRect.height().toInt(),
                sourceRect,
                resRect
            )
            val count = canvas.save()
            // Moves the child's own bounds corner onto the placed spot. For example, a child whose
            // bounds start at left 10, placed at left 400, is shifted by 390.
            canvas.translate(resRect.left - bufRect.left, resRect.top - bufRect.top)
            try {
                // Each child is reset and drawn at time 0, so the frame's time never reaches it.
                // restoreToCount in finally undoes the translate even if the child throws.
                el.reset()
                el.draw(canvas, 0)
            } finally {
                canvas.restoreToCount(count)
            }
        }
    }
}
