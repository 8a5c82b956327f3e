/*
 * Loads the profile summary once while recording its id, which saveSummary needs, so getSummary
 * must be called first.
 */
package com.dordenix.garvelor.ui.profile.edit

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

class ProfileEditSummaryViewModel(
    private val repository: UserRepository
) : ViewModel() {
    private var profileId = 0L
    suspend fun getSummary() =
        repository.observeProfile().onEach { profileId = it?.id ?: 0L }.first()?.info
    suspend fun saveSummary(summary: String) {
        // Zero means no profile was loaded yet or the profile was null, so nothing is saved.
        if (profileId == 0L) return
        repository.updateChildInfo(profileId, summary.trim())
    }
}
