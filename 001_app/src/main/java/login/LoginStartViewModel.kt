/*
 * Starts the auto-login check in viewModelScope once the view model is created; autoLogin is not
 * read here.
 */
package login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.data.repository.LoginRegisterRepository

class LoginStartViewModel(private val loginRegisterRepository: LoginRegisterRepository) :
    ViewModel() {

    var autoLogin = true
    init {
        // The launched check is cancelled if the view model is cleared first.
        viewModelScope.launch {
            loginRegisterRepository.checkAutoLogin()
        }
    }
}
