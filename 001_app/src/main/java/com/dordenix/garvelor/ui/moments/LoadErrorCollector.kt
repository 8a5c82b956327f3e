/*
 * Closes the pull-to-refresh indicator and reports the refresh error for each state it receives.
 */
package com.dordenix.garvelor.ui.moments

import androidx.paging.LoadState
import androidx.paging.LoadStates
import app.binding.RefreshListBinding
import kotlinx.coroutines.flow.FlowCollector
import app.error.ErrorReporter

internal class LoadErrorCollector(private val binding: RefreshListBinding) : FlowCollector<LoadStates> {
    override suspend fun emit(value: LoadStates) {
        handleRefreshState(value)
    }

    private suspend fun handleRefreshState(states: LoadStates) {
        binding.refreshLayout.finishRefresh()
        // Refresh must already be an Error, as LoadErrorFilterEmitter ensures upstream; any other
        // refresh state makes this cast throw.
        val error = states.refresh as LoadState.Error
        ErrorReporter.report(error.error)
    }
}
