package util

import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.fragment.app.Fragment

/** The value the fragment's theme holds for the attribute (a color attribute gives the color). */
fun Fragment.getThemeResId(@AttrRes attr: Int): Int {
    val value = TypedValue()
    requireContext().theme.resolveAttribute(attr, value, true)
    return value.data
}
