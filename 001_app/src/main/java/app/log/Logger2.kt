package app.log

import android.util.Log

/**
 * Error log of the app: a message and the throwable that caused it are written to the log.
 */
object Logger2 {
    private const val TAG = "Logger2"

    @JvmStatic
    fun c(msg: String?, t: Throwable?) {
        Log.e(TAG, msg, t)
    }

    @JvmStatic
    fun error(msg: String?, t: Throwable?) = c(msg, t)
}
