/*
 * Each new refresh state that is NotLoading triggers the scroll; collect suspends while the flow
 * runs, so it needs its own coroutine.
 */
package com.dordenix.garvelor.ui.springfestival

import home.SpringFestivalAdapter as HomeListAdapter
import kotlinx.coroutines.flow.*
import androidx.paging.LoadState

/**
 * 刷新结束后将列表滚动到顶部
 */
class ScrollToTopCollector(
    private val adapter: HomeListAdapter,
    private val fragment: SpringFestivalHomeFragment
) {
    suspend fun collect() {
        adapter.loadStateFlow
            .distinctUntilChangedBy { it.refresh }
            .filter { it.refresh is LoadState.NotLoading }
            .collectLatest {
                // A null binding skips the scroll.
                fragment.binding?.recyclerView?.scrollToPosition(0)
            }
    }
}
