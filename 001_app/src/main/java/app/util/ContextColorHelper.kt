/*
 * Resolves a colour resource through the fragment's context; requireContext throws when the
 * fragment is detached.
 */
package app.util

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object ContextColorHelper {
    fun getColor(fragment: Fragment, @ColorRes id: Int): Int = ContextCompat.getColor(fragment.requireContext(), id)
}
