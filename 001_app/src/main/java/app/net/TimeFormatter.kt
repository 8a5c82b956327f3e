/*
 * Formats epoch-millisecond timestamps and durations into Chinese display strings. The fixed
 * patterns use SimpleDateFormat instances held by the object, which format in the JVM default time
 * zone. The relative and day-period formats instead read calendar fields from
 * ChinaTimeUtils.toShanghaiLocal and compare day numbers with
 * ChinaTimeUtils.offsetFrom(Clock.System). isSameDay and isToday use the system zone. Duration
 * formatters split milliseconds into hours, minutes and seconds by integer division; negative
 * input gets a fixed string or null.
 */
package app.net

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.atTime
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Formatter
import java.util.Locale

/**
 * 时间显示格式化工具
 */
object TimeFormatter {
    /**
     * Patterns differ in padding: MM and dd pad to two digits while M and d do not, so March 5
     * gives 03月05日 or 3月5日.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE)
    private val yearMonthFormat =
        SimpleDateFormat("yyyy年MM月", Locale.SIMPLIFIED_CHINESE)
    private val monthDayFormat =
        SimpleDateFormat("MM月dd日", Locale.SIMPLIFIED_CHINESE)
    private val shortMonthDayFormat =
        SimpleDateFormat("M月d日", Locale.SIMPLIFIED_CHINESE)
    private val isoDateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.SIMPLIFIED_CHINESE)
    private val fullDateFormat = SimpleDateFormat("yyyy年M月d日", Locale.SIMPLIFIED_CHINESE)
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE)
    private val dateTimeFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE)


    fun formatFullDate(value: Long): String {
        return isoDateFormat.format(value)
    }

    fun formatYearMonth(value: Long): String = yearMonthFormat.format(value)

    fun formatTime(value: Long): String {
        return timeFormat.format(value)
    }


    fun formatShortMonthDay(value: Long): String {
        return shortMonthDayFormat.format(value)
    }

    fun formatMonthDay(utc: Long): String =
        monthDayFormat.format(utc)

    /**
     * Despite the name, this uses the dashed yyyy-MM-dd pattern; formatFullDate uses the padded
     * Chinese pattern.
     */
    fun formatIsoDate(value: Long): String {
        return dateFormat.format(value)
    }

    /**
     * The day difference between the current date and the timestamp's date picks the output. 0
     * gives HH:mm, 1 and 2 give fixed words, and any other difference, including future days,
     * gives month and day, with the year added only when it differs.
     */
    fun formatRelativeDay(value: Long): String {
        val builder = StringBuilder(16)
        val formatter = Formatter(builder, Locale.getDefault())
        val time = ChinaTimeUtils.toShanghaiLocal(kotlinx.datetime.Instant.fromEpochMilliseconds(value))
        val hours = time.hour
        val mins = time.minute

        val currentYmd = ChinaTimeUtils.offsetFrom(Clock.System)
        return when (currentYmd.toEpochDays() - time.date.toEpochDays()) {
            0 -> {
                // For example, 9:05 on the same day gives "09:05".
                formatter.format("%1\$02d:%2\$02d", hours, mins).toString()
            }

            1 -> {
                "昨天"
            }

            2 -> {
                "前天"
            }

            else -> {
                if (currentYmd.year == time.year) {
                    formatter.format("%1\$d月%2\$d日", time.monthNumber, time.dayOfMonth).toString()
                } else {
                    formatter.format("%1\$d年%2\$d月%3\$d日", time.year, time.monthNumber, time.dayOfMonth)
                        .toString()
                }
            }
        }
    }

    /**
     * 带时段的时间显示，时段：凌晨，早上，中午，下午，晚上
     */
    fun formatDayPeriodTime(utc: Long): String {
        val builder = StringBuilder(16)
        val formatter = Formatter(builder, Locale.getDefault())

        val zoned = ChinaTimeUtils.toShanghaiLocal(kotlinx.datetime.Instant.fromEpochMilliseconds(utc))
        val hours = zoned.hour
        val mins = zoned.minute

        val dayPeriod = when {
            hours < 6 -> "凌晨" // 0:00 - 5:59
            hours < 12 -> "早上" // 6:00 - 11:59
            hours == 12 -> "中午" // 12:00
            hours < 18 -> "下午" // 13:00 - 17:59
            else -> "晚上" // 18:00 - 23:59
        }

        // 转换为12小时制
        val displayHour = if (hours == 12) 12 else hours % 12

        // Hours are shown in 12-hour form: 12 stays 12, 0 gives 00 and 15 gives 03, so 15:07
        // prints 下午03:07. This check uses the system zone through isSameDay.
        if (isToday(utc)) {
            return formatter.format("%1\$s%2\$02d:%3\$02d", dayPeriod, displayHour, mins)
                .toString()
        }

        val now = ChinaTimeUtils.toShanghaiLocal(Clock.System.now())
        // A difference of 1 adds 昨天; any other difference prints month and day, plus the year when
        // it is not the current one.
        val str = when (now.date.toEpochDays() - zoned.date.toEpochDays()) {
            1 -> {
                formatter.format("昨天%1\$s%2\$02d:%3\$02d", dayPeriod, displayHour, mins).toString()
            }

            else -> {
                if (now.date.year == zoned.date.year) {
                    formatter.format(
                        "%1\$d月%2\$d日%3\$s%4\$02d:%5\$02d",
                        zoned.monthNumber, zoned.dayOfMonth, dayPeriod, displayHour, mins
                    ).toString()
                } else {
                    formatter.format(
                        "%1\$d年%2\$d月%3\$d日%4\$s%5\$02d:%6\$02d",
                        zoned.year, zoned.monthNumber, zoned.dayOfMonth, dayPeriod, displayHour, mins
                    )
                        .toString()
                }
            }
        }
        return str
    }

    private val twoDigitFormat = DecimalFormat("00")

    fun formatCountdown(duration: Long): String {
        // Zero is not expired and still formats, so 0 gives 00时00分00秒.
        if (duration < 0) {
            return "已到期"
        }

        // Example: 90061000 ms is 25 total hours, which is 1 day and 1 hour, plus 1 minute and 1
        // second. It prints 1天01时01分, and the seconds are dropped because days > 0.
        val totalHours = duration / (60 * 60 * 1000)
        val minutes = (duration % (60 * 60 * 1000)) / (60 * 1000)
        val seconds = (duration % (60 * 1000)) / 1000

        val sb = StringBuilder()

        // 计算天和剩余小时
        val days = totalHours / 24
        val remainingHours = totalHours % 24

        // 天数大于0时显示天数
        if (days > 0) {
            sb.append(days).append("天")
        }

        // 始终显示小时（两位数格式）
        sb.append(twoDigitFormat.format(remainingHours)).append("时")

        // 始终显示分钟（两位数格式）
        sb.append(twoDigitFormat.format(minutes)).append("分")

        // 只有当没有天数时才显示秒钟（两位数格式）
        if (days <= 0) {
            sb.append(twoDigitFormat.format(seconds)).append("秒")
        }

        return sb.toString()
    }


    /**
     * 计算两个时间的差值，并转成 格式化的字符。
     *
     * @return 返回时分秒的字符。
     */
    fun formatTimeBetween(
        startMillis: Long,       // UTC毫秒时间戳
        endMillis: Long,          // UTC毫秒时间戳
    ): String {
        val duration = (endMillis - startMillis)
        // Negative spans clamp to zero. Hours do not wrap at 24, and DecimalFormat("00") only
        // pads, so 100 hours prints 100:00:00.
        if (duration < 0) {
            return "00:00:00"
        }
        val hours = duration / (1000 * 60 * 60)
        val minutes = (duration % (1000 * 60 * 60)) / (1000 * 60)
        val seconds = (duration % (1000 * 60)) / 1000
        return "${twoDigitFormat.format(hours)}:${twoDigitFormat.format(minutes)}:${
            twoDigitFormat.format(seconds)
        }"
    }

    /**
     * Same split as formatTimeBetween, returned as separate strings, or null when negative. For
     * example, 3725000 ms gives [01, 02, 05].
     */
    fun splitDuration(duration: Long): List<String>? {
        if (duration < 0) {
            return null
        }
        val hours = duration / (1000 * 60 * 60)
        val minutes = (duration % (1000 * 60 * 60)) / (1000 * 60)
        val seconds = (duration % (1000 * 60)) / 1000
        return arrayOf(padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds)).asList()
    }


    /**
     * Values up to 9 get a leading zero and larger ones are returned as is, so 7 gives 07 and 123
     * gives 123.
     */
    fun padTwoDigits(value: Long): String {
        return if (value <= 9) {
            "0$value"
        } else {
            value.toString()
        }
    }
    /**
     * 计算两个时间的差值，并转成 格式化的字符。
     * @return 返回时分秒的字符。
     */
    fun formatTimeSpan(
        startMillis: Long,       // UTC毫秒时间戳
        endMillis: Long
    ): String {
        // Delegates straight to formatTimeBetween, so both give identical results.
        return formatTimeBetween(startMillis, endMillis)
    }

    /**
     * offset 年前的第一天，UTC 毫秒时间戳。
     */
    fun yearStartMillisOffset(offset: Int): Long {
        // Offset 0 gives January 1 00:00 of the current year, and offset 1 gives the previous
        // year, converted through toShanghaiZoned.
        val currentYear = ChinaTimeUtils.offsetFrom(Clock.System).year
        val zoned = ChinaTimeUtils.toShanghaiZoned(
            LocalDate(currentYear - offset, 1, 1).atTime(0, 0)
        )
        return zoned.toEpochMilliseconds()
    }


    /**
     * Same conversion as yearStartMillisOffset, but for an explicit year.
     */
    fun startOfYear(year: Int): Long {
        return ChinaTimeUtils.toShanghaiZoned(
            LocalDate(year, 1, 1).atTime(0, 0)
        ).toEpochMilliseconds()
    }

    /**
     * 智能日期显示（今天、昨天、前天或具体日期）
     */
    fun formatSmartDate(value: Long): String {
        val zoned = ChinaTimeUtils.toShanghaiLocal(kotlinx.datetime.Instant.fromEpochMilliseconds(value))
        val today = ChinaTimeUtils.offsetFrom(Clock.System)

        // The checks run in order: same day, then differences of 1 and 2. Older and future dates
        // fall through to month-day in the current year, or the full padded date otherwise.
        return when {
            today.toEpochDays() == zoned.date.toEpochDays() -> "今天" + formatTime(value)
            today.toEpochDays() - zoned.date.toEpochDays() == 1 -> "昨天" + formatTime(value)
            today.toEpochDays() - zoned.date.toEpochDays() == 2 -> "前天" + formatTime(value)
            today.year == zoned.date.year -> formatMonthDay(value)
            else -> formatFullDate(value)
        }
    }


    /**
     * Each age is the current year minus the year of a timestamp, so start gives the lower age and
     * end the upper. If the current year is Y, a start in Y-18 and an end in Y-30 give 18-30岁. A
     * null bound gives an empty string.
     */
    fun formatAgeRange(start: Long?, end: Long?): String {
        if (start != null && end != null) {
            val now = ChinaTimeUtils.offsetFrom(Clock.System)
            val age1 = now.year - ChinaTimeUtils.toShanghaiLocal(kotlinx.datetime.Instant.fromEpochMilliseconds(start)).year
            val age2 = now.year - ChinaTimeUtils.toShanghaiLocal(kotlinx.datetime.Instant.fromEpochMilliseconds(end)).year
            // 年份 2100 与 1900 表示该端不设限
            if (age1 == now.year - 2100 && age2 == now.year - 1900) {
                return "不限"
            } else if (age1 == now.year - 2100) {
                // Only the lower side is open, because the start year is 2100.
                return "${age2}岁以下"
            } else if (age2 == now.year - 1900) {
                return "${age1}岁以上"
            }
            return "${age1}-${age2}岁"
        }
        return ""
    }

    fun isSameDay(
        date1: Long,
        date2: Long,
    ): Boolean {
        // Compares year, month and day in the system default zone, not through ChinaTimeUtils.
        val zone = ZoneId.systemDefault()
        val ldt1 = LocalDateTime.ofInstant(Instant.ofEpochMilli(date1), zone)
        val ldt2 = LocalDateTime.ofInstant(Instant.ofEpochMilli(date2), zone)
        return ldt1.year == ldt2.year &&
                ldt1.monthValue == ldt2.monthValue &&
                ldt1.dayOfMonth == ldt2.dayOfMonth
    }

    fun isToday(utc: Long): Boolean {
        return isSameDay(utc, System.currentTimeMillis())
    }

    fun formatDateWithYear(value: Long): String {
        // The year comparison uses ChinaTimeUtils dates, and the output uses the unpadded
        // patterns, such as 3月5日. Any exception is printed and an empty string is returned.
        return try {
            // 今年只显示月日，否则显示年月日
            if (ChinaTimeUtils.offsetFrom(Clock.System).year ==
                ChinaTimeUtils.toShanghaiLocal(kotlinx.datetime.Instant.fromEpochMilliseconds(value)).year
            ) {
                shortMonthDayFormat.format(value)
            } else {
                fullDateFormat.format(value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
