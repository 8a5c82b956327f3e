/*
 * Each collect runs upstream again through NotLoadingStatesFilterEmitter, so collectors receive
 * only LoadStates whose refresh is NotLoading.
 */
package com.dordenix.garvelor.ui.moments

import androidx.paging.LoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotLoadingStatesFlow(private val upstream: Flow<LoadStates>) : Flow<LoadStates> {
    override suspend fun collect(collector: FlowCollector<LoadStates>) {
        upstream.collect(NotLoadingStatesFilterEmitter(collector))
    }
}
