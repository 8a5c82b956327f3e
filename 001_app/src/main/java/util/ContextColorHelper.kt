/*
 * Resolves color resource ids to color ints; every overload ends in the Context version, which
 * calls ContextCompat.getColor.
 */
package util

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Reads a color resource through the context of a fragment, a view or a context.
 */
object ContextColorHelper {
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * requireContext throws when the fragment is not attached to a context.
     */
    fun getColor(fragment: Fragment, @ColorRes id: Int): Int = getColor(fragment.requireContext(), id)

    /**
     * Uses the view's own context, so that context's theme applies.
     */
    fun getColor(view: View, @ColorRes id: Int): Int = getColor(view.context, id)

    fun getColorFromContext(context: Context, @ColorRes id: Int): Int = getColor(context, id)

    fun getColorFromFragment(fragment: Fragment, @ColorRes id: Int): Int = getColor(fragment, id)

    fun resolveColor(fragment: Fragment, @ColorRes id: Int): Int = getColor(fragment, id)
}
