/*
 * A view model that loads the user's register info and forwards a selected integer to the
 * repository's updateHeight call.
 */
package app.profile.select

import androidx.lifecycle.ViewModel
import app.data.repository.LoginRegisterRepository
import app.register.RegisterInfo

class RegisterViewModel(
    private val repository: LoginRegisterRepository
) : ViewModel() {
    suspend fun fetchUserInfo(): RegisterInfo {
        return repository.getUserInfo()
    }

    suspend fun selectAge(age: Int) {
        repository.updateHeight(age)
    }
}
