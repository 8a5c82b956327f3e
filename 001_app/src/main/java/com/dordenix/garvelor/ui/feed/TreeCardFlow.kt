/*
 * Turns a flow of card indexes into post cards from a TreeMap, picking the exact index, then the
 * next higher one, then the last.
 */
package com.dordenix.garvelor.ui.feed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import card.FeedItem
import java.util.TreeMap

class TreeCardFlow(
    private val upstream: Flow<Int>,
    private val cards: TreeMap<Int, FeedItem.PostCard>
) : Flow<FeedItem.PostCard?> {
    override suspend fun collect(collector: FlowCollector<FeedItem.PostCard?>) = upstream.collect(TreeCardCollector(collector, cards))
}
