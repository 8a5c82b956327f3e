package app.ext

import android.content.Context

/**
 * Adapts this context's display metrics (adaptScreenDensity); from names the caller in the log tag.
 */
fun Context.adaptContext(from: String = "") = adaptScreenDensity(from)
