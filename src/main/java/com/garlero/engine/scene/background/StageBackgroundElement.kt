/*
 * A full-viewport element that paints only its drawable. Stage creates it at index 0 and resizes
 * its rect in setViewPort, and because it refuses layer changes it is never swapped upward.
 */
package com.garlero.engine.scene.background

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.garlero.engine.scene.BasicStageElement

/**
 * The stage background: a drawable over the whole viewport, under every other element. The layers
 * list and the element tools leave it out.
 */
class StageBackgroundElement(viewPortWidth: Float, viewPortHeight: Float) : BasicStageElement() {
    init {
        rect.set(0f, 0f, viewPortWidth, viewPortHeight)
    }

    var backgroundDrawable: Drawable? = null
        set(value) {
            field = value
            refreshDrawingCallback?.invoke()
        }

    override fun supportLayerChange(): Boolean = false

    override fun drawSimple(canvas: Canvas, time: Long) {
        backgroundDrawable?.apply {
            // The bounds are set from rect, truncated to whole pixels, on every draw, so a resized
            // viewport shows at once. With no drawable, nothing is drawn.
            setBounds(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
            draw(canvas)
        }
    }
}
