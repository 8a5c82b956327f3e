package com.dordenix.garvelor.ui.feed.search

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.binding.RefreshListFragmentBinding

internal data class LoadStateRefreshHandler(
    private val binding: RefreshListFragmentBinding
) {
    /**
     * If mediator is null, the check still holds, so without a mediator the indicator is stopped
     * on every emission.
     */
    suspend operator fun invoke(states: CombinedLoadStates) {
        // Stop the refresh indicator unless the mediator is still refreshing.
        if (states.mediator?.refresh !is LoadState.Loading) {
            binding.refreshLayout.finishRefresh()
        }
    }
}
