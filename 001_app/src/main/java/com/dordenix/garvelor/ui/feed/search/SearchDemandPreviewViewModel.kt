/*
 * Passes the repository's profile stream straight through as a property, with no transformation or
 * state of its own.
 */
package com.dordenix.garvelor.ui.feed.search

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import app.profile.SelfChild as ProfileDetail
import app.data.repository.UserRepository

class SearchDemandPreviewViewModel(
    userRepository: UserRepository
) : ViewModel() {
    /**
     * observeProfile() is called once at construction, and collectors must handle null values.
     */
    val userFlow: Flow<ProfileDetail?> = userRepository.observeProfile()
}
