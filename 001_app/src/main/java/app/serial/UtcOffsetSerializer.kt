/*
 * Serializes UtcOffset as its toString text, such as "+08:00", and parses it back with
 * UtcOffset.parse. The descriptor declares a primitive string.
 */
package app.serial

import kotlinx.datetime.UtcOffset
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UtcOffsetSerializer : KSerializer<UtcOffset> {
    override val descriptor = PrimitiveSerialDescriptor("UtcOffset", PrimitiveKind.STRING)
    /**
     * Text that is not a valid offset makes parse throw, failing decoding.
     */
    override fun deserialize(decoder: Decoder) = UtcOffset.parse(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: UtcOffset) = encoder.encodeString(value.toString())
}
