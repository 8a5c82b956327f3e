/*
 * Reacts to a list video finishing by asking the fragment's view model to play the end video, then
 * logging an analytics event.
 */
package com.dordenix.garvelor.ui.springfestival

import com.dordenix.garvelor.ui.utilities.ListExoPlayController

import app.data.repository.SensorsAnalytics as AnalyticsTracker

class BlessVideoEndedListener(private val fragment: SpringFestivalHomeFragment) :
    ListExoPlayController.OnEndedListener {
    override fun onEnded() {
        fragment.viewModel().playEndVideo()
        AnalyticsTracker.track("homeBlessVideoPlayFinish")
    }
}
