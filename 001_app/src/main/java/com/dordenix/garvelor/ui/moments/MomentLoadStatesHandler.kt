/*
 * Ends the pull-to-refresh animation and ignores the states passed in, so any emission calls
 * finishRefresh.
 */
package com.dordenix.garvelor.ui.moments

import androidx.paging.LoadStates
import app.binding.RefreshListBinding

internal class MomentLoadStatesHandler(private val binding: RefreshListBinding) {
    suspend fun invoke(states: LoadStates) {
        binding.refreshLayout.finishRefresh()
    }
}
