/*
 * Shows a full-screen bottom sheet that cannot be dismissed, with the child's stored second
 * location on it, and reports how the user left to the previous back-stack entry under
 * "SPRING_FESTIVAL_POPUP_LOCATION_RESULT". Confirm runs the view model's update behind a loading
 * dialog and reports 0 on success. A result of 1 from the choose screen is forwarded as 1, and
 * back navigates with a returnWithResult action carrying 1.
 */
package com.dordenix.garvelor.ui.springfestival.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import databinding.FragmentSpringFestivalLocationConfirmBinding
import ui.profile2.BaseProfileDialog as BaseDialogFragment
import bh.SpringFestivalDirections
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dordenix.garvelor.R
import eh.ResultHelper
import app.dialog.ActionDialogFragment as LoadingDialog
import app.ui.ext.showLoading as runWithLoading
import app.error.ErrorReporter as ErrorHandler
import kotlinx.coroutines.flow.first
import app.ext.navigateSafely as safeNavigate

class SpringFestivalLocationConfirmDialogFragment : BaseDialogFragment() {

    private val viewModel by viewModels<SpringFestivalLocationConfirmViewModel>()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenBottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentSpringFestivalLocationConfirmBinding.inflate(inflater, container, false)
        // Dragging, back-press cancel and outside taps are all turned off, so the sheet closes
        // only through its buttons or the choose-screen result.
        val bottomSheet = (dialog as? BottomSheetDialog)?.behavior
        bottomSheet?.isDraggable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // first() reads only the current value, so later location changes are not shown; null
            // info leaves the text empty.
            binding.locationText.text = viewModel.locationFlow.first()?.let {
                // When province and city names match, the name appears once; otherwise they are
                // joined with no separator, so "A" and "B" give "AB".
                if (it.secondProvinceName == it.secondCityName) {
                    it.secondCityName
                } else {
                    it.secondProvinceName + it.secondCityName
                }
            }
        }
        binding.backButton.setOnClickListener {
            findNavController().safeNavigate(SpringFestivalDirections.returnWithResult(1))
        }
        binding.confirmButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                try {
                    // Any exception from the update is handed to the error handler, and the sheet
                    // stays open with no result set.
                    LoadingDialog().runWithLoading(childFragmentManager) {
                        viewModel.updateSpringFestivalChildLocation()
                    }
                } catch (ex: Exception) {
                    ErrorHandler.handle(requireContext(), ex)
                    return@launchWhenStarted
                }
                // Reached only when the update succeeded, so the previous screen gets 0 after a
                // saved location.
                findNavController().previousBackStackEntry?.savedStateHandle?.set("SPRING_FESTIVAL_POPUP_LOCATION_RESULT", 0)
                findNavController().navigateUp()
            }
        }
        // A location picked on the choose screen is passed on to the previous screen
        ResultHelper.listenResult(
            this,
            R.id.spring_festival_location_choose,
            "SPRING_FESTIVAL_LOCATION_RESULT"
        ) {
            // Any other result value is ignored and the sheet stays open.
            if (it == 1) {
                findNavController().previousBackStackEntry?.savedStateHandle?.set("SPRING_FESTIVAL_POPUP_LOCATION_RESULT", 1)
                findNavController().navigateUp()
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
