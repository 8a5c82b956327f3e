/*
 * Adapts a flow of child entities into a flow of child profiles by converting each value through
 * ChildProfileMapper as the source emits it, so every collection collects the source again.
 */
package com.dordenix.garvelor.ui.feed.detail

import app.child.Child as ChildEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapper.ChildProfileMapper
import app.child.ChildInfo as ChildProfile

class MappedSkuFlow(private val source: Flow<ChildEntity?>) :
    Flow<ChildProfile?> {
    override suspend fun collect(collector: FlowCollector<ChildProfile?>) {
        return source.collect(
            object : FlowCollector<ChildEntity?> {
                override suspend fun emit(value: ChildEntity?) {
                    // A null entity is passed on as null without calling the mapper, so the
                    // profile flow emits exactly once per source value.
                    return collector.emit(
                        value?.let { ChildProfileMapper.toChildProfile(it) }
                    )
                }
            }
        )
    }
}
