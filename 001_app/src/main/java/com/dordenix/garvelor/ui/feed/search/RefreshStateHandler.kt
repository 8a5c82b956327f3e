/*
 * Maps a refresh load state onto the refresh layout. Loading starts the indicator, NotLoading
 * stops it, and Error stops it and reports the error.
 */
package com.dordenix.garvelor.ui.feed.search

import androidx.paging.LoadState
import androidx.paging.LoadStates
import app.binding.RefreshListFragmentBinding
import app.error.ErrorReporter
internal data class RefreshStateHandler(
    private val binding: RefreshListFragmentBinding
) {
    suspend operator fun invoke(states: LoadStates) {
        // No else branch is needed because LoadState has exactly these three subclasses.
        when (val refresh = states.refresh) {
            is LoadState.Loading -> binding.refreshLayout.startRefresh()
            is LoadState.Error -> {
                binding.refreshLayout.finishRefresh()
                ErrorReporter.report(refresh.error)
            }
            is LoadState.NotLoading -> binding.refreshLayout.finishRefresh()
        }
    }
}
