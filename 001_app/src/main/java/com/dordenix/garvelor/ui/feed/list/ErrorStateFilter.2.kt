package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadState
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the states whose refresh has failed.
class ErrorStateFilter(private val downstream: FlowCollector<LoadStates>) : FlowCollector<LoadStates> {
    override suspend fun emit(value: LoadStates) {
        val loadState = value
        // Only refresh is checked; a failed append or prepend alone never passes through.
        if (loadState.refresh is LoadState.Error) {
            downstream.emit(value)
        }
    }
}
