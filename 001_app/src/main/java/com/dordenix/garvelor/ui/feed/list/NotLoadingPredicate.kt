/*
 * Answers true whenever refresh is anything but Loading, so both NotLoading and Error pass.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadState

class NotLoadingPredicate {
    suspend fun test(states: androidx.paging.LoadStates): Boolean {
        return states.refresh !is LoadState.Loading
    }
}
