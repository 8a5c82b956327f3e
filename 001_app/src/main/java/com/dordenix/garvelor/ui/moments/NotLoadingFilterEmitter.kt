/*
 * Passes a CombinedLoadStates on only when its refresh is NotLoading and drops Loading and Error,
 * so downstream sees only settled refreshes.
 */
package com.dordenix.garvelor.ui.moments

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

internal class NotLoadingFilterEmitter(private val collector: FlowCollector<CombinedLoadStates>) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        if (value.refresh is LoadState.NotLoading) {
            collector.emit(value)
        }
    }
}
