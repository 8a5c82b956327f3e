package com.dordenix.garvelor.ui.profile.edit

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

/**
 * Reads the child's profile and saves this field through the UserRepository.
 */
class ProfileEditHouseViewModel(
    private val userRepository: UserRepository
) : ViewModel() {
    fun profileFlow() = userRepository.getProfileFlow()

    suspend fun saveHouse(childId: Long, house: Int) = userRepository.updateChildHouse(house)
}
