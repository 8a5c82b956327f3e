/*
 * Lets the user pick a gender and saves it to the profile, by overriding two hooks of
 * BaseFragment. getDefaultValue gives the starting choice and setSelectValue saves the new one,
 * and both read the first profile the view model emits. A successful save logs a success event,
 * publishes the gender under "gender_result" and navigates up. A failure logs a failure event and
 * passes the exception to the error handler.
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
import com.dordenix.garvelor.R
import kotlinx.coroutines.flow.first
import app.error.ErrorReporter as ErrorHandler
import z4.BaseFragment
import z4.EventTracker
import z4.ProfileEditGenderArgs

class ProfileEditGenderFragment :
    BaseFragment() {
    private val viewModel: ProfileEditGenderViewModel by viewModels()

    private val navArgs : ProfileEditGenderArgs by navArgs()

    override suspend fun getDefaultValue(): Int {
        // When the first emitted profile is null, the starting value falls back to -1.
        return viewModel.observeProfile().first()?.gender ?: -1
    }

    override fun setSelectValue(gender: Int) {
        lifecycleScope.launchWhenCreated {
            try {
                // When no profile is present, the save is sent with user id 0.
                val userId = viewModel.observeProfile().first()?.id ?: 0L
                viewModel.saveGender(userId, gender)
                EventTracker.reportResult("gender", navArgs.source, true)
                // 通知上一个页面选中了性别
                setFragmentResult("gender_result", bundleOf("gender_result" to gender))
                // Navigation happens only after the result is set, so the previous screen can read
                // it when it resumes.
                findNavController().navigateUp()
            } catch (e: Exception) {
                // The same event key is reused with false, so failures are logged next to
                // successes.
                EventTracker.reportResult("gender", navArgs.source, false)
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker.reportShow("gender", navArgs.source, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            view.setBackgroundResource(R.drawable.profile_edit_gender_bg)
            titleBar.ivRegisterTitle.isGone = true
        }
    }

    companion object
}
