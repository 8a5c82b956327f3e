package app.ext

import android.content.Context
import com.blankj.utilcode.util.LogUtils

/**
 * Debug log line from a view's context (CardAdapter logs each holder it creates).
 */
fun Context.debugLog(message: String) {
    LogUtils.d(message)
}
