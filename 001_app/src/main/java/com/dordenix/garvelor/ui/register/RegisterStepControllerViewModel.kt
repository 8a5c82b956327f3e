/*
 * Reads the user info held by the login-register repository and saves a whole RegisterInfo back
 * through it.
 */
package com.dordenix.garvelor.ui.register

import androidx.lifecycle.ViewModel
import app.register.RegisterInfo as UserInfo
import app.data.repository.LoginRegisterRepository
/**
 * 注册流程的逻辑
 */
class RegisterStepControllerViewModel(
    private val loginRegisterRepository: LoginRegisterRepository,
) : ViewModel() {
    suspend fun fetchUserInfo() = loginRegisterRepository.getUserInfo()

    /**
     * The object is passed through as is, with no checks.
     */
    suspend fun saveUserInfo(userInfo: UserInfo) {
        loginRegisterRepository.saveUserInfo(userInfo)
    }
}
