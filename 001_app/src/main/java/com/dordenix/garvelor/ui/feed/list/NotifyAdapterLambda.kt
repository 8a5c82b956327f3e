package com.dordenix.garvelor.ui.feed.list

class NotifyAdapterLambda(private val adapter: HistoryAdapter) : (Boolean) -> Unit {

    /**
     * The flag is ignored; every call redraws the whole adapter.
     */
    override fun invoke(isEmpty: Boolean) {
        adapter.notifyDataSetChanged()
    }
}
