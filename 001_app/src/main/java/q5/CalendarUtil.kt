package q5

import java.util.Calendar
import java.util.TimeZone

/**
 * Calendar helpers for the demand conditions.
 */
object CalendarUtil {
    /**
     * The birthday timestamp of someone who turns [age] today, in China time.
     */
    fun ageToTimestamp(age: Int): Long {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"))
        calendar.add(Calendar.YEAR, -age)
        return calendar.timeInMillis
    }
}
