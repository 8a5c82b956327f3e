/*
 * Groups LocationResponse entries into a hot list and named regions, each region with its own
 * location list.
 */
package app.config.remote

import app.db.migration.DataModel
import com.dordenix.garvelor.data.sys.response.LocationResponse

data class RegisterCityResponse(
    val hotList: List<LocationResponse>,
    val regionList: List<RegisterLocationRegion>,
) : DataModel {

    data class RegisterLocationRegion(
        val regionName: String,
        val locationList: List<LocationResponse>,
    ) : DataModel
}
