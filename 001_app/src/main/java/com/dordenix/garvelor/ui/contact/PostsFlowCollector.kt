/*
 * Maps each page of child items to small-card list items and inserts a Tip wherever an unlocked
 * card is directly followed by a locked one. It then emits the result downstream.
 */
package com.dordenix.garvelor.ui.contact

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector
import p4.CardFlags
import q3.ChildItem

class PostsFlowCollector(private val downstream: FlowCollector<PagingData<BeFavoriteViewModel.ListItem>>) :
    FlowCollector<PagingData<ChildItem>> {
    override suspend fun emit(value: PagingData<ChildItem>) {
        return downstream.emit(value.map { item ->
            BeFavoriteViewModel.ListItem.SmallCardUi(
                item.child,
                CardFlags(
                    enableRemains = true,
                    highlight = item.status.highlighted
                )
            )
        }.insertSeparators { lhs: BeFavoriteViewModel.ListItem.SmallCardUi?, rhs: BeFavoriteViewModel.ListItem.SmallCardUi? ->
            if (null == lhs || null == rhs) {
                // At the start or end of the list one neighbor is null, so no Tip is added there.
                return@insertSeparators null
            }
            val lhsParam = lhs.parameter
            val rhsParam = rhs.parameter
            // For example, the cards unlocked, unlocked, locked yield one Tip between the second
            // and third card, while a locked card followed by an unlocked one adds none.
            if (lhsParam.unlocked && !rhsParam.unlocked) {
                // boundary between unlocked and locked cards, insert a Tip to indicate
                return@insertSeparators BeFavoriteViewModel.ListItem.Tip
            }
            return@insertSeparators null
        })
    }
}
