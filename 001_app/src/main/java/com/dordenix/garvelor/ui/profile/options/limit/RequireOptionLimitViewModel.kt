/*
 * Reads the current profile once and saves two min/max limit pairs: a Long pair to
 * updateChildCpBirthday and an Int pair to updateChildCpHeight.
 */
package com.dordenix.garvelor.ui.profile.options.limit

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import app.profile.SelfChild as UserInfo
import kotlinx.coroutines.flow.first

class RequireOptionLimitViewModel(private val userRepository: UserRepository) : ViewModel() {

    /**
     * Returns the first value the profile flow emits, which may be null.
     */
    suspend fun getUserProfile(): UserInfo? {
        return userRepository.userProfileFlow().first()
    }

    suspend fun saveLimitRange(min: Long, max: Long) {
        userRepository.updateChildCpBirthday(min, max)
    }

    suspend fun saveLimitCount(min: Int, max: Int) {
        userRepository.updateChildCpHeight(min, max)
    }

}
