/*
 * Asks the fragment's view model for the child profile paired with its contact info, which may be
 * null.
 */
package com.dordenix.garvelor.ui.feed.detail

import contact.ContactInfo
import profile.ChildProfile

internal class CallTrackPairCoroutine(
    private val fragment: ChildDetailFragment
) {
    suspend fun run(): Pair<ChildProfile, ContactInfo?> {
        return ChildDetailFragment.getViewModelOf(fragment).hasBindWechat()
    }
}
