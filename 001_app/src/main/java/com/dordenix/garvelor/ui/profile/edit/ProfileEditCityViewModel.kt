/*
 * Reads the user and profile as flows for a city edit screen, and writes the present, register and
 * hometown locations through UserRepository. Each write wraps its inputs in a SelectCity. The
 * province-only updates fill in city id 0 and no city name.
 */
package com.dordenix.garvelor.ui.profile.edit

import androidx.lifecycle.ViewModel
import com.dordenix.garvelor.data.child.response.UpdatePresentCityPayInfo
import com.dordenix.garvelor.data.location.SelectCity
import app.data.repository.ChildRepository
import app.data.repository.UserRepository

class ProfileEditCityViewModel(
    private val userRepository: UserRepository,
    private val childRepository: ChildRepository
) : ViewModel() {

    /**
     * This is a getter, so each read calls observeUserInfo again rather than keeping one flow.
     */
    val userFlow get() = userRepository.observeUserInfo()

    suspend fun refreshSelf() {
        // Failures are caught and dropped, so a failed refresh still returns normally.
        runCatching { userRepository.refreshSelfInfo() }
    }

    suspend fun updatePresentCity(userId: Long, city: SelectCity) {
        userRepository.updatePresentCity(city)
    }

    /**
     * Makes the same repository call as updateCityPay but returns its result, which may be null.
     */
    suspend fun fetchPresentCityPayInfo(city: SelectCity): UpdatePresentCityPayInfo? =
        userRepository.updateChildPresentCityAndProvince(city)

    suspend fun updateCityPay(userId: Long, city: SelectCity) {
        userRepository.updateChildPresentCityAndProvince(city)
    }

    fun getCurrentUserItem() = userRepository.observeProfile()

    suspend fun updateCity(userId: Long, cityId: Int, cityName: String, provinceId: Int, provinceName: String) {
        userRepository.updatePresentCity(SelectCity(provinceId, provinceName, cityId, cityName))
    }

    suspend fun updateRegisterProvince(userId: Long, provinceId: Int, provinceName: String) {
        userRepository.updateChildRegisterProvince(SelectCity(provinceId, provinceName, 0, null))
    }

    suspend fun updateHometownProvince(userId: Long, provinceId: Int, provinceName: String) {
        userRepository.updateChildHometownProvince(SelectCity(provinceId, provinceName, 0, null))
    }
}
