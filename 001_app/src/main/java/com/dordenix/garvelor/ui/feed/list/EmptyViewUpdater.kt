/*
 * For each settled load state, shows the empty image only when the adapter holds no items, then
 * ends the refresh on refreshLayout.
 */
package com.dordenix.garvelor.ui.feed.list

import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.HistoryAdapter
import android.view.View
import androidx.paging.CombinedLoadStates
import databinding.RecommendItemBinding
import kotlinx.coroutines.flow.FlowCollector

class EmptyViewUpdater(
    private val binding: RecommendItemBinding,
    private val viewModel: HistoryAdapter
) : FlowCollector<CombinedLoadStates> {

    private suspend fun updateEmptyView(combinedLoadStates: CombinedLoadStates) {
        // Visibility comes from the adapter's itemCount at this moment, not from the load state;
        // GONE also frees the image's layout space.
        binding.ivEmpty.visibility = if (viewModel.itemCount == 0) View.VISIBLE else View.GONE
        // Runs on every emission, whether or not the list is empty.
        binding.refreshLayout.finishRefresh()
    }

    override suspend fun emit(value: CombinedLoadStates) {
        updateEmptyView(value)
    }
}
