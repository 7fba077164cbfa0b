/*
 * Keeps a composition's size in step with its children. Every addElement, getBounds and draw first
 * calls measure, which sets rect's size to the larger of the counted size and the stored minimum w
 * by h. Subclasses supply the counting and the placement. Restoring from a stored entity first
 * turns the stored rect's size into that minimum, then lets the superclass restore the rest.
 */
package com.garlero.engine.scene.composition

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.serialization.CompositionSerializeEntity
import com.garlero.engine.scene.sticker.StickerLoader

/**
 * A composition that lays its children out in a line. It is at least w by h, and grows to the size
 * its children take (countWidth, countHeight); subclasses place each child within rect, using the
 * gravity rects as buffers for Gravity.apply.
 */
abstract class LinearCompositionElement(
    x: Float = 0f,
    y: Float = 0f,
    private var w: Float = 0f,
    private var h: Float = 0f,
    elColor: Int? = null
) : CompositionElement(x, y, w, h, elColor) {
    /**
     * Scratch rects that subclasses fill for each child while drawing. They hold meaning only
     * inside one child's placement.
     */
    protected val gravitySourceRect = Rect()
    protected val gravityResRect = Rect()

    abstract fun countWidth(): Float

    abstract fun countHeight(): Float

    /**
     * Children may change size after they are added (a sticker whose image arrives later), so the
     * size is counted again whenever it is read.
     */
    private fun measure() {
        // Example: children 300 wide with w = 900 give a width of 900, while children 1000 wide
        // give 1000.
        val width = countWidth().coerceAtLeast(w)
        val height = countHeight().coerceAtLeast(h)
        // Keeps the top-left corner and changes only the size, so the composition's position is
        // left as it was.
        rect.set(rect.left, rect.top, rect.left + width, rect.top + height)
    }

    /**
     * The stored rect is the size the composition had, which is at least its w by h.
     */
    override fun restoreFromSerializeEntity(entity: CompositionSerializeEntity, stickerLoader: StickerLoader) {
        // These are set before the superclass restore runs, so every later measure keeps at least
        // the stored size and a restored composition never shrinks below it.
        w = entity.rect.width()
        h = entity.rect.height()
        super.restoreFromSerializeEntity(entity, stickerLoader)
    }

    override fun addElement(element: BasicStageElement) {
        super.addElement(element)
        measure()
    }

    override fun getBounds(r: RectF) {
        // Measures before reporting, so a parent that sums child bounds sees the current size.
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
        // A null or fully transparent colour skips the background entirely.
        if (el != null && el != Color.TRANSPARENT) {
            canvas.drawRect(rect, p)
        }
    }
}
