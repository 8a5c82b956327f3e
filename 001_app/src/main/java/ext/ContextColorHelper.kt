package ext

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * A color resource as a color int, for a context or a fragment's context.
 */
object ContextColorHelper {

    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    fun getColor(fragment: Fragment, @ColorRes id: Int): Int = getColor(fragment.requireContext(), id)
}
