/*
 * Lets the user choose the profile's housing option on the selection screen from
 * BaseHouseProfileFragment. The base class calls getSelectedId for the current choice, which is
 * read from the first value of the view model's profile flow. It calls onSelected when the user
 * picks an option, and that handler saves it, records the outcome with ProfileEditTracker and
 * navigates up.
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.common.core.ui.profile.edit.BaseHouseProfileFragment
import app.common.core.ui.profile.edit.ProfileEditTracker
import app.error.ErrorReporter
import kotlinx.coroutines.flow.first

class ProfileEditHouseFragment: BaseHouseProfileFragment() {

    private val viewModel: ProfileEditHouseViewModel by viewModels()

    override suspend fun getSelectedId(): Int? {
        // Gives null when the first profile is null or has no house value.
        return viewModel.profileFlow().first()?.house
    }

    override fun onSelected(selectedId: Int) {
        lifecycleScope.launchWhenResumed {
            try {
                // If there is no profile, the save still runs, using id 0L.
                val profile = viewModel.profileFlow().first()?.id ?: 0L
                viewModel.saveHouse(profile, selectedId)
                ProfileEditTracker.trackEdit("housingProperty", true)
                findNavController().navigateUp()
            } catch (e: Exception) {
                ProfileEditTracker.trackEdit("housingProperty", false)
                ErrorReporter.showError(requireContext(), e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            tvTitle.text = "您孩子的房产情况?"
            this.tvSubmit.text = "保存"
        }
    }
}
