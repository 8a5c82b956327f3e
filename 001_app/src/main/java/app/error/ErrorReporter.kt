package app.error

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.soda.net.ServerException
import kotlinx.coroutines.CancellationException

/**
 * Reports a failure the callers caught: logs it, and shows the user, as a toast (with or without a
 * context), the server's refusal (its toast text) and the texts the app's own code throws for the
 * user (IllegalStateException / IllegalArgumentException messages). The rest is only logged;
 * cancellation is not reported.
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"
    private var debugMode = false

    @JvmStatic
    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }

    @JvmStatic
    @JvmOverloads
    fun report(context: Context?, exception: Throwable, message: String? = null) {
        if (exception is CancellationException) return
        Log.w(TAG, message ?: exception.message ?: exception.javaClass.name, exception)
        val text = message ?: when (exception) {
            is ServerException -> exception.toast
            is IllegalStateException, is IllegalArgumentException -> exception.message
            else -> null
        }
        if (!text.isNullOrEmpty()) ToastUtils.showShort(text)
    }

    @JvmStatic
    @JvmName("reportThrowable")
    fun report(exception: Throwable) = report(null, exception)

    @JvmStatic
    fun reportError(exception: Throwable) = report(null, exception)

    @JvmStatic
    fun reportError(context: Context, exception: Throwable) = report(context, exception)

    @JvmStatic
    fun reportException(exception: Throwable) = report(null, exception)

    @JvmStatic
    fun reportWithMessage(exception: Throwable) = report(null, exception)

    @JvmStatic
    fun showError(context: Context, exception: Throwable) = report(context, exception)

    @JvmStatic
    fun handleError(context: Context, exception: Throwable) = report(context, exception)

    @JvmStatic
    fun handle(context: Context, exception: Throwable) = report(context, exception)

    /** Passes a server's error to [onServerError]; what it does not take is reported. */
    @JvmStatic
    fun handle(exception: Throwable, onServerError: (ServerException) -> Boolean) {
        if (exception !is ServerException || !onServerError(exception)) report(null, exception)
    }
}
