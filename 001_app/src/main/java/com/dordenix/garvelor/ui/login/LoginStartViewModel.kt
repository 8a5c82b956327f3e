/*
 * Starts the repository preload in viewModelScope when the view model is built, so it is cancelled
 * once the view model is cleared.
 */
package com.dordenix.garvelor.ui.login

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.LoginRegisterRepository
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class LoginStartViewModel(
    private val loginRegisterRepository: LoginRegisterRepository
) : ViewModel() {
    var agreed = true
    init {
        // Launched from init, so the preload runs again for each new instance.
        viewModelScope.launch {
            loginRegisterRepository.preload()
        }
    }

}
