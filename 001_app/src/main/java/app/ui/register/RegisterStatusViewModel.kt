/*
 * A thin view model that passes status writes and register-info reads to the login-register
 * repository, with no state or logic of its own.
 */
package app.ui.register

import androidx.lifecycle.ViewModel
import app.data.repository.LoginRegisterRepository
import app.register.RegisterInfo

class RegisterStatusViewModel(
    private val loginRegisterRepository: LoginRegisterRepository,
) : ViewModel() {

    suspend fun setStatus(status: Int) {
        loginRegisterRepository.setRegisterStatus(status)
    }

    suspend fun fetchStatus(): RegisterInfo {
        return loginRegisterRepository.fetchRegisterInfo()
    }
}
