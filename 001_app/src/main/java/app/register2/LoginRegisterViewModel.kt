/*
 * Lets a login or register screen read register info and request a verification code, with
 * repository errors left to the caller.
 */
package app.register2

import androidx.lifecycle.ViewModel
import app.data.repository.LoginRegisterRepository
import app.register.RegisterInfo

class LoginRegisterViewModel(
    private val loginRegisterRepository: LoginRegisterRepository

) : ViewModel() {

    suspend fun fetchLoginInfo(): RegisterInfo =
        loginRegisterRepository.getRegisterInfo()

    suspend fun sendVerifyCode(code: Int){
        loginRegisterRepository.sendVerifyCode(code)
    }

}
