/*
 * Thin view model that passes both calls straight to LoginRegisterRepository: it reads the stored
 * signup info and saves the chosen city, keeping no state of its own.
 */
package com.dordenix.garvelor.ui.register.city

import androidx.lifecycle.ViewModel
import app.register.RegisterInfo as UserInfo
import com.dordenix.garvelor.data.location.SelectCity
import app.data.repository.LoginRegisterRepository
class CityRegisterModel(
    private val loginRegisterRepository: LoginRegisterRepository
) : ViewModel() {
    suspend fun loadSignupInfo(): UserInfo {
        return loginRegisterRepository.getSignupInfo()
    }

    suspend fun saveSelectedCity(city: SelectCity) {
        loginRegisterRepository.saveCity(city)
    }
}
