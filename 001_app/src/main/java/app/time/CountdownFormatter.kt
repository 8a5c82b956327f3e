package app.time

/**
 * Formats a remaining time in milliseconds as the countdown text the purchase dialogs show:
 * "HH:mm:ss", with "N天 " in front when a day or more is left; empty when nothing is left.
 */
object CountdownFormatter {
    fun format(remainingMillis: Long): String {
        if (remainingMillis <= 0L) {
            return ""
        }
        val totalSeconds = remainingMillis / 1000L
        val days = totalSeconds / 86400L
        val hours = totalSeconds % 86400L / 3600L
        val minutes = totalSeconds % 3600L / 60L
        val seconds = totalSeconds % 60L
        val time = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        return if (days > 0L) "${days}天 $time" else time
    }
}
