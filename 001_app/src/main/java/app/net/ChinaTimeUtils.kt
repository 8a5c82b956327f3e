/*
 * Converts between instants, local date-times and dates in the fixed Asia/Shanghai zone, and
 * checks whether a moment or date falls on the current Shanghai day; every method goes through the
 * single shanghaiZone value.
 */
package app.net

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn

/**
 * 中国标准时间的统一工具类。
 */
object ChinaTimeUtils {
    val instance: ChinaTimeUtils get() = this

    private val shanghaiZone = TimeZone.of("Asia/Shanghai")

    /** 判断该瞬时在上海时区是否落在今天。 */
    fun hasShanghaiOffset(instant: Instant): Boolean {
        return isUtc8(toShanghaiLocal(instant).date)
    }

    /** 判断该日期是否为上海时区的今天（年份与年内天数都相同）。 */
    fun isUtc8(date: LocalDate): Boolean {
        // Compares year and day of year, which matches plain date equality; the current date is
        // read from the system clock on each call, so the answer changes at Shanghai midnight.
        val today = offsetFrom(Clock.System)
        return today.year == date.year && today.dayOfYear == date.dayOfYear
    }

    /** 将上海本地日期时间转换为瞬时 */
    fun toShanghaiZoned(dateTime: LocalDateTime): Instant {
        return dateTime.toInstant(shanghaiZone)
    }

    /** 将瞬时转换为上海时区的墙钟 */
    fun toShanghaiLocal(instant: Instant): LocalDateTime {
        return instant.toLocalDateTime(shanghaiZone)
    }

    /** 获取该时钟在上海时区的当前日期 */
    fun offsetFrom(clock: Clock): LocalDate {
        return clock.todayIn(shanghaiZone)
    }

    fun toInstant(dateTime: LocalDateTime): Instant = toShanghaiZoned(dateTime)

    fun today(clock: Clock): LocalDate = offsetFrom(clock)
}
