package app.error

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.dordenix.soda.net.ServerException
import kotlinx.coroutines.CancellationException

/**
 * Reports a failure the callers caught: logs it, and where a context is given shows the server's
 * toast text (or the exception's message) to the user. Cancellation is not reported.
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"
    private var debugMode = false

    @JvmStatic
    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }

    @JvmStatic
    fun report(context: Context?, exception: Throwable, message: String? = null) {
        if (exception is CancellationException) return
        Log.w(TAG, message ?: exception.message ?: exception.javaClass.name, exception)
        if (context != null) {
            val text = message ?: (exception as? ServerException)?.toast ?: exception.message
            if (!text.isNullOrEmpty()) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }

    // Java callers reach this through the @JvmOverloads report(Throwable) above.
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
    fun reportWithMessage(exception: Throwable) = report(null, exception, exception.message)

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
