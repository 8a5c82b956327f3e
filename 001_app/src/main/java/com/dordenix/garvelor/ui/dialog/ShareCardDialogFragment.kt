/*
 * Shows a frameless dialog of action buttons whose taps either dismiss it, run a share through the
 * view model, or open the share-card web page. The layout binding exists only between onCreateView
 * and onDestroyView, and its listeners are attached in onViewCreated. The share and web-page paths
 * both dismiss the dialog when they finish.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ActionButtonsBinding
import app.dialog.ActionDialogFragment
import app.dialog2.ShareCardDialogBase
import app.dialog2.ShareCardViewModel
import app.net.ApiUrls
import com.dordenix.garvelor.R.style as Styles
import app.ui.ext.showLoading
import app.error.ErrorReporter
import com.dordenix.garvelor.ui.WebActivity
import kotlinx.coroutines.launch

class ShareCardDialogFragment : ShareCardDialogBase() {

    init {
        //通过传入 AppTheme 主题方式来设置样式
        setStyle(STYLE_NO_FRAME, Styles.AppTheme)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the dialog does not keep a destroyed
     * view.
     */
    private var binding: ActionButtonsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActionButtonsBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            root.setOnClickListener { onCloseClick(it) }
            cancelButton.setOnClickListener { onSubmitClick(it) }
            confirmButton.setOnClickListener { onPreviewClick(it) }
            closeButton.setOnClickListener { onDismissClick(it) }
        }
    }

    /**
     * Scoped to this fragment, so the view model lasts through configuration changes of the
     * dialog.
     */
    private val viewModel by viewModels<ShareCardViewModel>()

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onSubmitClick(view: View) {
        // The view lifecycle scope cancels the share if the dialog's view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Runs the share inside showLoading, using a new ActionDialogFragment on the child
                // fragment manager.
                ActionDialogFragment().showLoading(childFragmentManager) {
                    viewModel.shareWechat()
                }
                // Reached only if the share returns normally; after an exception the dialog stays
                // open and the error is reported.
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                ErrorReporter.reportWithMessage(e)
            }
        }
    }

    private fun onPreviewClick(view: View) {
        startActivity(
            WebActivity.createIntent(
                host = requireContext(),
                url = ApiUrls.absoluteUrl(ApiUrls.normalizeUrl("/share.html#/share-card")),
                data = WebActivity.ExtraWebData.ExtraWebDataBuilder().setFitToTop(true).build()
            )
        )
        // Dismissing with state loss allowed also works after the host has saved its state.
        dismissAllowingStateLoss()
    }

    private fun onDismissClick(view: View) {
        dismissAllowingStateLoss()
    }
}
