/*
 * Collects combined paging load states, stopping the refresh indicator on every emission and
 * reporting an append error whenever one is present.
 */
package com.dordenix.garvelor.ui.feed.search

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.binding.RefreshListFragmentBinding
import app.error.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector

internal data class AppendErrorObserver(
    private val binding: RefreshListFragmentBinding
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) = collectStates(value)

    suspend fun collectStates(states: CombinedLoadStates) {
        binding.refreshLayout.finishRefresh()
        val append = states.append
        // An append state that stays Error across several emissions is reported once per emission.
        if (append is LoadState.Error) {
            ErrorReporter.report(append.error)
        }
    }
}
