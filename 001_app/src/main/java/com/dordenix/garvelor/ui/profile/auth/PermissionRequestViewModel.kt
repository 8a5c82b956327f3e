/*
 * Reads the permission text for a caller, using only the first value the repository flow emits, or
 * null if it completes empty.
 */
package com.dordenix.garvelor.ui.profile.auth

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.firstOrNull

class PermissionRequestViewModel(private val userRepository: UserRepository) : ViewModel() {

    suspend fun fetchPermissionText(): String? {
        return userRepository.permissionTextFlow().firstOrNull()
    }
}
