/*
 * Reports refresh errors from the adapter's states, as passed through asMergedLoadStates. Once a
 * refresh starts loading, each changed refresh state that is an error goes to ErrorStateHandler,
 * which ends the pull-to-refresh and reports it.
 */
package com.dordenix.garvelor.ui.feed.list

import app.binding.RefreshListBinding
import app.feed.card.CardAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.dropWhile
import app.net.asMergedLoadStates

class ErrorStateCollector(
    private val adapter: CardAdapter,
    private val binding: RefreshListBinding
) {
    suspend fun collect() {
        val loadingFilter = LoadingStateFilter()
        // Skip states until the first refresh starts loading
        val states = adapter.loadStateFlow.asMergedLoadStates()
            .distinctUntilChangedBy(RefreshStateSelector)
            .dropWhile { loadingFilter.accept(it) }
        val filter = ErrorStateFlow(states)
        // collectLatest cancels a handle call that is still running when a newer error state
        // arrives.
        filter.collectLatest {
            ErrorStateHandler(binding).handle(it)
        }
    }
}
