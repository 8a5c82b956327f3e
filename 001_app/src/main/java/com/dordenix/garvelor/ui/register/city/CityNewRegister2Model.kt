/*
 * Drives the city step of registration: refreshCityData loads one province's cities into uiState,
 * selectedLocationState holds the chosen city on its own, and uiStateFlow combines the two so only
 * the CityItem whose id matches the selection has isCurrentCity set. The init block seeds that
 * selection from the saved register info, so an earlier city is marked once the list arrives.
 * getRegisterInfo and saveCity hand straight through to the repository.
 */
package com.dordenix.garvelor.ui.register.city

import android.graphics.Color
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.data.repository.LoginRegisterRepository
import app.register.RegisterInfo

import com.dordenix.garvelor.data.location.SelectCity
import com.dordenix.garvelor.data.sys.response.LocationResponse
import com.dordenix.garvelor.ui.register.city.CityNewRegisterModel.CityListItem
import com.dordenix.garvelor.ui.register.city.CityNewRegisterModel.CityUiState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import app.error.ErrorReporter
import utils.SpanTextBuilder
@StabilityInferred(parameters = 0)
class CityNewRegister2Model(
    private val repository: LoginRegisterRepository,
) : ViewModel() {

    // 当前选中的城市
    val selectedLocationState = MutableStateFlow<LocationResponse?>(null)

    /**
     * Holds the fetched list with every isCurrentCity false; selection changes reach the UI
     * through the combine below, so picking a city never refetches.
     */
    private val uiState = MutableStateFlow<CityUiState>(CityUiState.LoadingState)

    // 合并选中状态到 UI 状态
    val uiStateFlow: Flow<CityUiState> = combine(selectedLocationState, uiState) { selected, state ->
        if (state is CityNewRegisterModel.CityUiState.CityData) {
            // Example: selection id 5 and items Title, city 4, city 5 (all false) give Title, city
            // 4 unchanged, and city 5 copied with isCurrentCity true.
            val updatedList = state.provinceList.map { item ->
                if (item is CityNewRegisterModel.CityListItem.CityItem) {
                    // With no selection the left side is null, so no city matches.
                    val isSelected = selected?.id == item.cityResponse.id
                    if (isSelected != item.isCurrentCity) { // 避免不必要的替换
                        item.copy(isCurrentCity = isSelected)
                    } else {
                        item
                    }
                } else {
                    item
                }
            }
            state.copy(provinceList = updatedList)
        } else {
            state
        }
    }

    init {

        viewModelScope.launch {
            val registInfo = repository.getRegisterInfo()
            val presentCityId = registInfo.presentCityId
            // Zero means no city saved yet; the seeded entry uses level 3, the same level
            // refreshCityData requests for cities.
            if (presentCityId != 0) {
                selectedLocationState.value = LocationResponse(
                    id = presentCityId.toLong(),
                    name = registInfo.presentCityName ?: "",
                    level = 3
                )
            }

        }
    }

    suspend fun getRegisterInfo(): RegisterInfo {
        return repository.getRegisterInfo()
    }

    fun refreshCityData(province: LocationResponse) {

        // Set before launching so the UI shows loading at once and drops the previous province's
        // list.
        uiState.value = CityUiState.LoadingState

        viewModelScope.launch {

            try {

                val cityListData = repository.getLocations(3, province.id).data

                val data = mutableListOf<CityListItem>()

                // An empty result still yields CityData, with an empty list and no title.
                if (cityListData.isNotEmpty()) {

                    val title = SpanTextBuilder()
                        .append(province.name)
                        .setForegroundColor(Color.parseColor("#FF4E56"))
                        .append(" 所属地市")
                        .create()

                    data.add(CityListItem.Title(title))

                    val list = cityListData.map {
                        CityListItem.CityItem(cityResponse = it, isCurrentCity = false)
                    }

                    data.addAll(list)
                }

                uiState.value = CityUiState.CityData(data)

            } catch (e: Exception) {

                ErrorReporter.report(e)
                // An exception thrown by the fetch or the mapping is reported and leaves the
                // screen in ErrorState.
                uiState.value = CityUiState.ErrorState
            }
        }
    }

    suspend fun saveCity(city: SelectCity) {
        repository.saveCity(city)
    }
}
