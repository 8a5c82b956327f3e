/*
 * Wraps an upstream flow so that each collector gets only NotLoading refresh states, by collecting
 * upstream through a new NotLoadingFilter.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotLoadingFlow(
    private val upstream: Flow<LoadStates>
) : Flow<LoadStates> {
    override suspend fun collect(collector: FlowCollector<LoadStates>) {
        val filter = NotLoadingFilter(collector)
        upstream.collect(filter)
    }
}
