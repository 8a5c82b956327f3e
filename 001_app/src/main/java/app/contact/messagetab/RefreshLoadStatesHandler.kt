/*
 * Finishes the refresh unless the remote mediator's refresh is Loading.
 */
package app.contact.messagetab

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.binding.RefreshListBinding

class RefreshLoadStatesHandler(private val binding: RefreshListBinding) : suspend (CombinedLoadStates) -> Unit {

    override suspend operator fun invoke(states: CombinedLoadStates) {
        // With no mediator, mediator is null, so the check passes and the refresh finishes on
        // every state.
        if (states.mediator?.refresh !is LoadState.Loading) {
            binding.refreshLayout.finishRefresh()
        }
    }
}
