/*
 * Loads the nickname once and hands edited names to the repository.
 */
package com.dordenix.garvelor.ui.profile.edit

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.first

class ProfileEditNameViewModel(
    private val repository: UserRepository,
) : ViewModel() {
    /**
     * Reads only the first emission; null when the user or its parent is missing.
     */
    suspend fun getName() = repository.observeUser().first()?.parent?.nickname
    suspend fun saveName(name: String) = repository.updateName(name)
}
