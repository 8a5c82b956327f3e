package reporting

import android.content.Context
import android.util.Log

object ErrorReporter {
    private const val TAG = "ErrorReporter"

    @JvmStatic
    fun report(throwable: Throwable?) {
        Log.e(TAG, throwable?.message, throwable)
    }

    @JvmStatic
    fun report(context: Context, throwable: Throwable?) {
        report(throwable)
    }

    @JvmStatic
    fun reportError(throwable: Throwable?) {
        report(throwable)
    }

    @JvmStatic
    fun reportError(context: Context, throwable: Throwable?) {
        report(throwable)
    }

    @JvmStatic
    fun reportException(throwable: Throwable?) {
        report(throwable)
    }

    @JvmStatic
    fun reportWithMessage(throwable: Throwable?) {
        report(throwable)
    }

    @JvmStatic
    fun handle(context: Context, throwable: Throwable?) {
        report(throwable)
    }

    @JvmStatic
    fun setDebugMode(debug: Boolean) {
    }
}
