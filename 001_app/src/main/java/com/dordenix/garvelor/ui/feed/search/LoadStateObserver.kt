/*
 * Collects the adapter's load states and hands each to a refresh handler, and collectLatest
 * cancels a handler still running when a newer state arrives.
 */
package com.dordenix.garvelor.ui.feed.search

import app.binding.RefreshListFragmentBinding
import kotlinx.coroutines.flow.collectLatest

internal data class LoadStateObserver(
    private val adapter: SearchDemandResultV2Fragment.DemandAdapter,
    private val binding: RefreshListFragmentBinding
) {
    suspend fun run() {
        adapter.loadStateFlow.collectLatest(LoadStateRefreshHandler(binding)::invoke)
    }
}
