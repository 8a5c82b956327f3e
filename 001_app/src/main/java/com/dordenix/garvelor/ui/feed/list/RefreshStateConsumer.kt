/*
 * Stops the refresh layout's indicator and does not read the states it is passed.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadStates
import app.binding.RefreshListBinding

class RefreshStateConsumer(
    private val binding: RefreshListBinding
) {
    suspend fun consume(states: LoadStates) {
        binding.refreshLayout.finishRefresh()
    }
}
