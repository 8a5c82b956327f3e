/*
 * Serializes kotlinx-datetime Instant as its ISO-8601 string through toString and parses it back
 * with Instant.parse. The string descriptor makes formats write it as plain text.
 */
package app.serial

import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InstantSerializer : KSerializer<Instant> {
    override val descriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)
    /**
     * Malformed text makes parse throw, which fails the whole decode.
     */
    override fun deserialize(decoder: Decoder) = Instant.parse(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeString(value.toString())
}
