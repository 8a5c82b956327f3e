/*
 * Calls the repository's user activation from a suspending function for the sign-out relieve
 * screen.
 */
package com.dordenix.garvelor.ui.profile.setting

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

class SignOutRelieveViewModel(
    private val userRepository: UserRepository,
) : ViewModel() {
    suspend fun relieve() {
        userRepository.activationUser()
    }
}
