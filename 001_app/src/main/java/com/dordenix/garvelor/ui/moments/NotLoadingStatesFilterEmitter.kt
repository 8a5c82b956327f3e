/*
 * The LoadStates counterpart of NotLoadingFilterEmitter: it passes a state on only when its
 * refresh is NotLoading and discards Loading and Error.
 */
package com.dordenix.garvelor.ui.moments

import androidx.paging.LoadState
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.FlowCollector

internal class NotLoadingStatesFilterEmitter(private val collector: FlowCollector<LoadStates>) : FlowCollector<LoadStates> {
    override suspend fun emit(value: LoadStates) {
        if (value.refresh is LoadState.NotLoading) {
            collector.emit(value)
        }
    }
}
