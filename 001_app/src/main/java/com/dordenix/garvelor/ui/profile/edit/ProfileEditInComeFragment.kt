/*
 * Edits the profile's monthly income choice on the selection screen from
 * BaseIncomeProfileFragment. The current choice comes from the first value of the view model's
 * profile flow. When the user picks an option, setSelected saves it, tracks the outcome, publishes
 * the id as a fragment result under "income_result" and navigates up. Callers decode that result
 * with parseResult.
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dordenix.garvelor.R
import app.common.core.ui.profile.edit.BaseIncomeProfileFragment
import app.common.core.ui.profile.edit.ProfileEditTracker
import app.error.ErrorReporter
import kotlinx.coroutines.flow.first

class ProfileEditInComeFragment: BaseIncomeProfileFragment() {

    private val viewModel: ProfileEditIncomeViewModel by viewModels()

    override suspend fun getSelectId(): Int? {
        // The elvis covers the whole chain, so both a null profile and a null income give -1.
        return viewModel.profileFlow().first()?.income ?: -1
    }

    override fun setSelected(selectedId: Int) {
        lifecycleScope.launchWhenCreated {
            try {
                val profile = viewModel.profileFlow().first()?.id ?: 0L
                viewModel.saveIncome(profile, selectedId)
                ProfileEditTracker.trackEdit("income", true)
                // The request key and the bundle key are both "income_result", and parseResult
                // reads the bundle key.
                setFragmentResult("income_result", bundleOf("income_result" to selectedId))
                findNavController().navigateUp()
            } catch (e: Exception) {
                ProfileEditTracker.trackEdit("income", false)
                ErrorReporter.showError(requireContext(), e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // GONE frees the layout space, while INVISIBLE below only hides ivTitle and keeps its
            // space.
            this.registerTitleBar.ivRegisterTitle.visibility = View.GONE
            tvTitle.text = "孩子的月收入?"
            this.registerTitleBar.ivTitle.setImageResource(R.drawable.ic_register_text_income)
            this.registerTitleBar.ivTitle.visibility = View.INVISIBLE
        }
    }

    companion object {
        /**
         * Bundle.getInt returns 0 when the key is absent, so only a null bundle gives null.
         */
        fun parseResult(bundle: Bundle?): Int? = bundle?.getInt("income_result")
    }
}
