/*
 * Adapts a paging flow of child items into list items by routing each emission through
 * PostsFlowCollector; the source is collected only when this flow is collected.
 */
package com.dordenix.garvelor.ui.contact

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import q3.ChildItem

class PostsFlow(private val source: Flow<PagingData<ChildItem>>) :
    Flow<PagingData<BeFavoriteViewModel.ListItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<BeFavoriteViewModel.ListItem>>) {
        source.collect(PostsFlowCollector(collector))
    }
}
