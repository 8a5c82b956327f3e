/*
 * Ends the list's pull-to-refresh animation from the card adapter's load states, which are merged,
 * reduced to changes in refresh state, then routed through RefreshStateFlow.
 */
package com.dordenix.garvelor.ui.feed.list

import app.feed.card.CardAdapter
import app.binding.ListRefreshBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import app.net.asMergedLoadStates

class LoadStateObserver(
    private val adapter: CardAdapter,
    private val binding: ListRefreshBinding
) {
    // Stops the refresh indicator each time a refresh has finished loading.
    suspend fun observe(scope: CoroutineScope) {
        RefreshStateFlow(
            adapter.loadStateFlow
                .asMergedLoadStates()
                .distinctUntilChangedBy(LoadingRefreshSelector)
        ).collectLatest {
            binding.refreshLayout.finishRefresh()
        }
    }
}
