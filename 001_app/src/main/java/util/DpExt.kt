package util

import androidx.fragment.app.Fragment
import kotlin.math.roundToInt

/** dp converted to pixels with the fragment's display density. */
fun Fragment.dp(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()
