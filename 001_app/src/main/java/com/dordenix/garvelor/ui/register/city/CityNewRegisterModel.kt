package com.dordenix.garvelor.ui.register.city

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordenix.garvelor.data.sys.response.LocationResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.error.ErrorReporter
import app.data.repository.LoginRegisterRepository

/**
 * Loads the registration city list, flattens it into heading and city rows, and marks which city
 * is currently selected. uiState holds the loaded rows, a loading state or an error state, and
 * selectedLocationState holds the picked location. uiStateFlow combines the two so that each city
 * row's isCurrentCity follows the selection. On creation, the selection is restored from a
 * companion field shared across instances, or else from the stored register info, and then the
 * list is fetched. A second coroutine copies each non-null selection back into that companion
 * field.
 */
class CityNewRegisterModel(private val loginRegisterRepository: LoginRegisterRepository) : ViewModel() {
    sealed interface CityUiState {
        data object LoadingState : CityUiState

        data class CityData(val provinceList: List<CityListItem>) : CityUiState {
        }

        data object ErrorState : CityUiState
    }

    /**
     * The key is the diff identity: the heading text, the region name, or the city's name.
     */
    sealed class CityListItem(val key: String) {
        data class Title(val text: CharSequence) : CityListItem(text.toString()) {
        }

        data class LocationTitle(val text: String) : CityListItem(text) {
        }

        data class CityItem(val cityResponse: LocationResponse, val isCurrentCity: Boolean)
            : CityListItem(cityResponse.name)
    }

    private val uiState = MutableStateFlow<CityUiState>(CityUiState.LoadingState)
    val selectedLocationState = MutableStateFlow<LocationResponse?>(null)
    val uiStateFlow = combine(
        selectedLocationState,
        uiState
    ) { selectedLocation, uiState ->
        when (uiState) {
            is CityUiState.CityData -> {
                // Rows whose flag already matches keep the same instance, and only rows whose flag
                // changes are copied. For example, moving the selection from id 3 to id 5 copies
                // just those two rows.
                val newList = uiState.provinceList.map { item ->
                    if (item is CityListItem.CityItem) {
                        val isCurrentCity = selectedLocation?.id == item.cityResponse.id
                        if (isCurrentCity != item.isCurrentCity) {
                            item.copy(isCurrentCity = isCurrentCity)
                        } else {
                            item
                        }
                    } else {
                        item
                    }
                }
                uiState.copy(provinceList = newList)
            }
            else -> {
                uiState
            }
        }
    }

    init {
        viewModelScope.launch {
            if (selectedLocation != null) {
                selectedLocationState.value = selectedLocation
            } else {
                val registerInfo = loginRegisterRepository.fetchRegisterInfo()
                // A presentCityId of 0 leaves the selection null.
                if (registerInfo.presentCityId != 0) {
                    selectedLocationState.value = LocationResponse(
                        registerInfo.presentCityId.toLong(),
                        registerInfo.presentProvinceName,
                        2
                    )
                }
            }
            // The list is fetched after the selection is set. uiStateFlow still re-marks the rows
            // whenever either flow emits, so the order only affects the first emission.
            refreshCityData()
        }
        viewModelScope.launch {
            // The StateFlow starts at null and is skipped, so the companion field keeps its
            // earlier value until a real selection arrives.
            selectedLocationState.collectLatest {
                if (it != null) {
                    selectedLocation = it
                }
            }
        }
    }

    suspend fun refreshCityData() {
        // Shows Loading first. Any exception is reported and leads to ErrorState instead of a partial
        // list.
        uiState.value = CityUiState.LoadingState
        try {
            val response = loginRegisterRepository.fetchCityList()
            val cityListItemList = mutableListOf<CityListItem>()
            // 热门城市
            if (response.hotList.isNotEmpty()) {
                // The hot section comes first under its own heading, and the region sections
                // follow under a second heading.
                cityListItemList.add(CityListItem.Title("热门省份"))
                val hotCityList = response.hotList.map {
                    CityListItem.CityItem(cityResponse = it, isCurrentCity = false)
                }
                cityListItemList.addAll(hotCityList)
            }
            // 大区列表
            if (response.regionList.isNotEmpty()) {
                cityListItemList.add(CityListItem.Title("全部省份"))
                // Each region adds its name row and then its cities. For example, two hot entries
                // and one region with three cities give 1+2+1+1+3 = 8 rows.
                response.regionList.forEach { region ->
                    cityListItemList.add(CityListItem.LocationTitle(region.regionName))
                    val locationList = region.locationList.map { location ->
                        CityListItem.CityItem(cityResponse = location, isCurrentCity = false)
                    }
                    cityListItemList.addAll(locationList)
                }
            }
            uiState.value = CityUiState.CityData(cityListItemList)
        } catch (e: Exception) {
            ErrorReporter.report(e)
            uiState.value = CityUiState.ErrorState
        }
    }

    companion object {
        /**
         * This field lives in the companion, so it outlives this ViewModel and seeds the selection
         * of the next instance created in the same process.
         */
        private var selectedLocation: LocationResponse? = null
    }
}
