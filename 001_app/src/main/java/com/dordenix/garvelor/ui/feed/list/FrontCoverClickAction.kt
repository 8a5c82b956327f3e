/*
 * Handles a tap on a child's front cover: it logs an unlocked photo click for the first-recommend
 * view, then opens the photo detail screen with the child's id and the fragment's tracking data.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.navigation.fragment.findNavController
import app.child.Child
import analytics.EventTracker
import app.ext.navigateWithForwardAnim
import app.res.NavActions

class FrontCoverClickAction(
    private val fragment: SupremeFirstRecommendFragment,
    private val child: Child,
) {
    operator fun invoke() {
        EventTracker.track(
            "photoClick",
            "isLocked" to false,
            "viewFromString" to "firstRecommend"
        )
        fragment.findNavController().navigateWithForwardAnim(
            NavActions.photoDetail(
                child.childId,
                0,
                fragment.trackParam
            )
        )
    }
}
