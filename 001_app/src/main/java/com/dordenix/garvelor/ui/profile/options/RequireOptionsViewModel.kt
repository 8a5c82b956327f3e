/*
 * Reads the current profile once and forwards each option edit to a single UserRepository update.
 * Several save methods take two arguments but forward only one of them. saveOptionByValue drops
 * id, and saveOptionFlag, Tag, Group and Weight pass only the second value.
 * saveOptionByIdAndValue, Range, Level and Score pass both.
 */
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
     * first() suspends until the profile flow emits and returns that single value.
     */
    suspend fun getUserProfile() = userRepository.userProfileFlow().first()

    suspend fun saveOptionByIdAndValue(id: Long, value: Int) =
        userRepository.updateChildReligion(id, value)

    /**
     * id is accepted for a matching signature, but only value reaches updateChildHouse.
     */
    suspend fun saveOptionByValue(id: Long, value: Int) = userRepository.updateChildHouse(value)


    suspend fun saveOptionMode(value: Int) = userRepository.updateChildCar(value)
    suspend fun saveOptionRange(minReq: Long, maxReq: Int) = userRepository.updateChildBodyType(minReq,maxReq)
    suspend fun saveOptionFlag(minReq: Long, maxReq: Int) = userRepository.updateChildMarriage(maxReq)
    suspend fun saveOptionLevel(min: Long, max: Int) = userRepository.updateChildIncome(min,max)

    /**
     * min is ignored here and in the next two methods, so only max is stored.
     */
    suspend fun saveOptionTag(min: Long, max: Int) = userRepository.updateChildRelationship(max)
    suspend fun saveOptionGroup(min: Long, max: Int) = userRepository.updateChildCpDiploma(max)
    suspend fun saveOptionWeight(min: Long, max: Int) = userRepository.updateChildMarriageWill(max)

    suspend fun saveOptionScore(minReq: Long, maxReq: Int) =
        userRepository.updateChildDiploma(minReq, maxReq)
}
