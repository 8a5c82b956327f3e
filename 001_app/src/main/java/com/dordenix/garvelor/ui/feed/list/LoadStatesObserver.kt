/*
 * Ends the refresh after changes in the adapter's refresh state: merged states are deduplicated by
 * RefreshStateSelector and sent through RefreshStateFlow to RefreshStatesHandler.
 */
package com.dordenix.garvelor.ui.feed.list

import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.HistoryAdapter
import databinding.RecommendItemBinding
import app.net.asMergedLoadStates as toLoadStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

class LoadStatesObserver(
    private val viewModel: HistoryAdapter,
    private val binding: RecommendItemBinding
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a handler still running when a newer state arrives.
        RefreshStateFlow(
            viewModel.loadStateFlow.toLoadStates()
                .distinctUntilChangedBy(RefreshStateSelector)
        ).collectLatest(RefreshStatesHandler(binding))
    }
}
