package app.util

import android.content.Context

/**
 * Converts dp to pixels with the context's display density.
 */
object DensityUtil {
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
