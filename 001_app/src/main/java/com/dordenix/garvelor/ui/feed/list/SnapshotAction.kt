/*
 * A no-argument callback that stores the adapter's current item snapshot in a shared Ref.
 */
package com.dordenix.garvelor.ui.feed.list

import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.HistoryAdapter
import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.UiItem as HistoryItem
import androidx.paging.ItemSnapshotList
import kotlin.jvm.internal.Ref

private class SnapshotAction(
    val snapshotRef: Ref.ObjectRef<ItemSnapshotList<HistoryItem>?>,
    val adapter: HistoryAdapter
) : Function0<Unit> {
    override fun invoke() {
        // StickyHeaderScrollListener takes a snapshot only when its Ref is null, so invoking this
        // is what refreshes a cached one.
        snapshotRef.element = adapter.snapshot()
    }
}
