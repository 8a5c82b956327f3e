/*
 * Bottom sheet that shows a CommonBottomAlertData from its navigation args: a title, an image and
 * up to two buttons. When a button's RemoteNavigation has a non-empty destination, the click calls
 * closeDialog(true) and posts a NavigationParam on the default EventBus. Otherwise the click calls
 * closeDialog(false). Inside WebActivity, closing with true finishes the whole activity; in any
 * other host only the sheet is dismissed.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.binding.ButtonsImageBinding
import app.dialog2.CommonAlertBottomHiltSheet
import app.dialog2.CommonBottomAlertDialogArgs
import app.nav.params.NavigationParam
import app.res.DialogStyles
import app.ui.ViewHelper
import com.dordenix.garvelor.ui.WebActivity
import org.greenrobot.eventbus.EventBus

class CommonAlertBottomDialogFragment : CommonAlertBottomHiltSheet() {
    private var binding: ButtonsImageBinding? = null

    init {
        setStyle(STYLE_NO_FRAME, DialogStyles.alertBottomDialog)
    }

    private val args by navArgs<CommonBottomAlertDialogArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        binding = ButtonsImageBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * closeActivity is only checked when the host activity is a WebActivity.
     */
    fun closeDialog(closeActivity: Boolean) {
        if (requireActivity() is WebActivity) {
            if (closeActivity) {
                requireActivity().finish()
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            val dialogInfo = args.dialogInfo
            text.text = dialogInfo.title
            // An empty title hides the text view completely instead of leaving a blank line.
            text.visibility =
                if (dialogInfo.title.isNotEmpty()) View.VISIBLE else View.GONE
            image.setImageResource(dialogInfo.imageResource)

            // The first button belongs to the negative action and appears only when that action
            // exists. The second button is always shown, even with no positive action.
            if (dialogInfo.negativeAction != null) {
                firstButton.visibility = View.VISIBLE
            } else {
                firstButton.visibility = View.GONE
            }
            secondButton.visibility = View.VISIBLE

            val positiveAction = args.dialogInfo.positiveAction
            val negativeAction = dialogInfo.negativeAction

            // The same fallback label is used when the action is null or its button text is empty.
            firstButton.text = negativeAction?.buttonText?.takeIf { it.isNotEmpty() } ?: "我知道了"
            secondButton.text = positiveAction?.buttonText?.takeIf { it.isNotEmpty() } ?: "我知道了"
            with(ViewHelper) {
                secondButton.setDebouncedClickListener {
                    if (positiveAction != null && positiveAction.destination.isNullOrEmpty().not()) {
                        // The sheet or activity is closed first; the navigation event is posted on
                        // the default bus after that.
                        closeDialog(true)
                        EventBus.getDefault().post(NavigationParam(positiveAction))
                    } else {
                        closeDialog(false)
                    }
                }
            }
            with(ViewHelper) {
                firstButton.setDebouncedClickListener {
                    if (negativeAction != null && negativeAction.destination.isNullOrEmpty().not()) {
                        closeDialog(true)
                        EventBus.getDefault().post(NavigationParam(negativeAction))
                    } else {
                        closeDialog(false)
                    }
                }
            }
        }
    }
}
