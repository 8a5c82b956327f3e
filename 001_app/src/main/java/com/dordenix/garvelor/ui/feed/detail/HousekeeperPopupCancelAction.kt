/*
 * Handles the housekeeper popup being declined by logging result false and then navigating up from
 * the fragment.
 */
package com.dordenix.garvelor.ui.feed.detail

import analytics.AnalyticsTracker
import androidx.navigation.fragment.findNavController

private class HousekeeperPopupCancelAction(
    private val fragment: ChildDetailFragment
) {
    fun onCancel(value: Int) {
        AnalyticsTracker.logEventWithParam(
            "cardDetailHouseKeeperPopup",
            Pair("result", false)
        )
        fragment.findNavController().navigateUp()
    }
}
