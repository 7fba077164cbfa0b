/*
 * Lays children out in a row: each child starts where the previous widths end and is placed
 * vertically within rect by verticalGravity. The row's width is the sum of the child widths and
 * its height is the tallest child. The same placement arithmetic draws into a canvas and drops
 * copies onto a stage, centered in its viewport. Spacers take up width but are never drawn or
 * copied.
 */
package com.garlero.engine.scene.composition

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.Gravity
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.serialization.BasicStageElementSerializeEntity
import com.garlero.engine.scene.serialization.HorizontalCompositionSerializeEntity
import com.garlero.engine.scene.serialization.StageSerializableEntity

open class HorizontalCompositionElement(
    x: Float = 0f,
    y: Float = 0f,
    w: Float = 0f,
    h: Float = 0f,
    elColor: Int? = null
) : LinearCompositionElement(x, y, w, h, elColor),
    StageSerializableEntity {
    private val x = x
    private val y = y
    private val w = w
    private val h = h
    /**
     * Only the vertical part is used, because horizontal position always comes from the running
     * offset.
     */
    var verticalGravity = Gravity.CENTER_VERTICAL

    override fun countWidth(): Float {
        return elements.map { el ->
            el.getBounds(bufRect)
            bufRect.width()
        }.sum()
    }

    override fun countHeight(): Float {
        // Gives the tallest child's height, or 0 when there are no children.
        return elements.fold(0f) { acc, el ->
            el.getBounds(bufRect)
            bufRect.height().coerceAtLeast(acc)
        }
    }

    override fun drawSimple(canvas: Canvas, time: Long) {
        super.drawSimple(canvas, time)
        if (drawDebug)
            canvas.drawRect(rect, debugPaint)
        var currOffX = 0f
        elements.forEach { el ->
            if (el !is StageSpacer) {
                //draw el
                rect.roundOut(gravitySourceRect)
                el.getBounds(bufRect)
                Gravity.apply(
                    verticalGravity,
                    bufRect.width().toInt(),
                    bufRect.height().toInt(),
                    gravitySourceRect,
                    gravityResRect
                )
                // Shifts the child so its left edge lands on the running offset; for example,
                // bounds left 50 with currOffX 30 gives -20, so a 100-wide child spans 30 to 130.
                val x = currOffX - bufRect.left
                val y = gravityResRect.top - bufRect.top
                val count = canvas.save()
                canvas.translate(x, y)
                // The finally block restores the canvas even if a child's draw throws, so later
                // children are not drawn under its translation.
                try {
                    el.reset()
                    el.draw(canvas, 0)
                } finally {
                    canvas.restoreToCount(count)
                }
            }
            //save offset
            el.getBounds(bufRect)
            currOffX += bufRect.width()
        }
    }

    override fun decomposeElementsOnStage(stage: Stage) {
        val boundsRect = RectF()
        getBounds(boundsRect)
        var currOffX = 0f
        val centerX = (stage.viewPortWidth - boundsRect.width()) / 2
        val centerY = (stage.viewPortHeight - boundsRect.height()) / 2
        elements.forEach { el ->
            if (el !is StageSpacer) {
                //draw el
                rect.roundOut(gravitySourceRect)
                el.getBounds(bufRect)
                Gravity.apply(
                    verticalGravity,
                    bufRect.width().toInt(),
                    bufRect.height().toInt(),
                    gravitySourceRect,
                    gravityResRect
                )
                // Uses the same placement as drawing plus the viewport centering offset;
                // skipParams keeps its default here, unlike in the base composition.
                stage.addStageElement(el)?.translate(
                    currOffX - bufRect.left + centerX,
                    gravityResRect.top - bufRect.top + centerY
                )
            }
            //save offset
            el.getBounds(bufRect)
            currOffX += bufRect.width()
        }
    }

    override val serializableEntity: BasicStageElementSerializeEntity
        get() {
            return HorizontalCompositionSerializeEntity().also { dto ->
                getSerializableToEntity(dto)
            }
        }

    companion object {
        /**
         * When true, rect is filled with debugPaint after the background and before the children.
         */
        private val drawDebug = false
        private val debugPaint = Paint().apply {
            color = 0xB0888888.toInt()
            style = Paint.Style.FILL
        }
    }
}
