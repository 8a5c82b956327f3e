/*
 * Picks the refresh load state, which StateCollectJob uses as its distinctness key.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal object ResultStateExtractor : (CombinedLoadStates) -> LoadState {
    override fun invoke(state: CombinedLoadStates): LoadState = state.refresh
}
