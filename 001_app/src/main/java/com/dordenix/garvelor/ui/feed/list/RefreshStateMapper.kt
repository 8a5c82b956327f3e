/*
 * Picks the refresh state, so that distinctUntilChangedBy ignores changes to append or prepend
 * alone.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadState
import androidx.paging.LoadStates

object RefreshStateMapper : (LoadStates) -> LoadState {
    override fun invoke(states: LoadStates): LoadState {
        return states.refresh
    }
}
