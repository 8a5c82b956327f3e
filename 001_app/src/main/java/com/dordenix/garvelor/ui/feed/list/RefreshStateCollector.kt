/*
 * Ends the pull-to-refresh animation each time the refresh state of the adapter's states, passed
 * through asMergedLoadStates, changes to NotLoading.
 */
package com.dordenix.garvelor.ui.feed.list

import app.binding.RefreshListBinding
import app.feed.card.CardAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import app.net.asMergedLoadStates

class RefreshStateCollector(
    private val adapter: CardAdapter,
    private val binding: RefreshListBinding
) {
    suspend fun collect() {
        // Because only refresh is compared, changes to append alone do not finish the refresh
        // again.
        val mergedStates = adapter.loadStateFlow.asMergedLoadStates().distinctUntilChangedBy(RefreshStateMapper)
        val filter = NotLoadingFlow(mergedStates)
        filter.collectLatest {
            RefreshStateConsumer(binding).consume(it)
        }
    }
}
