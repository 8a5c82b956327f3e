/*
 * Once the adapter's refresh settles into NotLoading, updates the empty state and ends the refresh
 * animation.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadState
import app.binding.RefreshFragmentBinding
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

suspend fun collectRefreshLoadStates(
    fragment: HistoryV2Fragment,
    adapter: HistoryV2Fragment.HistoryAdapter,
    binding: RefreshFragmentBinding,
) {
    adapter.loadStateFlow
        .distinctUntilChangedBy { loadState -> loadState.refresh }
        .filter { loadState -> loadState.refresh is LoadState.NotLoading }
        .debounce(300)
        .collect {
            fragment.setEmptyState(binding, adapter.itemCount == 0)
            binding.refreshLayout.finishRefresh()
        }
}
