/*
 * Serializes TimeZone by its id and rebuilds it with TimeZone.of, so a zone such as "UTC"
 * round-trips as plain text under a string descriptor.
 */
package app.serial

import kotlinx.datetime.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TimeZoneSerializer : KSerializer<TimeZone> {
    override val descriptor = PrimitiveSerialDescriptor("TimeZone", PrimitiveKind.STRING)
    /**
     * An unknown zone id makes TimeZone.of throw, failing decoding.
     */
    override fun deserialize(decoder: Decoder) = TimeZone.of(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: TimeZone) = encoder.encodeString(value.id)
}
