/*
 * Builds a handler that navigates to the chat screen for a given user ID through
 * NavigationHelper.navigateSafely.
 */
package com.dordenix.garvelor.ui.feed.detail

import androidx.navigation.fragment.findNavController
import i3.ToastDirections
import v5.NavigationHelper

internal fun interface ChatOpenHandler : (Long) -> Unit {
    override fun invoke(userId: Long)
}

internal fun ChatOpenHandler(fragment: ChildDetailFragment): ChatOpenHandler {
    // The tracking parameter is copied with "Detail" appended to viewFrom, so "Feed" becomes
    // "FeedDetail", and the fragment's own value is left as it was.
    return ChatOpenHandler { userId ->
        NavigationHelper.navigateSafely(
            fragment.findNavController(), ToastDirections.actionToChat(
                userId,
                fragment.callTrackParam.copy(viewFrom = fragment.callTrackParam.viewFrom + "Detail")
            )
        )
    }
}
