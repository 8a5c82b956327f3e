/*
 * Stops the pull-to-refresh indicator each time the adapter's merged refresh state changes to
 * NotLoading.
 */
package com.dordenix.garvelor.ui.feed.list

import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.HistoryAdapter
import androidx.paging.LoadState
import databinding.FragmentSingleDayHistoryBinding
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import app.net.asMergedLoadStates as asLoadStates

class RefreshStateObserver(
    private val adapter: HistoryAdapter,
    private val binding: FragmentSingleDayHistoryBinding
) {
    suspend fun observe() {
        adapter.loadStateFlow
            .asLoadStates()
            .distinctUntilChangedBy { it.refresh } // Only emit when REFRESH changes.
            .filter {
                // Loading and Error refresh states stop here, so a failed refresh does not finish
                // the indicator in this class.
                it.refresh is LoadState.NotLoading
            }
            .collect {
                binding.refreshLayout.finishRefresh()
            }
    }
}
