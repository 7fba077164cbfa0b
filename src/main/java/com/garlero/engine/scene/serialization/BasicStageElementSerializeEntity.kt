/*
 * Roots the stored scene in one sealed, polymorphic type. kotlinx.serialization writes each
 * subclass under its SerialName. Reading back calls deserialize with a loader to build the live
 * element of that type.
 */
package com.garlero.engine.scene.serialization

import android.graphics.Matrix
import android.graphics.RectF
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.serializers.LongRangeSerializer
import com.garlero.engine.serializers.MatrixSerializer
import com.garlero.engine.serializers.RectFSerializer
import com.garlero.engine.scene.sticker.StickerLoader
import kotlinx.serialization.Serializable

/**
 * The stored form of a stage element: the shared fields of BasicStageElement; each subclass adds
 * its own and builds its element back in deserialize.
 */
@Serializable
sealed class BasicStageElementSerializeEntity {
    var id: String = ""
    /**
     * RectF, Matrix and LongRange have no serializer of their own, so the serializers named here
     * convert them.
     */
    @Serializable(with = RectFSerializer::class)
    var rect: RectF = RectF()
    @Serializable(with = MatrixSerializer::class)
    var matrix: Matrix = Matrix()
    var opacity: Float = 1f
    var metaData: HashMap<String, String> = hashMapOf()
    @Serializable(with = LongRangeSerializer::class)
    var timeRange: LongRange? = null

    /**
     * Each subclass builds its own element type, and the loader is passed on to elements that need
     * it.
     */
    abstract fun deserialize(loader: StickerLoader): BasicStageElement
}

/**
 * An element that can be stored with a project.
 */
interface StageSerializableEntity {
    /**
     * Built from the element's current state; the vertical composition builds a new entity on each
     * read.
     */
    val serializableEntity: BasicStageElementSerializeEntity
}
