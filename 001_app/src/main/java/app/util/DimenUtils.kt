package app.util

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.math.roundToInt

/**
 * dp to px with the density of the given context, rounded to the nearest pixel.
 */
object DimenUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPx(view: View, dp: Int): Int = dpToPx(view.context, dp)

    @JvmStatic
    fun dpToPx(fragment: Fragment, dp: Int): Int = dpToPx(fragment.requireContext(), dp)

    @JvmStatic
    fun dp(context: Context, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun dp(view: View, dp: Int): Int = dpToPx(view.context, dp)

    @JvmStatic
    fun dp(fragment: Fragment, dp: Int): Int = dpToPx(fragment.requireContext(), dp)
}

fun Context.dpToPx(dp: Int): Int = DimenUtils.dpToPx(this, dp)

fun Fragment.dpToPx(dp: Int): Int = DimenUtils.dpToPx(this, dp)

/** Fractional px, for text sizes and paint widths. */
fun dpToPx(view: View, dp: Int): Float = dp * view.resources.displayMetrics.density
