/*
 * Refreshes the whole history adapter each time it is invoked, whatever the Boolean flag says.
 */
package com.dordenix.garvelor.ui.feed.list

import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.HistoryAdapter

class NotifyAdapterLambda(private val adapter: HistoryAdapter) : (Boolean) -> Unit {

    override fun invoke(isEmpty: Boolean) {
        adapter.notifyDataSetChanged()
    }
}
