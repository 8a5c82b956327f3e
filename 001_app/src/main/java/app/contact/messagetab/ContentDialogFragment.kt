/*
 * Builds an AlertDialog from the values newInstance stores in the fragment's arguments, and sends
 * button clicks to whichever listeners setListener last stored. A click with no listener set only
 * closes the dialog.
 */
package app.contact.messagetab

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ToastUtils

/**
 * The message tab's confirm dialog: a message with a left (cancel) and a right (confirm) button.
 * The listeners are set by the caller after newInstance and are not kept across recreation.
 */
class ContentDialogFragment : DialogFragment() {
    private var onLeftClick: ((View?, ContentDialogFragment) -> Unit)? = null
    private var onRightClick: ((View?, ContentDialogFragment) -> Unit)? = null

    fun setListener(
        onLeftClick: (View?, ContentDialogFragment) -> Unit,
        onRightClick: (View?, ContentDialogFragment) -> Unit
    ) {
        this.onLeftClick = onLeftClick
        this.onRightClick = onRightClick
    }

    fun show(manager: FragmentManager) = show(manager, TAG)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was created without arguments, so instances
        // should come from newInstance.
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
            .setMessage(args.getString(KEY_MESSAGE))
            .setPositiveButton(args.getString(KEY_RIGHT)) { _, _ -> onRightClick?.invoke(null, this) }
        // The left button appears only when the flag is set and the type is TYPE_DOUBLE_BUTTON. A
        // missing flag counts as true, and a missing type reads as 0, so a single-button type or
        // no type gives one button.
        if (args.getBoolean(KEY_SHOW_LEFT, true) && args.getInt(KEY_TYPE) == TYPE_DOUBLE_BUTTON) {
            builder.setNegativeButton(args.getString(KEY_LEFT)) { _, _ -> onLeftClick?.invoke(null, this) }
        }
        return builder.create()
    }

    companion object {
        const val TYPE_SINGLE_BUTTON = 1
        const val TYPE_DOUBLE_BUTTON = 2
        private const val TAG = "ContentDialogFragment"
        private const val KEY_MESSAGE = "message"
        private const val KEY_SHOW_LEFT = "showLeftButton"
        private const val KEY_LEFT = "lText"
        private const val KEY_RIGHT = "rText"
        private const val KEY_TYPE = "buttonType"

        /**
         * Both button texts are required even for TYPE_SINGLE_BUTTON, where lText is stored but
         * never shown.
         */
        fun newInstance(
            message: String,
            showLeftButton: Boolean = true,
            lText: String,
            rText: String,
            buttonType: Int = TYPE_DOUBLE_BUTTON
        ) = ContentDialogFragment().apply {
            arguments = bundleOf(
                KEY_MESSAGE to message,
                KEY_SHOW_LEFT to showLeftButton,
                KEY_LEFT to lText,
                KEY_RIGHT to rText,
                KEY_TYPE to buttonType
            )
        }
    }
}

/** A short toast, as the message tab's actions show them. */
internal fun Fragment.toast(text: CharSequence) {
    // The receiver Fragment is not used, and the toast goes through ToastUtils.
    ToastUtils.showShort(text)
}
