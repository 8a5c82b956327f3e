package helper

import android.content.Context
import android.content.DialogInterface
import android.view.View

/** Taps that ignore repeats within click.ClickHelper's interval. */
object ClickHelper {
    fun View.onClick(action: () -> Unit) = click.ClickHelper.setDebouncedClickListener(this) { action() }

    /** Asks to confirm the card's collect step; [onConfirm] runs on the confirm button. */
    fun showConfirmDialog(context: Context, onConfirm: DialogInterface.OnClickListener) =
        app.ui.ViewHelper.showDeleteContactDialog(context, onConfirm)
}
