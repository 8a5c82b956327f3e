/*
 * Wraps a LoadStates flow so that each collection collects the upstream anew and hands every value
 * to a NotLoadingFilter around the downstream collector.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshStateFlow(private val upstream: Flow<LoadStates>) : Flow<LoadStates> {
    override suspend fun collect(collector: FlowCollector<LoadStates>) {
        upstream.collect(NotLoadingFilter(collector))
    }
}
