/*
 * Exposes a suspending activate call that simply forwards to the user repository's activation.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

class CardActivationDialogViewModel(val userRepository: UserRepository) : ViewModel() {
    suspend fun activate() {
        userRepository.activationUser()
    }


}
