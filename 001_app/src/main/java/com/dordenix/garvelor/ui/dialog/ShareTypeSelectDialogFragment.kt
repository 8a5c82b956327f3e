/*
 * A dialog offers two share actions, built from its navigation arguments. Tapping the root closes
 * it, while tapping the subtitle or title builds a request inside showLoading on a new
 * ActionDialogFragment. That request goes to the view model's sendRequest, and then the dialog
 * dismisses itself. Any exception is passed to ErrorReporter and the dialog stays open. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.binding.FrameTextBinding
import app.error.ErrorReporter
import app.ui.ext.showLoading
import app.dialog.ActionDialogFragment
import res.StyleResources as Styles
import res.buildShareUrl
import app.dialog2.ShareTypeSelectDialogBase
import app.dialog2.ShareTypeSelectDialogFragmentArgs
import app.dialog2.WxAuthViewModel

@StabilityInferred(parameters = 0)
class ShareTypeSelectDialogFragment : ShareTypeSelectDialogBase() {

    private var _binding: FrameTextBinding? = null
    private val viewModel: WxAuthViewModel by viewModels()
    private val args by navArgs<ShareTypeSelectDialogFragmentArgs>()

    init {
        // The style is set in init because DialogFragment reads it when the dialog is created, so
        // a later call would not apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, Styles.dialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FrameTextBinding.inflate(inflater, container, false)
        // The non-null assertion holds because the binding was assigned on the line above.
        return _binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view tree; later
        // reads go through _binding?.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.run {
            // The child text views handle their own taps, so only taps outside them reach this
            // close handler.
            root.setOnClickListener { onCloseClicked() }
            subtitleText.setOnClickListener { onShareFirstClicked() }
            titleText.setOnClickListener { onShareSecondClicked() }
        }
    }

    private fun onCloseClicked() {
        dismissAllowingStateLoss()
    }

    private fun onShareFirstClicked() {
        // The coroutine is tied to the view's lifecycle and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val req = ActionDialogFragment().showLoading(childFragmentManager) {
                    // This path passes the web URL through buildShareUrl, while the second path
                    // passes it unchanged and also adds the title.
                    val url = buildShareUrl(args.webUrl)
                    viewModel.requestAuth(args.coverUrl, url, args.desc)
                }
                viewModel.sendRequest(req)
                // The dialog is dismissed only after sendRequest returns without throwing.
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    private fun onShareSecondClicked() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val req = ActionDialogFragment().showLoading(childFragmentManager) {
                    val url = args.webUrl
                    viewModel.requestPay(args.coverUrl, args.title, url, args.desc)
                }
                viewModel.sendRequest(req)
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }
}
