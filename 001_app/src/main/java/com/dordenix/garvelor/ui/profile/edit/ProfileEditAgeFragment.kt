/*
 * Lets the user change their birth year, storing it as the millisecond timestamp of 1 January,
 * 00:00 of that year. The overrides of BaseFragment read the current user's gender and birth year
 * from the view model's user flow and write the chosen year back through it. After a successful
 * save, the fragment reports success, publishes the timestamp as a fragment result and navigates
 * up.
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
import java.time.Instant
import java.time.LocalDate
import register.BaseFragment
import register.ProfileEditAgeFragmentArgs
import register.ProfileEditReporter
import util.DateTimeUtil

class ProfileEditAgeFragment : BaseFragment() {

    private val navArgs by navArgs<ProfileEditAgeFragmentArgs>()
    private val viewModel by viewModels<ProfileEditAgeViewModel>()
    override suspend fun getGender(): Int {
        return viewModel.getUserFlow().first()?.gender ?: 0

    }

    /**
     * A missing user or birthday falls back to 0L, the epoch instant, before the year is taken
     * from it.
     */
    override suspend fun getSelectYearOrAge(): Int {
        val age = viewModel.getUserFlow().first()?.birthday ?: 0L
        return DateTimeUtil.toLocalDateTime(Instant.ofEpochMilli(age)).year
    }

    override fun selectYearOrAge(year: Int) {
        lifecycleScope.launchWhenCreated {
            try {
                // A missing user yields id 0L, which is still passed to updateAge.
                val id = viewModel.getUserFlow().first()?.id ?: 0L
                // Timestamp of January 1st, 00:00 of the selected year
                val ageTs = DateTimeUtil.toInstant(LocalDate.of(year, 1, 1).atTime(0, 0)).toEpochMilli()
                // Reporting, the result and navigation run only after this returns; if it throws,
                // they are skipped and the failure branch runs.
                viewModel.updateAge(id, ageTs)
                ProfileEditReporter.reportSuccess("age", navArgs.from)
                // The result carries the same timestamp that was saved, under the key
                // "age_result".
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
        // The binding may be null, in which case the title icon is left as is.
        navViewBinding?.let {
            it.titleBar.ivRegisterTitle.isGone=true
        }

    }

    companion object
}
