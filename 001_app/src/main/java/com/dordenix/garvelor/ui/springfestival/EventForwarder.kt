/*
 * Hands each PagingData snapshot to the home list adapter by calling its suspending submitData.
 */
package com.dordenix.garvelor.ui.springfestival

import model.HomeItem
import home.SpringFestivalAdapter as HomeListAdapter
import androidx.paging.PagingData

class EventForwarder(private val adapter: HomeListAdapter) {
    suspend fun forward(data: PagingData<HomeItem>) {
        adapter.submitData(data)
    }
}
