/*
 * A dedupe key for CombinedLoadStates that compares only the refresh state.
 */
package com.dordenix.garvelor.ui.moments

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal object RefreshStateSelector {
    fun invoke(it: CombinedLoadStates): LoadState = it.refresh
}
