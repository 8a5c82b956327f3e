/*
 * Watches the adapter's merged load states and, for each new refresh Error, finishes the refresh
 * layout and reports the error.
 */
package app.contact.messagetab

import app.binding.RefreshListBinding
import app.net.asMergedLoadStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.dropWhile

class ErrorStateCollector(
    private val adapter: MessageTabAdapter,
    private val binding: RefreshListBinding,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        adapter
            .loadStateFlow
            .asMergedLoadStates()
            .distinctUntilChangedBy(RefreshStateSelector)
            // skip the states seen before the first refresh starts loading
            .dropWhile(ErrorLoadingStateCheck())
            .run(::ErrorStateFlow)
            .collect(ErrorStateHandler(binding))
    }
}
