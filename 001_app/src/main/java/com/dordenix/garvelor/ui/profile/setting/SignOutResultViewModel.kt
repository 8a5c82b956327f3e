/*
 * Returns the sign-out time from the first parent info, or 0 if none is emitted or it is null.
 */
package com.dordenix.garvelor.ui.profile.setting

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.firstOrNull

class SignOutResultViewModel(
    private val userRepository: UserRepository,
) : ViewModel() {
    suspend fun signOutTime(): Long = userRepository.parentInfoFlow()
        .firstOrNull()?.signOutTime ?: 0
}
