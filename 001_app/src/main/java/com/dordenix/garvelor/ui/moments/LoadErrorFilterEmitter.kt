/*
 * Passes a LoadStates on only when its refresh is an Error and drops every other state, so the
 * wrapped collector can count on an error.
 */
package com.dordenix.garvelor.ui.moments

import androidx.paging.LoadState
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.FlowCollector

internal class LoadErrorFilterEmitter(private val collector: FlowCollector<LoadStates>) : FlowCollector<LoadStates> {
    override suspend fun emit(value: LoadStates) {
        if (value.refresh is LoadState.Error) {
            collector.emit(value)
        }
    }
}
