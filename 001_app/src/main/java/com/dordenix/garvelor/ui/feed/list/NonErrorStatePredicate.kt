package com.dordenix.garvelor.ui.feed.list

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal class NonErrorStatePredicate {
    suspend operator fun invoke(state: CombinedLoadStates): Boolean {
        // True for every state except LoadState.Error, including any other subtype.
        return state.refresh !is LoadState.Error
    }
}
