/*
 * Records a photo-click analytics event for the contact list. It then opens the child's photo
 * detail screen, passing the fragment's tracking parameters as they are.
 */
package com.dordenix.garvelor.ui.feed.list

import analytics.EventTracker
import androidx.navigation.fragment.findNavController
import app.child.Child
import app.ext.navigateSafely
import app.res.NavActions

internal class PhotoClickCoroutine(val fragment: RalviNiaFragment, val child: Child) {
    operator fun invoke() {
        // isLocked is always sent as false, whatever the child.
        EventTracker.track(
            "photoClick",
            "isLocked" to false,
            "viewFromString" to "wantContactList"
        )
        fragment.findNavController().navigateSafely(
            NavActions.photoDetail(
                child.childId,
                0,
                fragment.callTrackParam
            )
        )
    }
}
