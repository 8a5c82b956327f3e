/*
 * Reads user info and stores an age value through the login-register repository, with no logic in
 * between.
 */
package com.dordenix.garvelor.ui.register.age

import androidx.lifecycle.ViewModel
import app.data.repository.LoginRegisterRepository
class AgeRegisterViewModel(
    private val loginRegisterRepository: LoginRegisterRepository
) : ViewModel() {

    suspend fun fetchUserInfo() = loginRegisterRepository.getUserInfo()

    /**
     * The Long age is passed on unchanged and unchecked.
     */
    suspend fun updateAge(age: Long) {
        loginRegisterRepository.updateAge(age)
    }
}
