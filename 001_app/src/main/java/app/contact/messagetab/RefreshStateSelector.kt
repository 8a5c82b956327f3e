/*
 * Returns the refresh state, so flows compare LoadStates by refresh only.
 */
package app.contact.messagetab

import androidx.paging.LoadState
import androidx.paging.LoadStates

object RefreshStateSelector : (LoadStates) -> LoadState {

    override fun invoke(states: LoadStates) = states.refresh
}
