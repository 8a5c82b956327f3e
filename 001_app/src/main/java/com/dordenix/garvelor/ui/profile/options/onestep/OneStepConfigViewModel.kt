/*
 * Reads the system config and the current profile, and saves four tag lists, each through its own
 * repository update. Nothing is cached in the view model, so each getter queries the repositories
 * again.
 */
package com.dordenix.garvelor.ui.profile.options.onestep

import androidx.lifecycle.ViewModel
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import app.profile.TagItem2 as TagOption
import kotlinx.coroutines.flow.first

class OneStepConfigViewModel(
    private val userRepository: UserRepository,
    private val sysRepository: SysRepository
) :
    ViewModel() {

    suspend fun getOneStepConfig() = sysRepository.getSysConfig()

    /**
     * Takes only the first emission of the profile flow, then stops collecting.
     */
    suspend fun getSelfProfile() = userRepository.userProfileFlow().first()

    /**
     * Calls getSelfProfile again and returns 0 when the profile or its gender is null.
     */
    suspend fun getSelfGender() = getSelfProfile()?.gender ?: 0

    suspend fun saveOneStepOptions(tagList: List<TagOption>) =
        userRepository.updateChildCharacter(tagList)

    suspend fun saveOneStepRequired(tagList: List<TagOption>) =
        userRepository.updateChildCpRequire(tagList)

    suspend fun saveOneStepOptional(tagList: List<TagOption>) =
        userRepository.updateChildFamilyMember(tagList)

    suspend fun saveOneStepDraft(tagList: List<TagOption>) =
        userRepository.updateChildStrengths(tagList)

}
