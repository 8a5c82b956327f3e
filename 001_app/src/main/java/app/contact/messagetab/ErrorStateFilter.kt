/*
 * Passes a LoadStates value to the wrapped collector only when its refresh is an Error and drops
 * every other value.
 */
package app.contact.messagetab

import androidx.paging.LoadState
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.FlowCollector

class ErrorStateFilter(private val collector: FlowCollector<LoadStates>) : FlowCollector<LoadStates> {

    override suspend fun emit(value: LoadStates) {
        if (value.refresh is LoadState.Error) {
            collector.emit(value)
        }
    }
}
