package com.dordenix.garvelor.ui.feed.list

import androidx.paging.PagingData

/**
 * A member submitData with this signature is chosen over this extension by Kotlin.
 */
private suspend fun HistoryAdapter.submitData(data: PagingData<HistoryItem>) {
    submitData(data)
}
