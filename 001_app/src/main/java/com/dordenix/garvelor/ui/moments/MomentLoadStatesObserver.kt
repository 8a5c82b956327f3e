/*
 * Same finish-refresh behaviour as MomentLoadStateObserver, but over merged LoadStates and without
 * debounce.
 */
package com.dordenix.garvelor.ui.moments

import app.binding.RefreshListBinding
import app.net.asMergedLoadStates
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * 观察合并后的分页 loadStates，刷新状态变为 NotLoading 时通知下拉刷新控件。
 */
internal class MomentLoadStatesObserver(
    private val adapter: MomentsAdapter,
    private val binding: RefreshListBinding,
) {
    suspend fun observe() {
        val statesFlow = adapter.loadStateFlow.asMergedLoadStates()
        // Changes to append or prepend alone are dropped, so an unchanged refresh does not call
        // finishRefresh again.
        val refreshStates = statesFlow.distinctUntilChangedBy { RefreshStateMapper.invoke(it) }
        // collectLatest cancels a pending handler when a newer state arrives.
        NotLoadingStatesFlow(refreshStates)
            .collectLatest { MomentLoadStatesHandler(binding).invoke(it) }
    }
}
