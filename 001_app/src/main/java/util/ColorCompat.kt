package util

import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

/** The color of a resource, in the fragment's context. */
fun Fragment.getColorCompat(@ColorRes id: Int): Int = ContextColorHelper.getColor(this, id)
