/*
 * Sends each combined load state of the adapter to RefreshLoadStatesHandler.
 */
package app.contact.messagetab

import app.binding.RefreshListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LoadStateFlowCollector(
    private val adapter: MessageTabAdapter,
    private val binding: RefreshListBinding,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a handler call that is still running when a newer state arrives.
        adapter.loadStateFlow.collectLatest(RefreshLoadStatesHandler(binding))
    }
}
