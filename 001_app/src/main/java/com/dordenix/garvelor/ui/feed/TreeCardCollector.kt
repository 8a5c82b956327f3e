package com.dordenix.garvelor.ui.feed

import kotlinx.coroutines.flow.FlowCollector
import card.FeedItem
import java.util.TreeMap

class TreeCardCollector(
    private val downstream: FlowCollector<FeedItem.PostCard?>,
    private val cards: TreeMap<Int, FeedItem.PostCard>
) : FlowCollector<Int> {
    /**
     * Indices past the last key fall back to the last card, so null is emitted only when the map
     * is empty.
     */
    override suspend fun emit(value: Int) {
        // Exact index first, then the next higher one, then the last card
        downstream.emit(cards.getOrElse(value) { cards.higherEntry(value)?.value ?: cards.lastEntry()?.value })
    }
}
