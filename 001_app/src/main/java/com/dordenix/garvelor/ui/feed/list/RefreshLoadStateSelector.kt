/*
 * Picks the refresh state out of merged load states as the deduplication key.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadState
import androidx.paging.LoadStates

object RefreshLoadStateSelector : (LoadStates) -> LoadState {

    override fun invoke(loadStates: LoadStates) = loadStates.refresh
}
