/*
 * Shows a frameless dialog asking the user to follow an official account. The view lives in a
 * nullable binding from onCreateView until onDestroyView, and onViewCreated wires the two buttons.
 * Confirm runs the view model's follow call through a loading dialog, then logs "goFollow" and
 * dismisses. The cancel button and a system cancel both log "cancel".
 */
package com.dordenix.garvelor.ui.dialog

import app.data.repository.SensorsAnalytics as EventTracker
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import databinding.FollowWxOfficialDialogBinding
import app.dialog2.FollowWXOfficialDialogBase
import app.dialog2.FollowWxOfficialViewModel
import app.error.ErrorReporter
import app.ui.ext.showLoading
import app.text.SpanTextBuilder
import app.res.StyleResources as StyleIds
import app.dialog.ActionDialogFragment

class FollowWXOfficialDialogFragment : FollowWXOfficialDialogBase() {
    /**
     * setStyle must run before the dialog is created, so it is called in init.
     */
    init {
        setStyle(
            STYLE_NO_FRAME,
            StyleIds.dialogTheme
        )
    }

    private val viewModelLazy = viewModels<FollowWxOfficialViewModel>()
    private val viewModel get() = viewModelLazy.value

    /**
     * This fires on back-press cancellation, not on the buttons' dismissAllowingStateLoss, so the
     * cancel button logs separately.
     */
    override fun onCancel(dialog: DialogInterface) {
        EventTracker.track("guideFollowAlert", "clickResult" to "cancel")
    }

    private var binding: FollowWxOfficialDialogBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FollowWxOfficialDialogBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view tree is not retained.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Outside taps are ignored, so only the buttons or back can close the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        binding?.apply {
            statusText.text = SpanTextBuilder()
                .append("每天")
                .append("准时").setFontSize(18, true).setBold()
                .append("为您推荐合适的相亲对象")
                .create()

            confirmButton.setOnClickListener {
                // Uses the view lifecycle scope, so the coroutine is cancelled when the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    try {
                        ActionDialogFragment().showLoading(childFragmentManager) {
                            viewModel.toFollowWxOfficial()
                        }
                        // These two steps run only if toFollowWxOfficial returns normally.
                        // Otherwise the exception is reported and the dialog stays open.
                        EventTracker.track("guideFollowAlert", "clickResult" to "goFollow")
                        dismissAllowingStateLoss()
                    } catch (ex: Exception) {
                        ErrorReporter.report(ex)
                    }
                }
            }
            cancelButton.setOnClickListener {
                EventTracker.track("guideFollowAlert", "clickResult" to "cancel")
                dismissAllowingStateLoss()
            }
        }
    }
}
