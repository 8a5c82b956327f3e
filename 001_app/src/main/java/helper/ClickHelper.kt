package helper

import android.view.View

/** Taps that ignore repeats within click.ClickHelper's interval. */
object ClickHelper {
    fun View.onClick(action: () -> Unit) = click.ClickHelper.setDebouncedClickListener(this) { action() }
}
