/*
 * Shows a frameless VIP-rights-change dialog built from the `alert` navigation argument: a title,
 * an HTML body and an action button. There are three ways out. The close icon dismisses. The
 * consult label posts an `AddButlerParam` event and dismisses. The action button dismisses and
 * then posts a sticky navigation request to the alert's jump URL. Back-press cancellation and the
 * close icon both go through `reportResult("close")`.
 */
package com.dordenix.garvelor.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.binding.ConstraintActionBinding
import app.butler2.AddButlerUseCase as ButlerSource
import util.getColorCompat as colorOf
import com.dordenix.garvelor.data.sys.VipRightsChangeAlert
import app.dialog2.ThreeMoreFunctionChangeDialogArgs
import app.dialog2.ThreeMoreFunctionChangeDialogBase
import html.TextFormatter
import org.greenrobot.eventbus.EventBus
import app.nav.params.AddButlerParam
import app.nav.params.NavigationParam
import app.res.ColorResources
import res.StyleResources
import app.text.SpanTextBuilder
import app.ui.ViewHelper

class ThreeMoreFunctionChangeDialogFragment : ThreeMoreFunctionChangeDialogBase() {

    /**
     * Set in `onCreateView` and cleared in `onDestroyView`, so the fragment holds no view
     * hierarchy after its view is destroyed.
     */
    private var binding: ConstraintActionBinding? = null
    private val args by navArgs<ThreeMoreFunctionChangeDialogArgs>()

    init {
        // Called in `init` so the style is already set when the dialog is created later.
        setStyle(STYLE_NO_FRAME, StyleResources.dialogTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        reportResult("close")
    }

    override fun onCreateView(inflater: LayoutInflater, containerView: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ConstraintActionBinding.inflate(inflater, containerView, false)
        this.binding = binding
        // Outside taps no longer cancel. The dialog then closes only through back press
        // (`onCancel`), the close icon or the two actions. The safe call does nothing if no dialog
        // exists yet.
        dialog?.setCanceledOnTouchOutside(false)
        val alert = args.alert
        binding.apply {
            with(ViewHelper) {
                labelThree.text = alert.title
                // `attributeContent` is HTML and is converted to styled spans rather than shown as
                // raw markup.
                labelTwo.text = TextFormatter.html2SpanString(alert.attributeContent)
                actionButton.text = alert.btnTitle
                iconButton.setDebouncedClickListener {
                    reportResult("close")
                    dismissAllowingStateLoss()
                }
                // The label is built from two appended pieces of text, and only the second is
                // colored with the accent color.
                labelOne.text = SpanTextBuilder()
                    .append("有问题请")
                    .color(colorOf(ColorResources.accentColor))
                    .append("咨询管家")
                    .build()
                labelOne.setDebouncedClickListener {
                    // A plain `post` reaches only subscribers registered at this moment, unlike
                    // the sticky post in `onGoClick`.
                    EventBus.getDefault().post(AddButlerParam(ButlerSource.AddButlerSource.RisePriceDialog))
                    dismissAllowingStateLoss()
                }
                actionButton.setOnClickListener { onGoClick(alert) }
            }
        }

        return binding.root
    }

    private fun onGoClick(alert: VipRightsChangeAlert) {
        reportResult("go")
        dismissAllowingStateLoss()
        // Posted sticky and after dismissal, so a subscriber that registers after this dialog
        // closes still receives the navigation request.
        EventBus.getDefault().postSticky(NavigationParam(alert.appJumpUrl))
    }

    // No-op: results of this dialog are not reported.
    private fun reportResult(result: String) {
    }
}
