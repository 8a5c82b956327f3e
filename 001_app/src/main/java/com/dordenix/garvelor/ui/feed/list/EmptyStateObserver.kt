/*
 * Shows or hides the empty view after each settled refresh: states are keyed on their refresh,
 * kept only when NotLoading, debounced, then applied to the view.
 */
package com.dordenix.garvelor.ui.feed.list

import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.HistoryAdapter
import databinding.RecommendItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy

class EmptyStateObserver(
    private val viewModel: HistoryAdapter,
    private val binding: RecommendItemBinding
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // A settled state followed by another within 300 ms is dropped, so only the last state of
        // a quick burst updates the view.
        CombinedRefreshStateFlow(
            viewModel.loadStateFlow.distinctUntilChangedBy(CombinedRefreshSelector)
        ).debounce(300L)
            .collect(EmptyViewUpdater(binding, viewModel))
    }
}
