/*
 * Exposes the user's profile as a nullable flow taken straight from the repository, without any
 * mapping.
 */
package com.dordenix.garvelor.ui.profile.promise

import androidx.lifecycle.ViewModel
import app.profile.SelfChild as UserInfo
import kotlinx.coroutines.flow.Flow
import app.data.repository.UserRepository

class AuthenticationListViewModel(
    userRepository: UserRepository
) : ViewModel() {
    val userInfo: Flow<UserInfo?> = userRepository.observeProfile()
}
