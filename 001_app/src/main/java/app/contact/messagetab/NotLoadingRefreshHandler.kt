/*
 * Ends the layout's refresh for every state it receives and ignores the state's contents, because
 * filtering happens upstream.
 */
package app.contact.messagetab

import androidx.paging.LoadStates
import app.binding.RefreshListBinding

class NotLoadingRefreshHandler(private val binding: RefreshListBinding) : suspend (LoadStates) -> Unit {

    override suspend operator fun invoke(states: LoadStates) {
        binding.refreshLayout.finishRefresh()
    }
}
