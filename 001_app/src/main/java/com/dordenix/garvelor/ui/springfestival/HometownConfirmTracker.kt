/*
 * Sends a "hometownConfirm" analytics event for a first confirm click, adding the spring city name
 * from the fragment's view model when there is one.
 */
package com.dordenix.garvelor.ui.springfestival

import app.data.repository.SensorsAnalytics as AnalyticsTracker

class HometownConfirmTracker(private val fragment: SpringFestivalHomeFragment) {
    suspend fun track() {
        val userSpringCityNameState = fragment.viewModel().userSpringCityName()
        val map = mutableMapOf(
            "clickType" to "confirm",
            "viewFromString" to "firstConfirm"
        )
        // With a null name only the two fixed keys are sent; otherwise the same name fills both
        // hometown keys.
        if (userSpringCityNameState != null) {
            map["defaultSpringHometown"] = userSpringCityNameState
            map["newSpringHometown"] = userSpringCityNameState
        }
        AnalyticsTracker.track("hometownConfirm", map)
    }
}
