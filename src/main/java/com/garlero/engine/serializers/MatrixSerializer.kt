/*
 * Serializes an android.graphics.Matrix as its nine values, passed through MatrixValuesWrapper so
 * both the encoded form and the descriptor come from that class's generated serializer.
 */
package com.garlero.engine.serializers

import android.graphics.Matrix
import com.garlero.engine.templates.entity.MatrixValuesWrapper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MatrixSerializer : KSerializer<Matrix> {

    override val descriptor: SerialDescriptor =
        MatrixValuesWrapper.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Matrix) {
        // getValues writes nine entries, so the array must have room for at least nine floats.
        val m = FloatArray(9)
        value.getValues(m)
        encoder.encodeSerializableValue(MatrixValuesWrapper.serializer(), MatrixValuesWrapper(m))
    }

    override fun deserialize(decoder: Decoder): Matrix {
        val wrapper = decoder.decodeSerializableValue(MatrixValuesWrapper.serializer())
        // Each decode builds a fresh Matrix and loads it with setValues.
        return Matrix().apply { setValues(wrapper.values) }
    }
}
