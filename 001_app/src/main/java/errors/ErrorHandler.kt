package errors

import android.content.Context
import android.util.Log
import android.widget.Toast

object ErrorHandler {
    @JvmStatic
    fun handle(context: Context, throwable: Throwable) {
        Log.e("ErrorHandler", throwable.message, throwable)
        throwable.message?.takeIf { it.isNotBlank() }?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }
}
