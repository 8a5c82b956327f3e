/*
 * Reports refresh errors from the adapter's merged load states: states are keyed on their refresh,
 * leading states matching NotLoadingPredicate are skipped, and the rest go through ErrorStateFlow
 * to RefreshErrorHandler.
 */
package com.dordenix.garvelor.ui.feed.list

import databinding.RecommendItemBinding
import app.net.asMergedLoadStates as toLoadStates
import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.HistoryAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.dropWhile

class ErrorStatesObserver(
    private val viewModel: HistoryAdapter,
    private val binding: RecommendItemBinding,
    private val fragment: RecommendHistoryFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // dropWhile skips only the leading run; after the first state that fails the predicate,
        // every later state passes.
        ErrorStateFlow(
            viewModel.loadStateFlow.toLoadStates()
                .distinctUntilChangedBy(RefreshLoadStateSelector)
                .dropWhile(NotLoadingPredicate()::test)
        ).collectLatest(RefreshErrorHandler(binding, fragment))
    }
}
