package com.dordenix.garvelor.ui.springfestival

import ah.HomeListAdapter
import ak.*
import jh.FlowBridge
import r3.LoadState

/**
 * 刷新结束后将列表滚动到顶部
 */
class ScrollToTopCollector(
    private val adapter: HomeListAdapter,
    private val fragment: SpringFestivalHomeFragment
) {
    suspend fun collect() {
        FlowBridge.toFlow(adapter.loadStates())
            .distinctUntilChangedBy { it.g() }
            .filter { it.g() is LoadState.NotLoading }
            .collectLatest {
                fragment.getBinding()?.list?.scrollToPosition(0)
            }
    }
}
