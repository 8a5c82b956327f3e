/*
 * Finishes the refresh layout each time the merged refresh state settles to NotLoading.
 */
package app.contact.messagetab

import app.binding.RefreshListBinding
import app.net.asMergedLoadStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

class NotLoadingRefreshCollector(
    private val adapter: MessageTabAdapter,
    private val binding: RefreshListBinding,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        adapter
            .loadStateFlow
            .asMergedLoadStates()
            .distinctUntilChangedBy(RefreshStateMapper)
            .run(::NotLoadingStateFlow)
            .collectLatest(NotLoadingRefreshHandler(binding))
    }
}
