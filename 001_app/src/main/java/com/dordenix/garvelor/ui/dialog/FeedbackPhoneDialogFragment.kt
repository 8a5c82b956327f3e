/*
 * Shows a dialog about one child, identified by the navigation argument childId, and fills it from
 * the view model once the view exists. onCreateView inflates the card, wires four buttons and
 * starts a coroutine on the view lifecycle that loads the child info and the last call time. If no
 * info comes back, the dialog closes itself. Three buttons sync the child info through the view
 * model and then dismiss. The fourth logs an analytics event and navigates to the phone report
 * screen with the same childId.
 */
package com.dordenix.garvelor.ui.dialog

import app.data.repository.SensorsAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.DetailCardBinding
import app.dialog2.FeedbackPhoneDialogArgs
import app.dialog2.FeedbackPhoneDialogBase
import app.dialog2.FeedbackPhoneViewModel
import app.ext.glideWith
import app.ext.navigateSafely
import res.StyleResources as Styles
import utils.SpanTextBuilder
import app.childdetail.DialogNavDirections
import app.net.TimeFormatter

@StabilityInferred(parameters = 0)
class FeedbackPhoneDialogFragment : FeedbackPhoneDialogBase() {
    private val viewModel by viewModels<FeedbackPhoneViewModel>()
    /**
     * Set in onCreateView and cleared in onDestroyView; the listeners and the loading coroutine
     * use the local viewBinding instead.
     */
    private var binding: DetailCardBinding? = null
    private val args by navArgs<FeedbackPhoneDialogArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, Styles.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = DetailCardBinding.inflate(inflater, container, false).also {
            binding = it
        }
        // Back press and outside touches are both blocked, so the buttons and a failed load are
        // the only ways the dialog closes.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        viewBinding.closeButton.setOnClickListener(this::onDismissClick)
        viewBinding.secondaryButton.setOnClickListener(this::onConfirmClick)
        viewBinding.primaryButton.setOnClickListener(this::onEntranceClick)
        viewBinding.confirmButton.setOnClickListener(this::onSkipClick)
        viewBinding.confirmButton.text = SpanTextBuilder().append("暂未联系").bold().build()
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // A null info means there is nothing to show, so the dialog dismisses before any view
            // is filled.
            val (info, lastCall) = viewModel.getChildInfo(args.childId)
            if (info == null) {
                dismissAllowingStateLoss()
                return@launchWhenCreated
            }
            glideWith().load(info.avatar)
                .into(viewBinding.avatar)
            // A gender of 1 picks the first label, and any other value picks the second.
            viewBinding.name.text =
                "${if (info.gender == 1) "儿子" else "女儿"}${info.yearOfBirth}年/身高${info.height}cm/现居${info.presentCityName}"
            // Without a last call time, the label keeps the text it was inflated with.
            if (lastCall != null) {
                viewBinding.label.text = "${TimeFormatter.formatMonthDay(lastCall)} 联系过对方"
            }
        }

        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onDismissClick(view: View) {
        // The dismissal waits for syncChildInfo to return; dismissAllowingStateLoss still works if
        // the state was already saved.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.syncChildInfo(args.childId)
            dismissAllowingStateLoss()
        }
    }

    private fun onConfirmClick(view: View) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.syncChildInfo(args.childId)
            dismissAllowingStateLoss()
        }
    }

    private fun onEntranceClick(view: View) {
        SensorsAnalytics.track("userReportEntrance", mapOf("from" to "callBack"))
        // Unlike the other three handlers, this one neither syncs nor dismisses the dialog itself.
        findNavController().navigateSafely(
            DialogNavDirections.reportPhone(
                args.childId
            )
        )
    }

    private fun onSkipClick(view: View) {
        // Behaves the same as onDismissClick and onConfirmClick.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.syncChildInfo(args.childId)
            dismissAllowingStateLoss()
        }
    }
}
