/*
 * Converts dp to whole pixels, rounding half up by adding 0.5 before truncation.
 */
package app.util

import android.content.res.Resources
import android.view.View

val Float.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun View.dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
