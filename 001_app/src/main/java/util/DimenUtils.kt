package util

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.math.roundToInt

/**
 * Converts dp to pixels with the display density of a context, fragment or view.
 */
object DimenUtils {
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    fun dpToPx(fragment: Fragment, dp: Int): Int = dpToPx(fragment.requireContext(), dp)

    fun dp(context: Context, dp: Int): Int = dpToPx(context, dp)

    fun dp(fragment: Fragment, dp: Int): Int = dpToPx(fragment.requireContext(), dp)

    fun dp(view: View, dp: Int): Int = dpToPx(view.context, dp)
}
