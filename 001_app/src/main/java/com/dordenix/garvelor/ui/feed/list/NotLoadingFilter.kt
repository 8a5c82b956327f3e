/*
 * Forwards to the wrapped collector only the states whose refresh is NotLoading, so Loading and
 * Error states are dropped; NotLoadingFlow wraps each collector with it.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadState
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.FlowCollector

class NotLoadingFilter(
    private val downstream: FlowCollector<LoadStates>
) : FlowCollector<LoadStates> {
    override suspend fun emit(value: LoadStates) {
        if (value.refresh is LoadState.NotLoading) {
            downstream.emit(value)
        }
    }
}
