/*
 * Serializes LocalDateTime as its ISO string, such as "2020-01-31T10:15:30", and restores it with
 * LocalDateTime.parse. Both directions go through one primitive string field.
 */
package app.serial

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    override val descriptor = PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)
    /**
     * Input that lacks the time part, or is otherwise malformed, makes parse throw.
     */
    override fun deserialize(decoder: Decoder) = LocalDateTime.parse(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: LocalDateTime) = encoder.encodeString(value.toString())
}
