package com.garlero.engine.scene.composition

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import com.garlero.engine.scene.BasicStageElement

/**
 * A composition that lays its children out in a line. It is at least w by h, and grows to the size
 * its children take (countWidth, countHeight); subclasses place each child within rect, using the
 * gravity rects as buffers for Gravity.apply.
 */
abstract class LinearCompositionElement(
    x: Float = 0f,
    y: Float = 0f,
    private val w: Float = 0f,
    private val h: Float = 0f,
    elColor: Int? = null
) : CompositionElement(x, y, w, h, elColor) {
    protected val gravitySourceRect = Rect()
    protected val gravityResRect = Rect()

    abstract fun countWidth(): Float

    abstract fun countHeight(): Float

    /**
     * Children may change size after they are added (a sticker whose image arrives later), so the
     * size is counted again whenever it is read.
     */
    private fun measure() {
        val width = countWidth().coerceAtLeast(w)
        val height = countHeight().coerceAtLeast(h)
        rect.set(rect.left, rect.top, rect.left + width, rect.top + height)
    }

    override fun addElement(element: BasicStageElement) {
        super.addElement(element)
        measure()
    }

    override fun getBounds(r: RectF) {
        measure()
        super.getBounds(r)
    }

    override fun draw(canvas: Canvas, time: Long) {
        measure()
        super.draw(canvas, time)
    }

    /**
     * Only the background: subclasses draw the children at their places.
     */
    override fun drawSimple(canvas: Canvas, time: Long) {
        val el = elColor
        if (el != null && el != Color.TRANSPARENT) {
            canvas.drawRect(rect, p)
        }
    }
}
