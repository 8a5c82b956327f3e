/*
 * Returns the first user name the repository flow emits, which may be null, by suspending until it
 * arrives.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.first
import app.data.repository.UserRepository

class PayErrorViewModel(
    private val userRepository: UserRepository,
) : ViewModel() {
    suspend fun getUserName(): String? {
        return userRepository.observeUserName().first()
    }
}
