/*
 * True unless refresh is Loading; dropWhile uses it to skip the states before the first load.
 */
package com.dordenix.garvelor.ui.moments

import androidx.paging.LoadState
import androidx.paging.LoadStates

internal class NotLoadingPredicate {
    suspend fun invoke(states: LoadStates): Boolean {
        return states.refresh !is LoadState.Loading
    }
}
