package yg

import app.city.City

/** A host of the city picker: whether only a province is picked, the city shown first, and the city picked. */
interface CitySelectionListener {
    fun isSelectionLimited(): Boolean
    suspend fun getSelectedCity(): City?
    fun onCitySelected(city: City)
}
