/*
 * Wraps a flow of combined load states so that each collection receives only the states whose
 * refresh has settled into NotLoading.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombinedRefreshStateFlow(
    private val upstream: Flow<CombinedLoadStates>
) : Flow<CombinedLoadStates> {

    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        upstream.collect(CombinedNotLoadingFilter(collector))
    }
}
