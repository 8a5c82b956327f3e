/*
 * Submits the view model's condition, scrolls the list back to the top, then starts the refresh
 * layout's auto refresh.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

suspend fun submitConditionAndRefresh(
    fragment: HistoryV2Fragment,
    recyclerView: RecyclerView,
    refreshLayout: SmartRefreshLayout,
) {
    val viewModel = fragment.viewModel
    viewModel.submitCondition()
    recyclerView.scrollToPosition(0)
    refreshLayout.autoRefresh()
}
