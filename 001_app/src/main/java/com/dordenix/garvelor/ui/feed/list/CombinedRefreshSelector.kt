/*
 * Picks the refresh state out of combined paging states, so consecutive states with an equal
 * refresh count as duplicates.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

object CombinedRefreshSelector : (CombinedLoadStates) -> LoadState {

    override fun invoke(combinedLoadStates: CombinedLoadStates) = combinedLoadStates.refresh
}
