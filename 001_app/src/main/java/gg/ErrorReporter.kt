package gg

import android.content.Context
import android.util.Log

object ErrorReporter {
    @JvmStatic
    fun report(throwable: Throwable?) {
        Log.e("ErrorReporter", throwable?.message, throwable)
    }

    @JvmStatic
    fun report(context: Context, throwable: Throwable?) {
        report(throwable)
    }
}
