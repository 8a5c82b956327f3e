package com.dordenix.garvelor.ui.profile.edit

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

/**
 * Reads the child's profile and saves this field through the UserRepository.
 */
class ProfileEditDiplomaViewModel(
    private val userRepository: UserRepository
) : ViewModel() {
    fun getCurrentUserItem() = userRepository.getProfileFlow()

    suspend fun setDiploma(childId: Long, diploma: Int) = userRepository.updateChildDiploma(childId, diploma)
}
