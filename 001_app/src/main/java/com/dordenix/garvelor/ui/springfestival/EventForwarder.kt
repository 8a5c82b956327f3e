package com.dordenix.garvelor.ui.springfestival

import ah.HomeItem
import ah.HomeListAdapter
import r3.PagingData

class EventForwarder(private val adapter: HomeListAdapter) {
    suspend fun forward(data: PagingData<HomeItem>) {
        // This is a suspend call, so it only runs inside a coroutine.
        adapter.submitData(data)
    }
}
