/*
 * Reads user info and stores a height value through the login-register repository, with no logic
 * in between.
 */
package com.dordenix.garvelor.ui.register.age

import androidx.lifecycle.ViewModel
import app.data.repository.LoginRegisterRepository
class HeightRegisterViewModel(
    private val loginRegisterRepository: LoginRegisterRepository
) : ViewModel() {

    suspend fun fetchUserInfo() = loginRegisterRepository.getUserInfo()

    /**
     * The Int height is passed on unchanged and unchecked.
     */
    suspend fun updateHeight(height: Int) {
        loginRegisterRepository.updateHeight(height)
    }

}
