package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadState
import app.binding.ListRefreshBinding
import error.ErrorReporter

class ErrorStateHandler(
    private val binding: ListRefreshBinding
) {
    suspend fun handle(states: androidx.paging.LoadStates) {
        binding.refreshLayout.finishRefresh()
        // Throws ClassCastException unless refresh is Error; pass only states from
        // ErrorStateFilter.
        val error = states.refresh as LoadState.Error
        ErrorReporter.report(error.error)
    }
}
