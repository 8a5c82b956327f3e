package app.net

/** Date texts of DataUtils, made by TimeFormatter. */
object DateUtils {
    fun formatTime(value: Long): String = TimeFormatter.formatTime(value)

    /** "yyyy-MM-dd", the form parseAge reads. */
    fun formatDate(value: Long): String = TimeFormatter.formatIsoDate(value)
}
