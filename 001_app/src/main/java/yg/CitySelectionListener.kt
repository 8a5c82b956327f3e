package yg

import app.city.City
import app.hilt.fragment.CitySelectionRepository
import app.hilt.fragment.CitySelectionResult
import com.dordenix.garvelor.data.location.SelectCity

/**
 * A host of the city picker (CitySelectFragment) that works on City: whether only a province is
 * picked, the city shown first, and the city picked. The picker's host calls are answered from these.
 */
interface CitySelectionListener : CitySelectionRepository {
    fun isSelectionLimited(): Boolean
    suspend fun getSelectedCity(): City?
    fun onCitySelected(city: City)

    override fun isSelectionPending(): Boolean = isSelectionLimited()

    override suspend fun fetchSelectedCity(): SelectCity? =
        getSelectedCity()?.let { SelectCity(it.province?.id ?: 0, it.province?.name, it.id, it.name) }

    override suspend fun loadSelectedCity(): CitySelectionResult = CitySelectionResult(fetchSelectedCity(), null, null)

    override fun saveSelectedCity(city: SelectCity) =
        onCitySelected(City(city.cityId, name = city.cityName, province = City(city.provinceId, name = city.provinceName)))
}
