package helper

import android.view.View

/** Taps that ignore repeats within click.ClickHelper's interval. */
object ViewClickExt {
    fun View.setOnDebouncedClickListener(action: () -> Unit) =
        click.ClickHelper.setDebouncedClickListener(this) { action() }
}
