package app.log

import android.util.Log

/** The app's debug log: each message and its extra values on one line, under the tag "Logger". */
object Logger {
    fun log(message: String, vararg values: Any?) {
        Log.d("Logger", if (values.isEmpty()) message else message + values.joinToString(" ", " "))
    }
}
