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
import e8.y
import m8.b
import m8.e_2
import m8.g
import register.BaseFragment
import register.ProfileEditAgeFragmentArgs
import register.ProfileEditReporter
import util.DateTimeUtil

class ProfileEditAgeFragment : BaseFragment() {

    private val navArgs by navArgs<ProfileEditAgeFragmentArgs>()
    private val viewModel by viewModels<ProfileEditAgeViewModel>()
    override suspend fun getGender(): Int {
        return viewModel.getUserFlow().y()?.gender ?: 0

    }

    override suspend fun getSelectYearOrAge(): Int {
        // A missing user or birthday falls back to 0L.
        val age = viewModel.getUserFlow().y()?.birthday ?: 0L
        return DateTimeUtil.toLocalDateTime(e_2.b.a(age)).i()
    }

    override fun selectYearOrAge(year: Int) {
        // Runs as a coroutine. On any exception the failure is reported and shown, and the screen
        // stays open.
        lifecycleScope.launchWhenCreated {
            try {
                // Without a current user the id falls back to 0 and the update is still attempted.
                val id = viewModel.getUserFlow().y()?.id ?: 0L
                // Timestamp of January 1st, 00:00 of the selected year
                val ageTs = DateTimeUtil.toInstant(g(year, 1, 1).b(0, 0)).h()
                viewModel.updateAge(id, ageTs)
                ProfileEditReporter.reportSuccess("age", navArgs.from)
                // Reached only after updateAge returns, so the caller receives the same timestamp
                // that was saved.
                setFragmentResult("age_result", bundleOf("age_result" to ageTs))
                findNavController().navigateUp()
            } catch (ex: Exception) {
                ProfileEditReporter.reportFailure("age", navArgs.from, false)
                ErrorHandler.handleError(requireContext(), ex)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navViewBinding?.let {
            it.titleBar.ivRegisterTitle.isGone=true
        }

    }

    companion object
}
