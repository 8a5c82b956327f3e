/*
 * Returns a state's refresh value, used as the distinctUntilChangedBy key.
 */
package app.contact.messagetab

import androidx.paging.LoadState
import androidx.paging.LoadStates

object RefreshStateMapper : (LoadStates) -> LoadState {
    override fun invoke(states: LoadStates) = states.refresh
}
