/*
 * Converts a LongRange to and from one comma-joined string of its first and last values, so a
 * range is stored as a single string field.
 */
package com.garlero.engine.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LongRangeSerializer : KSerializer<LongRange> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LongRange", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LongRange) {
        val stringValue = "${value.first},${value.last}"
        encoder.encodeString(stringValue)
    }

    override fun deserialize(decoder: Decoder): LongRange {
        val stringValue = decoder.decodeString()
        // Splitting on the comma keeps minus signs, so "-5,10" gives -5 and 10; a part that is not
        // a number makes toLong throw NumberFormatException.
        val parts = stringValue.split(",").map { it.toLong() }
        val first = parts[0]
        val last = parts[1]
        // An empty range such as 5..4 round-trips as "5,4".
        return first..last
    }
}
