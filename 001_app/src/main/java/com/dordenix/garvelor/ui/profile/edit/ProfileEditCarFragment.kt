/*
 * Lets the user pick the car value of a profile. The base fragment asks getSelectedId for the
 * current value and calls onSelected with the user's choice. Both read the first emission of the
 * profile flow.
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.main.core.ui.profile.edit.ProfileEditBaseFragment
import app.main.core.ui.profile.edit.fail
import app.main.core.ui.profile.edit.track
import app.error.ErrorReporter
import kotlinx.coroutines.flow.first

class ProfileEditCarFragment : ProfileEditBaseFragment() {
    private val viewModel by viewModels<ProfileEditCarViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding()?.run {
            tvTitle.text = "您孩子的车辆情况?"
            tvSubmit.text = "保存"
        }
    }

    override suspend fun getSelectedId(): Int? {
        return viewModel.profileFlow().first()?.car
    }

    override fun onSelected(i: Int) {
        lifecycleScope.launchWhenCreated {
            try {
                // If no profile is loaded, the id falls back to 0L.
                val profileId = viewModel.profileFlow().first()?.id ?: 0L
                viewModel.updateCar(profileId, i)
                track("carProperty")
                // Tracking and navigating up run only after updateCar returns. If it throws, the
                // screen stays open and the error is reported.
                findNavController().navigateUp()
            } catch (e: Exception) {
                fail("carProperty", false)
                ErrorReporter.report(requireContext(), e)
            }
        }
    }
}
