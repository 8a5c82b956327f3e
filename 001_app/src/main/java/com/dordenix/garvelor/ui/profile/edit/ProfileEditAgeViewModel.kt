/*
 * Passes current-user reads and birthday writes straight to UserRepository; updateAge's age is an
 * epoch-millisecond birthday.
 */
package com.dordenix.garvelor.ui.profile.edit

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

class ProfileEditAgeViewModel(private val userRepository: UserRepository) : ViewModel() {
    fun getUserFlow() = userRepository.getCurrentUserFlow()
    suspend fun updateAge(id: Long, age: Long) {
        userRepository.updateBirthday(id, age)
    }
}
