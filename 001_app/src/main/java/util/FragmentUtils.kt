/*
 * Shows or hides the soft keyboard through the input method service; the fragment variant acts on
 * the fragment's root view.
 */
package util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Soft keyboard for a view, or for a fragment's view.
 */
object FragmentUtils {

    @JvmStatic
    fun showKeyboard(view: View) {
        // The view takes focus first, because the keyboard is shown for the focused view.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        // Does nothing while the fragment has no view.
        fragment.view?.let { hideKeyboard(it) }
    }
}
