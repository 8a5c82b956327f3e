/*
 * Asks the fragment's view model for an array of feedback tags paired with a Long value.
 */
package com.dordenix.garvelor.ui.feed.detail

import com.dordenix.garvelor.data.child.FeedbackTag

internal class FeedbackTagPairCoroutine(
    private val fragment: ChildDetailFragment
) {
    suspend fun run(): Pair<Array<FeedbackTag>, Long> {
        return ChildDetailFragment.getViewModelOf(fragment).feedbackTag()
    }
}
