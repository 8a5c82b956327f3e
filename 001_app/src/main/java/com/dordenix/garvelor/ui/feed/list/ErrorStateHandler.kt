/*
 * Ends the refresh indicator, then reports the refresh error.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadState
import androidx.paging.LoadStates
import app.binding.RefreshListBinding
import app.error.ErrorReporter
class ErrorStateHandler(
    private val binding: RefreshListBinding
) {
    suspend fun handle(states: LoadStates) {
        binding.refreshLayout.finishRefresh()
        // The cast throws unless refresh is an Error, so callers pass only states filtered by
        // ErrorStateFilter.
        val error = (states.refresh as LoadState.Error).error
        ErrorReporter.report(error)
    }
}
