/*
 * Hands each PagingData of cards to the paging adapter, suspending while that data stays current.
 */
package com.dordenix.garvelor.ui.contact

import androidx.paging.PagingData

class PagingDataSubmitCoroutine(private val adapter: FavoriteChildFragment.ContactPagingAdapter) {
    suspend operator fun invoke(pagingData: PagingData<FavoriteViewModel.CardUi>) {
        adapter.submitData(pagingData)
    }
}
