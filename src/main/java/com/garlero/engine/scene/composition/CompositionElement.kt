/*
 * Groups stage elements so they draw, serialize and restore as one unit. Children draw in order
 * over an optional background filled across rect. Each child's refresh callback forwards to the
 * group's own. The group can be split back onto a stage as centered copies through
 * addStageElement, which copies only stickers and labels.
 */
package com.garlero.engine.scene.composition

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.Gravity
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.serialization.CompositionSerializeEntity
import com.garlero.engine.scene.serialization.StageSerializableEntity
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageLabel

open class CompositionElement(
    x: Float = 0f,
    y: Float = 0f,
    w: Float,
    h: Float,
    backColor: Int? = null,
) : BasicStageElement(x, y) {
    /**
     * Children are kept in insertion order, which is both the draw order and the serialization
     * order.
     */
    protected val elements = ArrayList<BasicStageElement>()
    protected val p = Paint()
    protected var elColor: Int? = backColor
        set(value) {
            field = value
            // A null colour maps to transparent, and drawSimple then skips the background fill.
            p.color = value ?: Color.TRANSPARENT
        }

    init {
        rect.set(x, y, x + w, y + h)
        p.color = elColor ?: Color.TRANSPARENT
    }

    fun iterateElements(action: (BasicStageElement) -> Unit) {
        elements.forEach(action)
    }

    protected fun clear() {
        elements.clear()
    }

    override fun drawSimple(canvas: Canvas, time: Long) {
        bufRect.set(rect)
        val el = elColor
        if (el != null && el != Color.TRANSPARENT) {
            canvas.drawRect(bufRect, p)
        }
        // Children are drawn with time 0, not the time passed in.
        elements.forEach { element ->
            element.draw(canvas, 0)
        }
    }

    open fun addElement(element: BasicStageElement) {
        // Overwrites any callback the child had, so the child's refresh request reaches whoever
        // listens on this composition.
        element.refreshDrawingCallback = {
            refreshDrawingCallback?.invoke()
        }
        elements.add(element)
    }

    fun element(elem: () -> BasicStageElement) {
        addElement(elem())
    }

    open fun decomposeElementsOnStage(stage: Stage) {
        val boundsRect = RectF()
        getBounds(boundsRect)
        // These offsets centre the group in the viewport; for example, a viewport 1000 wide with
        // bounds 400 wide gives 300, and each copy is shifted by that amount.
        val centerX = (stage.viewPortWidth - boundsRect.width()) / 2
        val centerY = (stage.viewPortHeight - boundsRect.height()) / 2
        elements.forEach { el ->
            stage.addStageElement(el, true)?.translate(centerX, centerY)
        }
    }

    fun getSerializableToEntity(entity: CompositionSerializeEntity) {
        getBasicSerializableToEntity(entity)
        // Children that are not StageSerializableEntity are left out of the entity, so they are
        // not restored.
        val serElements = elements.mapNotNull { el ->
            if (el is StageSerializableEntity) {
                el.serializableEntity
            } else null
        }
        entity.elements = serElements
    }

    open fun restoreFromSerializeEntity(
        entity: CompositionSerializeEntity,
        stickerLoader: StickerLoader
    ) {

        // Base fields are restored first, then old children are dropped and each DTO is added
        // through addElement, so overrides such as auto-sizing see every child.
        restoreFromSerializableEntity(entity)
        // clear current elements
        clear()
        entity.elements.forEach { dto ->
            val element = dto.deserialize(stickerLoader)
            addElement(element)
        }
    }
}

fun Stage.addStageElement(
    el: BasicStageElement,
    skipParams: Boolean = false
): BasicStageElement? {
    // Returns null and adds nothing for anything other than a sticker or label; otherwise the copy
    // is added anchored top-start.
    return when (el) {
        is StageSticker -> {
            el.copy()
        }
        is StageLabel -> {
            el.copy()
        }
        else -> null
    }?.also { t ->
        addElement(t, LayoutParams(Gravity.TOP or Gravity.START), false, skipParams)
    }
}
