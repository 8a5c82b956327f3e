package com.dordenix.garvelor.ui.profile.setting

import androidx.lifecycle.ViewModel
import d4.UserRepository

class HideChildCardViewModel(
    private val repository: UserRepository,
) : ViewModel() {
    /**
     * Suspends until the repository call returns; failures reach the caller.
     */
    suspend fun hideChildCard() {
        repository.hideChildCard()
    }
}
