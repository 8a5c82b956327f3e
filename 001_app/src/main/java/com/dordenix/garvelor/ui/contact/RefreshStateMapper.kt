/*
 * A function object that returns only the refresh part of the given LoadStates.
 */
package com.dordenix.garvelor.ui.contact

import androidx.paging.LoadState
import androidx.paging.LoadStates

object RefreshStateMapper : (LoadStates) -> LoadState {
    override fun invoke(states: LoadStates): LoadState = states.refresh
}
