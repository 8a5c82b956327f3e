/*
 * Hides the user through the repository; callers need a coroutine because it suspends.
 */
package com.dordenix.garvelor.ui.profile.setting

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

class HideChildCardViewModel(
    private val repository: UserRepository,
) : ViewModel() {
    suspend fun hideChildCard() {
        repository.hideUser()
    }
}
