/*
 * Chains a dedupe by refresh, a gate that opens at the first Loading, and an Error filter that
 * ends in LoadErrorCollector.
 */
package com.dordenix.garvelor.ui.moments

import app.binding.RefreshListBinding
import app.net.asMergedLoadStates
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.dropWhile

/**
 * 观察合并后的分页 loadStates：跳过首次进入 Loading 之前的状态，
 * 刷新出错时通知下拉刷新控件并上报异常。
 */
internal class MomentErrorObserver(
    private val adapter: MomentsAdapter,
    private val binding: RefreshListBinding,
) {
    suspend fun observe() {
        val statesFlow = adapter.loadStateFlow.asMergedLoadStates()
        // Example: refresh Error, Loading, Error emits Loading, Error; the filter then reports
        // only the second Error and never the one before loading began.
        val refreshStates = statesFlow
            .distinctUntilChangedBy { LoadStateRefreshMapper.invoke(it) }
            .dropWhile { NotLoadingPredicate().invoke(it) }

        LoadErrorFilterFlow(refreshStates).collect(LoadErrorCollector(binding))
    }
}
