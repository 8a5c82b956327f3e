/*
 * Passes combined paging load states on to the wrapped collector only when their refresh state is
 * NotLoading, so loading and error refreshes are dropped.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class CombinedNotLoadingFilter(
    private val downstream: FlowCollector<CombinedLoadStates>
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        if (value.refresh is LoadState.NotLoading) {
            downstream.emit(value)
        }
    }
}
