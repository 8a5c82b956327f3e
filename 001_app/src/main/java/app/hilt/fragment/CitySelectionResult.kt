package app.hilt.fragment

import com.dordenix.garvelor.data.location.SelectCity

/**
 * The cities a city picker's host loads: the present, registered and hometown city of the
 * profile, and the present city the caller passed in (search conditions only).
 */
data class CitySelectionResult(
    val city: SelectCity?,
    val registerCity: SelectCity?,
    val hometownCity: SelectCity?,
    val presentCity: SelectCity? = null
)
