package com.dordenix.garvelor.ui.springfestival

import r3.LoadState
import r3.StateHolder

/**
 * Key selector for distinctUntilChangedBy: states compare only by loadState.
 */
object StatusMapper : (StateHolder) -> LoadState {
    override fun invoke(state: StateHolder): LoadState = state.loadState
}

/**
 * Gives the same key as StatusMapper.
 */
object LoadStateMapper : (StateHolder) -> LoadState {
    override fun invoke(state: StateHolder): LoadState = state.loadState
}
