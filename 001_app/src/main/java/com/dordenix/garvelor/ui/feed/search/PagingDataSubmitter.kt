/*
 * Submits a page of demand items to the adapter, but only after the root view's waitBlockAnim call
 * returns.
 */
package com.dordenix.garvelor.ui.feed.search

import androidx.paging.PagingData
import app.binding.RefreshListFragmentBinding

internal data class PagingDataSubmitter(
    private val binding: RefreshListFragmentBinding,
    private val adapter: SearchDemandResultV2Fragment.DemandAdapter
) {
    suspend fun submit(data: PagingData<SearchDemandViewModel.DemandItem>) {
        binding.root.waitBlockAnim()
        adapter.submitData(data)
    }
}
