/*
 * Watches the history adapter's append load state, ending the pull-to-refresh animation and
 * reporting any append error.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadState
import app.binding.RefreshFragmentBinding
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNot
import app.error.ErrorReporter
suspend fun collectAppendLoadStates(
    adapter: HistoryV2Fragment.HistoryAdapter,
    binding: RefreshFragmentBinding,
) {
    // Keying on append alone and dropping Loading means each finished page load, success or error,
    // reaches collect once.
    adapter.loadStateFlow
        .distinctUntilChangedBy { loadStates -> loadStates.append }
        .filterNot { loadStates -> loadStates.append is LoadState.Loading }
        .collect { loadStates ->
            binding.refreshLayout.finishRefresh()
            (loadStates.append as? LoadState.Error)?.let { error ->
                ErrorReporter.report(error.error)
            }
        }
}
