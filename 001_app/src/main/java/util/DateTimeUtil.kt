package util

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/** Instants and local date-times in the device's zone. */
object DateTimeUtil {
    fun toLocalDateTime(instant: Instant): LocalDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault())

    fun toInstant(dateTime: LocalDateTime): Instant = dateTime.atZone(ZoneId.systemDefault()).toInstant()
}
