/*
 * A thin view model that passes user-info reads and a timestamp update through to the login and
 * register repository.
 */
package app.profile.select

import androidx.lifecycle.ViewModel
import app.data.repository.LoginRegisterRepository
import app.register.RegisterInfo

class LoginViewModel(
    private val repository: LoginRegisterRepository
) : ViewModel() {
    suspend fun fetchUserInfo(): RegisterInfo = repository.getUserInfo()
    suspend fun updateTimestamp(timestamp: Long) {
        repository.updateAge(timestamp)
    }
}
