package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadState
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the states whose refresh is not loading.
class NotLoadingFilter(private val downstream: FlowCollector<LoadStates>) : FlowCollector<LoadStates> {
    override suspend fun emit(value: LoadStates) {
        val loadState = value
        // Error refreshes are dropped too, so this alone never reports a failed refresh.
        if (loadState.refresh is LoadState.NotLoading) {
            downstream.emit(value)
        }
    }
}
