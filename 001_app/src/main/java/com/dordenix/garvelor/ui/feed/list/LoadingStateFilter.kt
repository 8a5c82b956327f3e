/*
 * True while refresh is not Loading, so dropWhile uses it to skip those states.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.LoadState
import androidx.paging.LoadStates

class LoadingStateFilter {
    fun accept(states: LoadStates): Boolean {
        return states.refresh !is LoadState.Loading
    }
}
