/*
 * Maps a stream of nullable user records to their first child, forwarding each upstream item as
 * exactly one downstream emission.
 */
package app.data.repository

import app.profile.SelfChild
import app.profile.UserWithChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserChildFlow(private val upstream: Flow<UserWithChildren?>) : Flow<SelfChild?> {
    override suspend fun collect(collector: FlowCollector<SelfChild?>) {
        upstream.collect(UserChildMapCollector(collector))
    }

    private class UserChildMapCollector(private val downstream: FlowCollector<SelfChild?>) : FlowCollector<UserWithChildren?> {
        override suspend fun emit(value: UserWithChildren?) {
            // Null when the user or its child list is null, or the list is empty; children after
            // the first are ignored.
            val child = value?.childList?.firstOrNull()
            downstream.emit(child)
        }
    }
}
