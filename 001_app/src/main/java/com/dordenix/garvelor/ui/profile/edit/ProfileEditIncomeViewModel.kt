package com.dordenix.garvelor.ui.profile.edit

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

/**
 * Reads the child's profile and saves this field through the UserRepository.
 */
class ProfileEditIncomeViewModel(
    private val userRepository: UserRepository
) : ViewModel() {
    fun profileFlow() = userRepository.getProfileFlow()

    suspend fun saveIncome(childId: Long, income: Int) = userRepository.updateChildIncome(childId, income)
}
