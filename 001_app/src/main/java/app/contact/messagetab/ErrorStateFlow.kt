/*
 * Wraps a LoadStates flow so that each collector receives only values with an Error refresh,
 * filtered by ErrorStateFilter.
 */
package app.contact.messagetab

import androidx.paging.LoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorStateFlow(private val flow: Flow<LoadStates>): Flow<LoadStates> {

    override suspend fun collect(collector: FlowCollector<LoadStates>) {
        flow.collect(ErrorStateFilter(collector))
    }
}
