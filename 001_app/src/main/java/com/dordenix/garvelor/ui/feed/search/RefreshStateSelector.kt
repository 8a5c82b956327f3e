/*
 * Picks the refresh load state out of a LoadStates value.
 */
package com.dordenix.garvelor.ui.feed.search

import androidx.paging.LoadStates

internal data object RefreshStateSelector {
    operator fun invoke(states: LoadStates) = states.refresh
}
