/*
 * Two mappers, each picking the refresh load state out of combined paging load states, for use as
 * selector keys.
 */
package com.dordenix.garvelor.ui.springfestival

import androidx.paging.LoadState
import androidx.paging.CombinedLoadStates as StateHolder

object StatusMapper : (StateHolder) -> LoadState {
    override fun invoke(state: StateHolder): LoadState = state.refresh
}

object LoadStateMapper : (StateHolder) -> LoadState {
    override fun invoke(state: StateHolder): LoadState = state.refresh
}
