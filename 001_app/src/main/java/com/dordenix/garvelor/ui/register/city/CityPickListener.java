/*
 * Callback that receives the CityItem chosen from the city register list.
 */
package com.dordenix.garvelor.ui.register.city;

public interface CityPickListener {
    void onCityPicked(CityNewRegisterModel.CityListItem.CityItem city);
}
