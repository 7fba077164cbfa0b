/*
 * An invisible element that only reserves a w-by-h rectangle at the origin. Horizontal
 * compositions skip drawing it but still advance by its width. It serializes only the basic
 * element fields, into a spacer entity.
 */
package com.garlero.engine.scene.composition

import android.graphics.Canvas
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.serialization.BasicStageElementSerializeEntity
import com.garlero.engine.scene.serialization.SpacerSerializeEntity
import com.garlero.engine.scene.serialization.StageSerializableEntity

class StageSpacer(w: Float = 0f, h: Float = 0f) : BasicStageElement(0f, 0f),
    StageSerializableEntity {
    init {
        rect.set(0f, 0f, w, h)
    }

    // A spacer only occupies space and draws nothing.
    override fun drawSimple(canvas: Canvas, time: Long) {

    }

    override val serializableEntity: BasicStageElementSerializeEntity
        get() {
            return SpacerSerializeEntity().also { dto ->
                getBasicSerializableToEntity(dto)
            }
        }
}
