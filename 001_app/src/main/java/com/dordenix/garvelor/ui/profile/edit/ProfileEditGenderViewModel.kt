/*
 * Passes the profile stream and gender updates straight through to UserRepository and keeps no
 * state of its own, so all profile reads and writes go through the repository.
 */
package com.dordenix.garvelor.ui.profile.edit

import androidx.lifecycle.ViewModel
import app.profile.SelfChild as UserProfile
import kotlinx.coroutines.flow.Flow
import app.data.repository.UserRepository

class ProfileEditGenderViewModel(
    private val userRepository: UserRepository
) : ViewModel() {
    fun observeProfile(): Flow<UserProfile?> {
        return userRepository.getProfileFlow()
    }

    suspend fun saveGender(userId: Long, gender: Int) {
        userRepository.updateGender(userId, gender)
    }
}
