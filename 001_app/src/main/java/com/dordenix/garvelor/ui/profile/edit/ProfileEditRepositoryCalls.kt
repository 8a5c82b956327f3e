package com.dordenix.garvelor.ui.profile.edit

import app.data.repository.UserRepository
import app.profile.SelfChild
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/*
 * The profile edit screens' calls on UserRepository, on its own user flow and child-field updates:
 * each update goes to the server first, then the stored user is refreshed from it.
 */

/** The signed-in parent's child profile, or null before one is stored. */
internal fun UserRepository.getCurrentUserFlow(): Flow<SelfChild?> = user.map { it?.childList?.firstOrNull() }

internal fun UserRepository.getProfileFlow(): Flow<SelfChild?> = getCurrentUserFlow()

internal fun UserRepository.getUserFlow(): Flow<SelfChild?> = getCurrentUserFlow()

internal suspend fun UserRepository.updateBirthday(childId: Long, birthday: Long) {
    updateChildField(childId, "birthday" to birthday.toString())
    refreshUser()
}

internal suspend fun UserRepository.updateGender(childId: Long, gender: Int) {
    updateChildField(childId, "gender" to gender.toString())
    refreshUser()
}

internal suspend fun UserRepository.updateHeight(childId: Long, height: Int) {
    updateChildHeight(childId, height)
    refreshUser()
}
