package com.dordenix.garvelor.ui.profile.options

import androidx.lifecycle.ViewModel
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.first

class RequireOptionsViewModel(
    private val userRepository: UserRepository,
    private val sysRepository: SysRepository
) : ViewModel() {

    /**
     * Suspends until the profile flow emits and keeps only that first value. Throws
     * NoSuchElementException if the flow completes without emitting.
     */
    suspend fun getUserProfile() = userRepository.userProfileFlow().first()

    suspend fun saveOptionByIdAndValue(id: Long, value: Int) =
        userRepository.saveOptionByIdAndValue(id, value)

    suspend fun saveOptionByValue(id: Long, value: Int) = userRepository.saveOptionByValue(value)


    suspend fun saveOptionMode(value: Int) = userRepository.saveOptionMode(value)
    /**
     * Both bounds pass through unchanged and in order. The minimum is a Long while the maximum is
     * an Int.
     */
    suspend fun saveOptionRange(minReq: Long, maxReq: Int) = userRepository.saveOptionRange(minReq,maxReq)
    suspend fun saveOptionFlag(minReq: Long, maxReq: Int) = userRepository.saveOptionFlag(maxReq)
    suspend fun saveOptionLevel(min: Long, max: Int) = userRepository.saveOptionLevel(min,max)

    suspend fun saveOptionTag(min: Long, max: Int) = userRepository.saveOptionTag(max)
    suspend fun saveOptionGroup(min: Long, max: Int) = userRepository.saveOptionGroup(max)
    suspend fun saveOptionWeight(min: Long, max: Int) = userRepository.saveOptionWeight(max)

    /**
     * Both bounds are forwarded in the same order as saveOptionRange.
     */
    suspend fun saveOptionScore(minReq: Long, maxReq: Int) =
        userRepository.saveOptionScore(minReq, maxReq)
}
