/*
 * Stacks children vertically. countWidth and countHeight give LinearCompositionElement the size,
 * and drawSimple walks the children in order with a running top edge. Each child that is not a
 * spacer gets its x from Gravity.apply over this composition's width and its y from that running
 * edge. The serialized form holds only the fields getSerializableToEntity writes.
 */
package com.garlero.engine.scene.composition

import android.graphics.Canvas
import android.view.Gravity
import com.garlero.engine.scene.serialization.BasicStageElementSerializeEntity
import com.garlero.engine.scene.serialization.StageSerializableEntity
import com.garlero.engine.scene.serialization.VerticalCompositionSerializeEntity

/**
 * Lays its children out top to bottom, each placed across the width by horizontalGravity.
 */
open class VerticalCompositionElement(
    x: Float = 0f,
    y: Float = 0f,
    width: Float = 0f,
    height: Float = 0f,
    color: Int? = null
) : LinearCompositionElement(x, y, width, height, color),
    StageSerializableEntity {
    /**
     * Only the horizontal result of Gravity.apply is used, because the vertical place always comes
     * from the running offset.
     */
    var horizontalGravity = Gravity.LEFT

    /**
     * Width is the widest child, and a composition with no children has width 0.
     */
    override fun countWidth(): Float {
        // Starts from 0 and keeps the larger width at each step. For example, children 300, 900
        // and 500 wide give 900.
        return elements.fold(0f) { acc, el ->
            el.getBounds(bufRect)
            bufRect.width().coerceAtLeast(acc)
        }
    }

    /**
     * Height is the sum of the child heights, spacers included. For example, 100 + 20 + 50 gives
     * 170.
     */
    override fun countHeight(): Float {
        return elements.map { el ->
            el.getBounds(bufRect)
            bufRect.height()
        }.sum()
    }

    /**
     * The superclass draws only the background, so the children are drawn after it and on top of
     * it.
     */
    override fun drawSimple(canvas: Canvas, time: Long) {
        super.drawSimple(canvas, time)
        // Children 100 and 50 tall with a 20 spacer between them are drawn at top and at top +
        // 120.
        var currOffY = rect.top
        elements.forEach { el ->
            if (el !is StageSpacer) {
                rect.roundOut(gravitySourceRect)
                el.getBounds(bufRect)
                Gravity.apply(
                    horizontalGravity,
                    bufRect.width().toInt(),
                    bufRect.height().toInt(),
                    gravitySourceRect,
                    gravityResRect
                )
                val count = canvas.save()
                // The x comes from gravity and the y from the running offset. Subtracting the
                // bounds' left and top puts the child's own corner at that point.
                canvas.translate(gravityResRect.left - bufRect.left, currOffY - bufRect.top)
                try {
                    el.reset()
                    el.draw(canvas, 0)
                } finally {
                    canvas.restoreToCount(count)
                }
            }
            // Read again here because spacers skipped the read above. The advance uses the same
            // heights that countHeight sums.
            el.getBounds(bufRect)
            currOffY += bufRect.height()
        }
    }

    override val serializableEntity: BasicStageElementSerializeEntity
        get() {
            // This entity type is what deserialize turns back into a VerticalCompositionElement.
            return VerticalCompositionSerializeEntity().also { dto ->
                getSerializableToEntity(dto)
            }
        }
}
