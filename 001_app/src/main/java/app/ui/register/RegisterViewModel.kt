/*
 * Passes register-info submits and reads to the login-register repository. Each call suspends
 * until the repository returns, and no state is kept here.
 */
package app.ui.register

import androidx.lifecycle.ViewModel
import app.data.repository.LoginRegisterRepository
import app.register.RegisterInfo

class RegisterViewModel(
    private val loginRegisterRepository: LoginRegisterRepository,
) : ViewModel() {
    suspend fun submitInfo(registerInfo: RegisterInfo) {
        loginRegisterRepository.submitRegisterInfo(registerInfo)
    }

    suspend fun fetchStatus(): RegisterInfo {
        return loginRegisterRepository.fetchRegisterInfo()
    }
}
