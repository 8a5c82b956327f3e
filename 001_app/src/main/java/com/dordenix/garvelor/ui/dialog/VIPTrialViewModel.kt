/*
 * Gives the trial dialog a single snapshot of the stored user from the repository's stream.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.profile.UserWithChildren as UserInfo
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.firstOrNull
import javax.inject.Inject

@HiltViewModel
class VIPTrialViewModel @Inject constructor(private val userRepository: UserRepository): ViewModel() {
    /**
     * Suspends until the stream emits once and returns that value, or null if the stream completes
     * without emitting.
     */
    suspend fun loadUserInfo(): UserInfo? {
        return userRepository.observeUserInfo().firstOrNull()
    }
}
