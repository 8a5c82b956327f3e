package com.dordenix.garvelor.ui.contact

import androidx.paging.PagingData
import e9.f
import e9.g_2
import q3.ChildItem

/**
 * Each collect starts a fresh collection of source, wrapping the collector so every page is mapped
 * to ListItem.
 */
class PostsFlow(private val source: f<PagingData<ChildItem>>) :
    f<PagingData<BeFavoriteViewModel.ListItem>> {
    override suspend fun collect(collector: g_2<PagingData<BeFavoriteViewModel.ListItem>>) {
        source.collect(PostsFlowCollector(collector))
    }
}
