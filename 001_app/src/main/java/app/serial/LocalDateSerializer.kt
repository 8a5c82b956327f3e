/*
 * Serializes LocalDate as its ISO string, such as "2020-01-31", and reads it back with
 * LocalDate.parse. The descriptor declares a primitive string kind.
 */
package app.serial

import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateSerializer : KSerializer<LocalDate> {
    override val descriptor = PrimitiveSerialDescriptor("LocalDate", PrimitiveKind.STRING)
    /**
     * Text that is not an ISO date makes parse throw, failing decoding.
     */
    override fun deserialize(decoder: Decoder) = LocalDate.parse(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: LocalDate) = encoder.encodeString(value.toString())
}
