/*
 * A key function that returns the refresh state, used by distinctUntilChangedBy in
 * ErrorStateCollector.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadState
import androidx.paging.LoadStates

object RefreshStateSelector : (LoadStates) -> LoadState {
    override fun invoke(states: LoadStates): LoadState {
        return states.refresh
    }
}
