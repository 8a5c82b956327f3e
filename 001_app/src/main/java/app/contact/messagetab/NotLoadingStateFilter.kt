/*
 * Forwards a LoadStates value only when its refresh is NotLoading, so Loading and Error states
 * never reach the wrapped collector.
 */
package app.contact.messagetab

import androidx.paging.LoadState
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.FlowCollector

class NotLoadingStateFilter(private val collector: FlowCollector<LoadStates>) : FlowCollector<LoadStates> {

    override suspend fun emit(value: LoadStates) {
        if (value.refresh is LoadState.NotLoading) {
            collector.emit(value)
        }
    }
}
