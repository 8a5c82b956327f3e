/*
 * A view model that passes calls straight to UserRepository. getProfileFlow exposes the current
 * user, which may be null. updateHeight suspends for the length of the repository call.
 */
package com.dordenix.garvelor.ui.profile.edit

import androidx.lifecycle.ViewModel
import app.profile.SelfChild as UserProfile
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.data.repository.UserRepository

class ProfileEditHeightViewModel @Inject constructor(private val userRepository: UserRepository) : ViewModel() {
    fun getProfileFlow(): Flow<UserProfile?> {
        return userRepository.getCurrentUserFlow()
    }
    suspend fun updateHeight(id: Long, h: Int) {
        userRepository.updateHeight(id, h)
    }
}
