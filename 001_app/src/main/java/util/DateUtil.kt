package util

import java.util.Calendar

/** Calendar helpers for the date filter: a month's length and the start of a day. */
object DateUtil {
    /** The number of days in the month that contains time. */
    fun daysInMonth(time: Long): Int =
        Calendar.getInstance().apply { timeInMillis = time }.getActualMaximum(Calendar.DAY_OF_MONTH)

    /** Sets calendar to 00:00:00.000 of its day and returns it. */
    fun startOfDay(calendar: Calendar): Calendar = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
