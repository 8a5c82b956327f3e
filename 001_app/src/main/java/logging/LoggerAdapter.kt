package logging

import android.util.Log

/**
 * Decides whether Logger2 writes a line of the given level and tag, and writes it to logcat.
 */
open class LoggerAdapter {
    open fun isLoggable(level: Int, tag: String?): Boolean = true

    open fun log(level: Int, tag: String?, message: String) {
        Log.println(level, tag ?: "Logger2", message)
    }
}
