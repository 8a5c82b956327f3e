package com.dordenix.garvelor.ui.feed.list

import v3.CombinedLoadStates
import v3.LoadState

/**
 * Key selector for distinctUntilChangedBy; equality of the returned state decides deduplication.
 */
internal object ResultStateExtractor : (CombinedLoadStates) -> LoadState {
    override fun invoke(state: CombinedLoadStates): LoadState = state.g()
}
