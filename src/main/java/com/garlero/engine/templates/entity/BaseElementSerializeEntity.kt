package com.garlero.engine.templates.entity

import android.graphics.Matrix
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.serializers.MatrixSerializer
import kotlinx.serialization.Serializable

/**
 * The properties every element shares. The key "transofrmationMatrix" is spelled as stored.
 */
@Serializable
data class BaseElementSerializeEntity(
    val id: String,
    val layoutParams: LayoutParamsSerializeEntity = LayoutParamsSerializeEntity(),
    @Serializable(with = MatrixSerializer::class)
    val transofrmationMatrix: Matrix? = null,
    val opacity: Float = 1f,
)

/**
 * Gravity as names joined by "|" (see toGravityString) and the four margins.
 */
@Serializable
data class LayoutParamsSerializeEntity(
    val gravity: String = "no_gravity",
    val marginLeft: Float = 0f,
    val marginRight: Float = 0f,
    val marginTop: Float = 0f,
    val marginBottom: Float = 0f,
)

/**
 * The nine values of a 3x3 matrix in row-major order.
 */
@Serializable
class MatrixValuesWrapper(val values: FloatArray)

/**
 * The shared properties of an element in its template form.
 */
fun BasicStageElement.basicSerializable() = BaseElementSerializeEntity(
    id = id,
    layoutParams = layoutParams?.toSerializable() ?: LayoutParamsSerializeEntity(),
    transofrmationMatrix = transformMatrix,
    opacity = opacity,
)
