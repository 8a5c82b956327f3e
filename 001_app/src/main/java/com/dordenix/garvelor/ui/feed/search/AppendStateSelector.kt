/*
 * Picks the append load state out of combined paging load states.
 */
package com.dordenix.garvelor.ui.feed.search

import androidx.paging.CombinedLoadStates

internal data object AppendStateSelector {
    operator fun invoke(states: CombinedLoadStates) = states.append
}
