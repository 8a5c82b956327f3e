/*
 * Finishes pull-to-refresh when the raw CombinedLoadStates settle to NotLoading, without merging.
 */
package com.dordenix.garvelor.ui.moments

import app.binding.RefreshListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * 观察分页 loadStates，刷新状态变为 NotLoading 时（防抖 300ms）通知下拉刷新控件。
 */
internal class MomentLoadStateObserver(
    private val adapter: MomentsAdapter,
    private val binding: RefreshListBinding,
) {
    suspend fun observe() {
        val refreshStates = adapter.loadStateFlow.distinctUntilChangedBy { RefreshStateSelector.invoke(it) }
        // NotLoading emissions less than 300 ms apart collapse to the last one.
        val notLoadingOnly = NotLoadingFilterFlow(refreshStates).debounce(300)
        // Each value gets a fresh handler, and collectLatest cancels a call still running when a
        // newer state arrives.
        notLoadingOnly.collectLatest { MomentRefreshHandler(binding).invoke(it) }
    }
}
