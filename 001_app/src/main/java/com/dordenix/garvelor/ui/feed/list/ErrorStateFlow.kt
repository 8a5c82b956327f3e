/*
 * Wraps an upstream flow so that each collection runs upstream through a new ErrorStateFilter,
 * letting only failed-refresh states through.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorStateFlow(
    private val upstream: Flow<LoadStates>
) : Flow<LoadStates> {
    override suspend fun collect(collector: FlowCollector<LoadStates>) {
        val filter = ErrorStateFilter(collector)
        upstream.collect(filter)
    }
}
