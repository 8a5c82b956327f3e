package ext

import android.view.View

/** Click listeners that ignore repeated taps within click.ClickHelper's interval. */
object ClickHelper {
    fun View.clickWithDelay(action: (View) -> Unit) =
        click.ClickHelper.setDebouncedClickListener(this, action)
}
