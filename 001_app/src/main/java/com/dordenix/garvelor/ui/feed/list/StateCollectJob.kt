/*
 * Collects the adapter's load-state flow and tells the page helper its state changed whenever a
 * state passes both filters below.
 */
package com.dordenix.garvelor.ui.feed.list

import cf.ChildCollector
import fg.observe
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import androidx.paging.LoadState
import ye.SearchBinding

internal class StateCollectJob(
    private val collector: ChildCollector,
    private val binding: SearchBinding
) {
    suspend fun run() {
        // distinctUntilChangedBy runs before the filter, so only a change in the refresh state can
        // let an emission through; repeats with the same refresh state trigger no notify.
        collector.loadStateFlow
            .observe()
            .distinctUntilChangedBy(ResultStateExtractor)
            .filter { it.g() is LoadState.c_2 }
            .collectLatest {
                binding.pageHelper.notifyStateChanged()
            }
    }
}
