package app.time

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Date helpers on kotlinx-datetime.
 */
object DateUtils {
    /** The clock's current time in the Shanghai time zone, where the app's dates are kept. */
    fun now(clock: Clock): LocalDateTime = clock.now().toLocalDateTime(TimeZone.of("Asia/Shanghai"))
}
