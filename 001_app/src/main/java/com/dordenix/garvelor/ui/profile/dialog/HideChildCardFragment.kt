/*
 * Shows a bottom sheet where the user confirms hiding a child card and picks a reason. Cancel just
 * navigates up. Hide runs the view model's hideChildCard behind a loading dialog, then logs the
 * chosen reason with the tracker and closes the sheet. Errors are shown to the user, and one
 * server code also closes the sheet. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.dordenix.garvelor.ui.profile.dialog

import app.data.repository.SensorsAnalytics as Tracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.cancellation.CancellationException
import androidx.navigation.fragment.findNavController
import app.dialog.BaseBottomSheetDialogFragment
import app.ui.ViewHelper.setDebouncedClickListener as setOnSingleClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dordenix.soda.net.ServerException
import databinding.DialogHideChildCardBinding
import app.ui.ext.showLoading as runWithLoading
import app.util.dpToPx
import app.error.ErrorReporter as ErrorHandler
import app.dialog.ActionDialogFragment as LoadingDialog

class HideChildCardFragment : BaseBottomSheetDialogFragment() {
    private var binding: DialogHideChildCardBinding? = null
    private val viewModel: HideChildCardViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        // The sheet opens fully expanded and stays open: skipCollapsed skips the half state,
        // isHideable false blocks swipe-to-dismiss, and the peek height is 700dp converted to
        // pixels.
        return BottomSheetDialog(requireContext(), 2132017448).apply {
            behavior.skipCollapsed = true
            behavior.isHideable = false
            behavior.peekHeight = this@HideChildCardFragment.dpToPx(700)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogHideChildCardBinding.inflate(inflater).also {
        // The binding is held only for the view's lifetime; onDestroyView clears it so destroyed
        // views are not retained.
        binding = it
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If no binding exists, neither button gets a listener.
        val binding = binding ?: return
        binding.btnCancel.setOnSingleClickListener {
            findNavController().navigateUp()
        }
        binding.btnHideCard.setOnSingleClickListener {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                try {
                    // Tracking runs only after hideChildCard returns without throwing, so a failed
                    // hide records no event.
                    LoadingDialog().runWithLoading(
                        childFragmentManager,
                        block = {
                            viewModel.hideChildCard()
                            val reason = when (binding.radioGroup.checkedRadioButtonId) {
                                binding.radioOutOfSingle.id -> "outOfSingle"
                                binding.radioNotCooperate.id -> "notCooperate"
                                binding.radioInDating.id -> "inDating"
                                binding.radioOthers.id -> "others"
                                else -> null
                            }
                            Tracker.track(
                                "openTheHide",
                                "hideReason" to reason
                            )
                        }
                    )
                    findNavController().navigateUp()
                } catch (e: Exception) {
                    // Rethrowing cancellation lets the coroutine stop when the view is destroyed,
                    // instead of showing an error dialog.
                    if (e is CancellationException) throw e
                    ErrorHandler.showError(requireContext(), e)
                    // For server error code 500118 the dialog is closed as well.
                    if (e is ServerException && e.code == 500118) {
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }
}
