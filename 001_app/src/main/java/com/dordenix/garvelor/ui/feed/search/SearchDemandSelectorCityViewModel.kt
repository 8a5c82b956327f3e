/*
 * Turns each user emitted by the repository, after the z step, into a city name looked up by a
 * code chosen from the user's gender.
 */
package com.dordenix.garvelor.ui.feed.search

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import e9.z
import j4.UserInfo
import p6.CityLookup

class SearchDemandSelectorCityViewModel(private val userRepository: UserRepository) : ViewModel() {

    val cityNames: Flow<String> = userInfoFlow()
        .z()
        .map { it.gender }
        .map { if (it == 1) 2 else 1 }
        .map { CityLookup.cityName(it) }

    fun userInfoFlow(): Flow<UserInfo> = userRepository.observeUserInfo()
}
