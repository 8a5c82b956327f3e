/*
 * Shows a frameless success dialog whose buttons only close it; any dismissal then asks the view
 * model to refresh the child named by the navigation argument. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.dordenix.garvelor.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.binding.ButtonBarBinding4
import app.dialog2.ChildInfoViewModel
import app.dialog2.ReportPhoneSuccessDialogBase
import app.dialog2.ReportPhoneSuccessDialogFragmentArgs
import kotlinx.coroutines.launch
import res.StyleResources

class ReportPhoneSuccessDialogFragment : ReportPhoneSuccessDialogBase() {

    /**
     * Null outside the view's lifetime, so the views are not held after destruction.
     */
    var binding: ButtonBarBinding4? = null
    private val navArgs by navArgs<ReportPhoneSuccessDialogFragmentArgs>()
    private val viewModel by viewModels<ChildInfoViewModel>()

    init {
        // Set in init so the style applies before the dialog is built.
        setStyle(STYLE_NO_FRAME, StyleResources.dialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = ButtonBarBinding4.inflate(inflater)
        binding = viewBinding
        // Back and confirm act the same, so every exit path leads to the refresh in onDismiss.
        viewBinding.backButton.setOnClickListener {
            // Allows dismissal even after the fragment's state has been saved.
            dismissAllowingStateLoss()
        }

        viewBinding.confirmButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on the activity's scope: the dialog's own view and lifecycle end with this
        // dismissal, and the refresh must outlive them.
        requireActivity().lifecycleScope.launch {
            // 无论如何请刷新一次孩子信息
            viewModel.refreshChild(navArgs.childId)
        }
        super.onDismiss(dialog)
    }
}
