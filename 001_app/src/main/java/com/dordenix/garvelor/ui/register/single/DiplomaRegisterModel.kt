/*
 * Forwards diploma registration reads and diploma status updates straight to the login-register
 * repository, with no state or error handling of its own.
 */
package com.dordenix.garvelor.ui.register.single

import androidx.lifecycle.ViewModel
import app.data.repository.LoginRegisterRepository
class DiplomaRegisterModel(
    private val loginRegisterRepository: LoginRegisterRepository,
) : ViewModel() {

    suspend fun fetchRegisterInfo() = loginRegisterRepository.getRegisterInfo()

    suspend fun updateDiplomaStatus(status: Int) {
        loginRegisterRepository.updateDiploma(status)
    }
}
