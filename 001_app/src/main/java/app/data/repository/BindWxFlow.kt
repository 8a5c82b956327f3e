/*
 * Maps a stream of nullable user records to booleans, one per upstream item, through a collector
 * wrapper made fresh for each collect call.
 */
package app.data.repository

import app.profile.UserWithChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BindWxFlow(private val upstream: Flow<UserWithChildren?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BindWxMapCollector(collector))
    }

    private class BindWxMapCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<UserWithChildren?> {
        override suspend fun emit(value: UserWithChildren?) {
            // False when the user, its parent or the flag is null; only an explicit true yields
            // true.
            val bound = value?.parent?.let { parent ->
                parent.bindWechat == true
            } ?: false
            downstream.emit(bound)
        }
    }
}
