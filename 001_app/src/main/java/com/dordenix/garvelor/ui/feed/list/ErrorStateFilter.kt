/*
 * Forwards to the wrapped collector only the states whose refresh is an Error and drops the rest;
 * ErrorStateFlow wraps each collector with it.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadState
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.FlowCollector

class ErrorStateFilter(
    private val downstream: FlowCollector<LoadStates>
) : FlowCollector<LoadStates> {
    override suspend fun emit(value: LoadStates) {
        if (value.refresh is LoadState.Error) {
            downstream.emit(value)
        }
    }
}
