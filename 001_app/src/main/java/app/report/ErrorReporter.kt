package app.report

import android.util.Log

/**
 * Reports errors that callers catch and then carry on from: they are written to the log.
 */
object ErrorReporter {

    @JvmStatic
    fun report(e: Throwable?) {
        Log.e("ErrorReporter", e?.message, e)
    }

    @JvmStatic
    fun reportError(e: Throwable?) {
        report(e)
    }
}
