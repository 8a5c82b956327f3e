/*
 * Asks the paging adapter to reload its data from the start.
 */
package com.dordenix.garvelor.ui.contact

class RefreshCoroutine(private val adapter: FavoriteChildFragment.ContactPagingAdapter) {
    operator fun invoke() {
        adapter.refresh()
    }
}
