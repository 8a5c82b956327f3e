/*
 * Watches the adapter's merged load states and, each time a refresh fails after one has started,
 * stops the pull-to-refresh indicator and reports the error.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadState
import databinding.FragmentSingleDayHistoryBinding
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import app.net.asMergedLoadStates as asLoadStates
import app.error.ErrorReporter
class ErrorStateObserver(
    private val adapter: HistoryAdapter,
    private val binding: FragmentSingleDayHistoryBinding,
    private val fragment: SingleDayHistoryFragment
) {
    suspend fun observe() {
        adapter.loadStateFlow
            .asLoadStates()
            .distinctUntilChangedBy { it.refresh } // Only emit when REFRESH changes.
            // Skip states until the first refresh has started.
            .dropWhile {
                // An Error or NotLoading state seen before the first Loading is dropped; once a
                // Loading passes, dropWhile never drops again.
                it.refresh !is LoadState.Loading
            }
            .filter {
                it.refresh is LoadState.Error
            }.collect {
                binding.refreshLayout.finishRefresh()
                // The filter above passes only Error refresh states, so this cast cannot fail.
                val error = it.refresh as LoadState.Error
                ErrorReporter.report(fragment.requireContext(), error.error)
            }
    }
}
