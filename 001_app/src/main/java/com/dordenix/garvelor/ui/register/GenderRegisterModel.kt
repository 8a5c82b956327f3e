/*
 * Reads user info and stores a gender value through the login-register repository, adding no logic
 * of its own.
 */
package com.dordenix.garvelor.ui.register

import androidx.lifecycle.ViewModel
import app.data.repository.LoginRegisterRepository
class GenderRegisterModel(
    private val loginRegisterRepository: LoginRegisterRepository
) : ViewModel() {
    suspend fun fetchUserInfo() = loginRegisterRepository.getUserInfo()

    /**
     * The Int is passed on unchanged, with no range check here.
     */
    suspend fun updateGender(gender : Int){
        loginRegisterRepository.updateGender(gender)
    }
}
