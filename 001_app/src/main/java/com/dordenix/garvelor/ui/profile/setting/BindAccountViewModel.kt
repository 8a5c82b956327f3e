/*
 * Exposes the current user's parent as a flow; it emits null whenever the user is null.
 */
package com.dordenix.garvelor.ui.profile.setting

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.map

class BindAccountViewModel(
    private val userRepository: UserRepository,
) : ViewModel() {
    fun getParent() = userRepository.userFlow().map { it?.parent }
}
