package util

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** A color resource read through the fragment's context. */
fun Fragment.resolveColor(@ColorRes id: Int): Int = ContextCompat.getColor(requireContext(), id)

/** A color resource read through the fragment's context. */
fun Fragment.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(requireContext(), id)

/** A color resource read through the given fragment's context. */
@JvmName("resolveFragmentColor")
fun resolveColor(fragment: Fragment, @ColorRes id: Int): Int = fragment.resolveColor(id)
