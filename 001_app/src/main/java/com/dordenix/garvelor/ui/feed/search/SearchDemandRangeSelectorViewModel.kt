package com.dordenix.garvelor.ui.feed.search

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import e9.C
import j4.UserInfo

class SearchDemandRangeSelectorViewModel(private val userRepository: UserRepository) : ViewModel() {

    /**
     * Suspending call; the result is taken from the observeUserInfo() flow.
     */
    suspend fun loadUserInfo(): UserInfo {
        return userRepository.observeUserInfo().C()
    }
}
