package app.log

import android.util.Log

/**
 * Debug log of the app: the parts of a message are joined with spaces and written to the log.
 */
object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    fun log(vararg msg: Any?) {
        Log.d(TAG, msg.joinToString(" "))
    }
}
