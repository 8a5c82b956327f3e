/*
 * Shows up to three labelled buttons in a PopupWindow placed above an anchor view. Callers build
 * an instance with Builder.create from a list of ActionItem and then call showAt with the anchor.
 * Create fills the first, second and third buttons of the inflated bar in list order. Each filled
 * button's click goes through ActionClickListener, which dismisses the window and then runs the
 * item's action. The binding and window are made once per instance and shared by all of these
 * calls.
 */
package app.ui.popup

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import app.binding.ButtonBarBinding2
import app.util.dpToPx

class ActionPopup(val context: Context) {

    /**
     * Inflated without a parent. Its root becomes the window's content in init, and create fills
     * its buttons directly.
     */
    private val binding = ButtonBarBinding2.inflate(LayoutInflater.from(context))
    private val window = PopupWindow(context, null, android.R.attr.popupWindowStyle)

    init {
        window.contentView = binding.root
        // A background set together with isOutsideTouchable lets a tap outside the popup dismiss
        // it.
        window.setBackgroundDrawable(BitmapDrawable())
        window.isOutsideTouchable = true
    }

    fun dismiss() {
        window.dismiss()
    }

    /**
     * Worked example with the second button visible: anchor x 200, width 100, and dpToPx(100)
     * returning 200 give a left edge of 200 + 50 - 200 = 50.
     */
    fun showAt(view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Centre the popup horizontally over the anchor (wider when the second button is shown) and place it above it
        window.showAtLocation(
            view,
            Gravity.TOP or Gravity.START,
            location[0] + view.width / 2 - if (binding.secondButton.isVisible) context.dpToPx(100) else context.dpToPx(50),
            location[1] - context.dpToPx(90)
        )
    }

    companion object Builder {

        /**
         * Items past the third are ignored. Buttons with no matching item keep the visibility the
         * layout gives them, so an empty list shows none made visible here.
         */
        fun create(context: Context, list: List<ActionItem>): ActionPopup {
            val popup = ActionPopup(context)
            list.getOrNull(0)?.let { item ->
                popup.binding.firstButton.run {
                    val text = item.text
                    val icon = item.iconRes
                    val action = item.action
                    isVisible = true
                    setText(text)
                    // An iconRes of 0 clears only the top drawable. The button's existing start,
                    // end and bottom drawables are passed back unchanged.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        /* start = */ compoundDrawablesRelative[0],
                        /* top = */ if (icon == 0) null else AppCompatResources.getDrawable(this.context, icon),
                        /* end = */ compoundDrawablesRelative[2],
                        /* bottom = */ compoundDrawablesRelative[3],
                    )
                    // The listener is an inner class of this popup, so a click dismisses this same
                    // window.
                    setOnClickListener(popup.ActionClickListener(action))
                }
            }
            // Same setup as the first button, using the second item.
            list.getOrNull(1)?.let { item ->
                popup.binding.secondButton.run {
                    val text = item.text
                    val icon = item.iconRes
                    val action = item.action
                    isVisible = true
                    setText(text)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        /* start = */ compoundDrawablesRelative[0],
                        /* top = */ if (icon == 0) null else AppCompatResources.getDrawable(this.context, icon),
                        /* end = */ compoundDrawablesRelative[2],
                        /* bottom = */ compoundDrawablesRelative[3],
                    )
                    setOnClickListener(popup.ActionClickListener(action))
                }
            }
            // Same setup again, using the third item.
            list.getOrNull(2)?.let { item ->
                popup.binding.thirdButton.run {
                    val text = item.text
                    val icon = item.iconRes
                    val action = item.action
                    isVisible = true
                    setText(text)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        /* start = */ compoundDrawablesRelative[0],
                        /* top = */ if (icon == 0) null else AppCompatResources.getDrawable(this.context, icon),
                        /* end = */ compoundDrawablesRelative[2],
                        /* bottom = */ compoundDrawablesRelative[3],
                    )
                    setOnClickListener(popup.ActionClickListener(action))
                }
            }
            return popup
        }

        /**
         * iconRes 0 means no top icon.
         */
        class ActionItem(
            val text: String,
            @DrawableRes val iconRes: Int,
            val action: () -> Unit,
        )


    }

    private inner class ActionClickListener(val action: () -> Unit) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The window is dismissed before the action runs, so the popup is already closed even
            // if the action throws.
            dismiss()
            action.invoke()
        }
    }
}
