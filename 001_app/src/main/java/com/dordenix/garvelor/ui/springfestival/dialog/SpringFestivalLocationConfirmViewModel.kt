/*
 * Reads the user's face-auth info as the location to show, and writes its second city and province
 * back as the spring festival child location.
 */
package com.dordenix.garvelor.ui.springfestival.dialog

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import app.data.repository.UserRepository
import app.profile.SelfChild as FaceAuthInfo

class SpringFestivalLocationConfirmViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    val locationFlow: Flow<FaceAuthInfo?>
        get() = userRepository.faceAuthInfoFlow()

    suspend fun updateSpringFestivalChildLocation() {
        // A missing info record, city name or province name returns without writing or throwing,
        // so the fragment still reports 0.
        val faceAuthInfo = userRepository.faceAuthInfoFlow().first() ?: return
        val cityName = faceAuthInfo.secondCityName ?: return
        val provinceName = faceAuthInfo.secondProvinceName ?: return
        // Both codes and names are passed, plus the constant 1.
        userRepository.updateSpringFestivalChildLocation(
            faceAuthInfo.secondCity,
            cityName,
            faceAuthInfo.secondProvince,
            provinceName,
            1
        )
    }
}
