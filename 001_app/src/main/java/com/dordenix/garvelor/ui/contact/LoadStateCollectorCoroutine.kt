/*
 * Watches three things together: the paging adapter's refresh state, the guide flag and page
 * updates. After each combined change it updates the fragment's empty state and ends the refresh
 * animation.
 */
package com.dordenix.garvelor.ui.contact

import androidx.paging.LoadState
import app.binding.HomeFragmentBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

class LoadStateCollectorCoroutine(
    private val fragment: FavoriteChildFragment,
    private val adapter: FavoriteChildFragment.ContactPagingAdapter,
    private val binding: HomeFragmentBinding
) {
    suspend operator fun invoke() {
        // Passes on only changes of the refresh state that end in NotLoading. Debounce keeps only
        // the last such change within 300 ms.
        val refreshingStates = adapter.loadStateFlow
            .distinctUntilChangedBy { it.refresh }
            .filter { it.refresh is LoadState.NotLoading }
            .debounce(300)
        // Each guide value is held back 600 ms before it reaches combine.
        val showGuideStates = fragment.viewModelOf().guideShown.onEach { delay(600) }
        // Empty state is shown only when the list has no items and the guide flag is set
        val isDataEmpty = combine(
            refreshingStates,
            showGuideStates,
            adapter.onPagesUpdatedFlow
        ) { _, showGuide, _ ->
            adapter.itemCount == 0 && showGuide
        }
        // If a newer value arrives, the unfinished handler for the older one is cancelled.
        isDataEmpty.collectLatest {
            fragment.updateEmptyState(it)
            binding.refreshLayout.finishRefresh()
        }
    }
}
