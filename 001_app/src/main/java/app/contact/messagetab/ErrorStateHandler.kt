/*
 * Final step for error states: ends the refresh on the binding's layout, then sends the refresh
 * error to ErrorReporter.
 */
package app.contact.messagetab

import androidx.paging.LoadState
import androidx.paging.LoadStates
import app.binding.RefreshListBinding
import kotlinx.coroutines.flow.FlowCollector
import app.error.ErrorReporter

class ErrorStateHandler(private val binding: RefreshListBinding) : FlowCollector<LoadStates> {

    override suspend fun emit(value: LoadStates) = handleError(value)

    private suspend fun handleError(states: LoadStates) {
        binding.refreshLayout.finishRefresh()

        // Precondition: only states whose refresh is an Error may arrive here, as ErrorStateFilter
        // ensures, or this cast throws.
        val refreshState = states.refresh as LoadState.Error
        ErrorReporter.report(refreshState.error)
    }
}
