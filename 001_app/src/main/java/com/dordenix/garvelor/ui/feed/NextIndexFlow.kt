/*
 * Adapts a ScrollData flow into a flow of card indexes through NextIndexCollector, which uses the
 * model's read-card limit.
 */
package com.dordenix.garvelor.ui.feed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NextIndexFlow(
    private val upstream: Flow<HomeChildViewModel.ScrollData>,
    private val model: HomeChildViewModel
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) = upstream.collect(NextIndexCollector(collector, model))
}
