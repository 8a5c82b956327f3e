/*
 * Runs the height step of registration on top of the shared picker. It reads gender and stored
 * height from RegisterViewModel, saves the tapped value through selectAge, tracks the step and
 * moves forward. The toolbar button and system back both end in the back-to-start navigation.
 */
package com.dordenix.garvelor.ui.register.age

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.profile.select.RegisterViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.ext.navigateWithBackAnim
import app.ext.navigateWithForwardAnim
import app.ui.register.trackRegister
@AndroidEntryPoint
class HeightRegisterFragment : HiltHeightRegisterFragment() {
    val viewModel by viewModels<RegisterViewModel>()

    override suspend fun getGender(): Int {
        return viewModel.fetchUserInfo().gender
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Goes through the activity's back dispatch so it reaches the same callback as the
            // system back press.
            actionRow.button.setOnClickListener {
                requireActivity().onBackPressed()
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // isn't added twice on recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigateWithBackAnim(AgeDirections.actionBackToStart())
        }
    }

    override suspend fun getSelectYearOrAge(): Int {
        // The stored height becomes the preselected item in the picker.
        return viewModel.fetchUserInfo().height
    }

    override fun selectYearOrAge(value: Int) {
        // One coroutine keeps the order: save the value, track with freshly fetched user info,
        // then navigate.
        lifecycleScope.launch {
            viewModel.selectAge(value)
            trackRegister("signupHeight", viewModel.fetchUserInfo())
            findNavController().navigateWithForwardAnim(
                AgeDirections.actionToNext()
            )
        }
    }
}
