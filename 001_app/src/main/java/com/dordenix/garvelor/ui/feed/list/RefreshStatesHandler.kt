/*
 * Ends the refresh on refreshLayout for every load state it receives, whatever its kind.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadStates
import databinding.RecommendItemBinding

class RefreshStatesHandler(
    private val binding: RecommendItemBinding
) : suspend (LoadStates) -> Unit {

    override suspend operator fun invoke(loadStates: LoadStates) {
        binding.refreshLayout.finishRefresh()
    }
}
