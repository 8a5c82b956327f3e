/*
 * Shows a non-cancelable bottom sheet with five numbered report reasons for the child named in the
 * navigation arguments. Tapping a reason runs the view model's status update behind a loading
 * dialog, logs an analytics event with that reason's label, then navigates to the report result
 * screen. The close icon refreshes the child, logs a close event and dismisses the sheet. Both
 * click paths run on the view lifecycle's scope.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.data.repository.SensorsAnalytics
import databinding.FragmentReportPhoneBinding
import app.net.DeviceBrand
import app.error.ErrorReporter
import app.dialog.ActionDialogFragment
import app.ext.navigateSafely
import app.ui.ext.showLoading
import app.dialog2.ChildStatusViewModel
import app.dialog2.ReportPhoneBottomSheetBase
import app.dialog2.ReportPhoneDialogFragmentArgs
import app.res.DialogStyles

class ReportPhoneDialogFragment : ReportPhoneBottomSheetBase() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold the view
     * hierarchy after its view is destroyed.
     */
    private var binding: FragmentReportPhoneBinding? = null

    init {
        // Called in init so the style is set before the dialog is built.
        setStyle(STYLE_NO_FRAME, DialogStyles.bottomSheetDialog)
    }

    private val viewModel by viewModels<ChildStatusViewModel>()
    private val navArgs by navArgs<ReportPhoneDialogFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentReportPhoneBinding.inflate(inflater, container, false)
        this.binding = binding
        // The safe cast skips forced expansion if the dialog is not a BottomSheetDialog.
        val bottomSheet = dialog as? BottomSheetDialog
        bottomSheet?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // Back press and outside touches do not dismiss the sheet, so the close icon is its exit.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)

        // Lazy, so the DeviceBrand check runs when the title is built on the next line but one.
        val reportLabel by lazy {
            if (DeviceBrand.isHuaweiBrand) {
                "举报"
            } else {
                "反馈"
            }
        }
        binding.titleText.text = "不满意对方，我要$reportLabel"
        binding.iconButton.setOnClickListener {
            onCloseClick()
        }
        binding.firstButton.setOnClickListener {
            // Buttons pass codes 1 to 5 in order; the same code goes to updateChildStatus and
            // picks the analytics label.
            submitReason(1)
        }
        binding.secondButton.setOnClickListener {
            submitReason(2)
        }
        binding.thirdButton.setOnClickListener {
            submitReason(3)
        }
        binding.fourthButton.setOnClickListener {
            submitReason(4)
        }
        binding.fifthButton.setOnClickListener {
            submitReason(5)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun submitReason(reason: Int) {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Any exception thrown from here skips the remaining steps and is passed to
            // ErrorReporter instead.
            try {
                ActionDialogFragment().showLoading(childFragmentManager) {
                    viewModel.updateChildStatus(navArgs.childId, reason)
                }
                // For example, reason 3 gives the third label; a code outside 1 to 5 is tracked as
                // an empty string.
                val reasonFinal = when (reason) {
                    1 -> "电话空话或停机"
                    2 -> "没接电话或关机"
                    3 -> "对方资料登记有误"
                    4 -> "说没注册过平台"
                    5 -> "对方孩子有对象了"
                    else -> ""
                }
                SensorsAnalytics.track(
                    "userReportReasonClick",
                    mapOf("clickType" to "clickCallback", "reasonType" to reasonFinal)
                )
                findNavController().navigateSafely(ReportPhoneDialogFragmentDirections.toReportResult(navArgs.childId))
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    private fun onCloseClick() {
        // Dismissal waits until refreshChild returns, and nothing here catches an exception from
        // it.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.refreshChild(navArgs.childId)
            SensorsAnalytics.track(
                "userReportReasonClick",
                mapOf("clickType" to "close")
            )
            dismissAllowingStateLoss()
        }

    }
}
