/*
 * Edits the diploma value of the current user's profile from a list of options. getSelectId reads
 * the current user once to preselect the stored value. setSelected saves the choice through the
 * view model and tracks the outcome under "education". It then returns the id under
 * "diploma_result" and navigates up. Any failure is tracked and passed to ErrorReporter instead.
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dordenix.garvelor.R
import app.base.core.ui.profile.edit.ProfileEditOptionFragment
import app.base.core.ui.profile.edit.ProfileEditTracker
import app.error.ErrorReporter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ProfileEditDiplomaFragment : ProfileEditOptionFragment() {

    private val viewModel by viewModels<ProfileEditDiplomaViewModel>()

    override suspend fun getSelectId(): Int {
        // Returns -1 as "nothing selected" when no user item or diploma value is available.
        return viewModel.getCurrentUserItem().first()?.diploma ?: -1
    }

    override fun setSelected(selectedId: Int) {
        lifecycleScope.launch {
            try {
                // Falls back to user id 0 when no user item is emitted.
                val userId = viewModel.getCurrentUserItem().first()?.id ?: 0L
                viewModel.setDiploma(userId, selectedId)
                // Success is tracked only after setDiploma returns without throwing.
                ProfileEditTracker.reportResult("education", success = true)
                setFragmentResult(
                    "diploma_result",
                    bundleOf(
                        "diploma_result" to selectedId
                    )
                )
                findNavController().navigateUp()
            } catch (ex: Exception) {
                ProfileEditTracker.reportResult("education", success = false)
                ErrorReporter.handleError(requireContext(), ex)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb?.let {
            it.registerTitleBar.ivRegisterTitle.isGone = true
            it.tvTitle.text = "孩子的学历?"
            it.registerTitleBar.ivTitle.setImageResource(R.drawable.ic_register_text_diploma)
            // isInvisible keeps the image's space in the layout, unlike the isGone used for
            // ivRegisterTitle.
            it.registerTitleBar.ivTitle.isInvisible = true
        }
    }
}
