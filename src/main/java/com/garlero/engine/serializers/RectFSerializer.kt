/*
 * Writes a RectF as a float array in left, top, right, bottom order and rebuilds it from that
 * order, which matches RectF's four-float constructor.
 */
package com.garlero.engine.serializers

import android.graphics.RectF
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.FloatArraySerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RectFSerializer : KSerializer<RectF> {

    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun serialize(encoder: Encoder, value: RectF) {
        val arrayValue = floatArrayOf(value.left, value.top, value.right, value.bottom)
        encoder.encodeSerializableValue(FloatArraySerializer(), arrayValue)
    }

    override fun deserialize(decoder: Decoder): RectF {
        val arrayValue = decoder.decodeSerializableValue(FloatArraySerializer())
        // Elements past the fourth are ignored, and an array shorter than four throws
        // ArrayIndexOutOfBoundsException, so {1,2,3,4} becomes left 1, top 2, right 3, bottom 4.
        return RectF(arrayValue[0], arrayValue[1], arrayValue[2], arrayValue[3])
    }
}
