/*
 * Ends the pull-to-refresh animation for any CombinedLoadStates it receives and never inspects the
 * states.
 */
package com.dordenix.garvelor.ui.moments

import androidx.paging.CombinedLoadStates
import app.binding.RefreshListBinding

internal class MomentRefreshHandler(private val binding: RefreshListBinding) {
    suspend fun invoke(states: CombinedLoadStates) {
        binding.refreshLayout.finishRefresh()
    }
}
