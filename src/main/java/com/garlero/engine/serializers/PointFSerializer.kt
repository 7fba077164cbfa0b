/*
 * Writes a PointF as the float array [x, y] and rebuilds it from the same two-element layout.
 */
package com.garlero.engine.serializers

import android.graphics.PointF
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.FloatArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PointFSerializer : KSerializer<PointF>{
    override val descriptor: SerialDescriptor = FloatArraySerializer().descriptor

    override fun serialize(encoder: Encoder, value: PointF) {
        val arrayValue = floatArrayOf(value.x, value.y)
        encoder.encodeSerializableValue(FloatArraySerializer(), arrayValue)
    }

    override fun deserialize(decoder: Decoder): PointF {
        val arrayValue = decoder.decodeSerializableValue(FloatArraySerializer())
        // Extra elements are ignored, and fewer than two elements make the index access throw
        // ArrayIndexOutOfBoundsException.
        return PointF(arrayValue[0], arrayValue[1])
    }
}
