/*
 * Suspends until the user repository emits a non-null user, then returns that first one, skipping
 * any null emissions before it.
 */
package com.dordenix.garvelor.ui.feed.search

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.profile.UserWithChildren as UserInfo

class SearchDemandRangeSelectorViewModel(private val userRepository: UserRepository) : ViewModel() {

    suspend fun loadUserInfo(): UserInfo {
        return userRepository.observeUserInfo().filterNotNull().first()
    }
}
