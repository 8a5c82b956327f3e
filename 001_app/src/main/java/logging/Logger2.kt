/*
 * Sends each log line to every registered LoggerAdapter whose isLoggable accepts that line's level
 * and tag.
 */
package logging

import android.util.Log

/**
 * App logger: every line goes to each added adapter that finds it loggable.
 */
object Logger2 {
    private const val TAG = "Logger2"
    private val adapters = mutableListOf<LoggerAdapter>()

    @JvmStatic
    fun addAdapter(adapter: LoggerAdapter) {
        synchronized(adapters) { adapters.add(adapter) }
    }

    @JvmStatic
    fun e(message: String) = log(Log.ERROR, TAG, message)

    @JvmStatic
    fun d(message: String) = log(Log.DEBUG, TAG, message)

    /**
     * Logs at debug level under the caller's tag rather than the fixed TAG.
     */
    @JvmStatic
    fun log(tag: String, message: String) = log(Log.DEBUG, tag, message)

    private fun log(level: Int, tag: String, message: String) {
        // Copies the list under the lock so adapters run outside it and a concurrent addAdapter
        // cannot break the iteration.
        val targets = synchronized(adapters) { adapters.toList() }
        targets.filter { it.isLoggable(level, tag) }.forEach { it.log(level, tag, message) }
    }
}
