/*
 * dp to pixels for views and fragments, rounded by adding 0.5, then truncating.
 */
package util

import android.view.View
import androidx.fragment.app.Fragment

fun View.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

fun Fragment.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
