/*
 * Watches the adapter's merged load states and drives the refresh indicator. A state is handled
 * only when its refresh part differs from the one before, so Loading, Loading, NotLoading calls
 * the handler twice.
 */
package com.dordenix.garvelor.ui.feed.search

import app.binding.RefreshListFragmentBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import app.net.asMergedLoadStates

internal data class RefreshStateCollector(
    private val adapter: SearchDemandResultV2Fragment.DemandAdapter,
    private val binding: RefreshListFragmentBinding
) {
    suspend fun run() {
        adapter
            .loadStateFlow
            .asMergedLoadStates()
            // React only when the refresh state itself changes.
            .distinctUntilChangedBy(RefreshStateSelector::invoke)
            .collectLatest(RefreshStateHandler(binding)::invoke)
    }
}
