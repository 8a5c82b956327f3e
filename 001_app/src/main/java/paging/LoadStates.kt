package paging

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** A list's load states, each change once. */
fun loadStatesOf(states: Flow<CombinedLoadStates>): Flow<CombinedLoadStates> = states.distinctUntilChanged()
