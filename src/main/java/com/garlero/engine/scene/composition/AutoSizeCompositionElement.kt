/*
 * Keeps a composition's rectangle fitted to its children. The first child's transformed bounds
 * replace rect, so the starting 0x0 size never counts, and later children are unioned in.
 * Restoring unions every restored child again, and serialization fills an auto-size entity.
 */
package com.garlero.engine.scene.composition

import android.graphics.RectF
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.serialization.AutoSizeCompositionSerializeEntity
import com.garlero.engine.scene.serialization.BasicStageElementSerializeEntity
import com.garlero.engine.scene.serialization.CompositionSerializeEntity
import com.garlero.engine.scene.serialization.StageSerializableEntity
import com.garlero.engine.scene.sticker.StickerLoader

class AutoSizeCompositionElement(elColor: Int? = null) : CompositionElement(0f, 0f, 0f, 0f, elColor),
    StageSerializableEntity {
    private val boundsRect = RectF()

    override fun addElement(element: BasicStageElement) {
        element.getBoundsTransformed(boundsRect)
        // Replacing rather than unioning on the first child drops whatever rect held before; for
        // example, a lone child at (10,10)-(30,20) yields exactly that rect.
        if (elements.isEmpty()) rect.set(boundsRect) else rect.union(boundsRect)
        super.addElement(element)
    }

    override val serializableEntity: BasicStageElementSerializeEntity
        get() {
            return AutoSizeCompositionSerializeEntity().also { dto ->
                getSerializableToEntity(dto)
            }
        }

    override fun restoreFromSerializeEntity(
        entity: CompositionSerializeEntity,
        stickerLoader: StickerLoader
    ) {
        super.restoreFromSerializeEntity(entity, stickerLoader)
        elements.forEach { el ->
            el.getBoundsTransformed(boundsRect)
            rect.union(boundsRect)
        }
    }
}
