/*
 * Maps a stream of nullable user records to the parent's id, emitting once per upstream item.
 */
package app.data.repository

import app.profile.UserWithChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServiceUrlFlow(private val upstream: Flow<UserWithChildren?>) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(ServiceUrlMapCollector(collector))
    }

    private class ServiceUrlMapCollector(private val downstream: FlowCollector<Long?>) : FlowCollector<UserWithChildren?> {
        override suspend fun emit(value: UserWithChildren?) {
            // Null when the user or its parent is null, so downstream still gets an emission
            // instead of it being skipped.
            val parentId = value?.parent?.id
            downstream.emit(parentId)
        }
    }
}
