/*
 * Overrides of the BaseFragment hooks adapt a year-or-age picker screen so it edits the current
 * user's height. getGender and getSelectYearOrAge each read one value from the view model's
 * profile flow. selectYearOrAge saves the chosen height, records the outcome, posts it under
 * "height_result" and returns to the previous screen.
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.error.ErrorReporter as ErrorHandler
import kotlinx.coroutines.flow.first
import res.AppDrawables
import select.BaseFragment
import select.ProfileEditSelectFragmentArgs
import select.ProfileEditTracker

class ProfileEditHeightFragment: BaseFragment() {

    companion object
    private val viewModel: ProfileEditHeightViewModel by viewModels()
    private val navArgs: ProfileEditSelectFragmentArgs by navArgs()

    override suspend fun getGender(): Int {
        // A missing profile yields 0.
        return viewModel.getProfileFlow().first()?.gender ?: 0
    }
    override suspend fun getSelectYearOrAge(): Int {
        // The picker's initial value is the stored height, or 0 when no profile is emitted.
        return viewModel.getProfileFlow().first()?.height ?: 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProfileEditTracker.trackShow("height", navArgs.source, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contentView = view
        getBinding()?.let { binding ->
            contentView.setBackgroundResource(AppDrawables.pageBackground)
            binding.titleBar.ivRegisterTitle.isGone = true
        }
    }

    override fun selectYearOrAge(y: Int) {
        lifecycleScope.launchWhenCreated {
            try {
                val profile = viewModel.getProfileFlow().first()
                // With no profile the update is still issued, using id 0L.
                viewModel.updateHeight(profile?.id ?: 0L, y)
                ProfileEditTracker.trackResult("height", navArgs.source, true)
                // The result is set before navigateUp so the previous screen can receive it when
                // it returns.
                setFragmentResult("height_result", bundleOf("height_result" to y))
                findNavController().navigateUp()
            } catch (e: Exception) {
                ProfileEditTracker.trackResult("height", navArgs.source, false)
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }
}
