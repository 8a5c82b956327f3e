/*
 * Wraps a flow so that its collectors see only LoadStates with a NotLoading refresh, checked per
 * value by NotLoadingStateFilter.
 */
package app.contact.messagetab

import androidx.paging.LoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotLoadingStateFlow(private val flow: Flow<LoadStates>): Flow<LoadStates> {

    override suspend fun collect(collector: FlowCollector<LoadStates>) {
        flow.collect(NotLoadingStateFilter(collector))
    }
}
