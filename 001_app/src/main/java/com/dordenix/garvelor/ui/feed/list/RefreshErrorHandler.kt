/*
 * Ends the refresh, then reports the refresh error through ErrorReporter with the fragment's
 * context.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadState
import androidx.paging.LoadStates
import databinding.RecommendItemBinding
import app.error.ErrorReporter
class RefreshErrorHandler(
    private val binding: RecommendItemBinding,
    private val fragment: RecommendHistoryFragment
) : suspend (LoadStates) -> Unit {

    override suspend fun invoke(loadStates: LoadStates) {
        binding.refreshLayout.finishRefresh()
        // Callers must send only states whose refresh is an Error; any other state makes this cast
        // throw ClassCastException.
        val loadState = loadStates.refresh as LoadState.Error
        // requireContext throws IllegalStateException if the fragment is detached.
        ErrorReporter.report(fragment.requireContext(), loadState.error)
    }
}
