/*
 * A cold Flow: each collect runs upstream again through NotLoadingFilterEmitter, so the collector
 * receives only CombinedLoadStates whose refresh is NotLoading.
 */
package com.dordenix.garvelor.ui.moments

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotLoadingFilterFlow(private val upstream: Flow<CombinedLoadStates>) : Flow<CombinedLoadStates> {
    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        upstream.collect(NotLoadingFilterEmitter(collector))
    }
}
