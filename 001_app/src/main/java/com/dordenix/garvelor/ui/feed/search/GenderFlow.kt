/*
 * Turns each profile the source emits into its gender, emitting 1 whenever the profile is null.
 */
package com.dordenix.garvelor.ui.feed.search

import app.profile.SelfChild
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GenderFlow(private val source: Flow<SelfChild?>): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect {
            collector.emit(it?.gender ?: 1)
        }
    }
}
