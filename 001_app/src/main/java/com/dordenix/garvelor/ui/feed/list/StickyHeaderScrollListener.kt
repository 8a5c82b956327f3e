/*
 * Keeps a sticky date header in sync with the list while scrolling. On each scroll it finds the
 * nearest date item above the first visible row, rebinds the title adapter only when that header
 * changes, and slides the tip view up while a date row reaches the top. Any exception inside the
 * update is swallowed by runCatching.
 */
package com.dordenix.garvelor.ui.feed.list

import android.view.View
import androidx.paging.ItemSnapshotList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.RecommendItemBinding
import kotlin.jvm.internal.Ref
import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.HistoryAdapter
import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.UiItem as HistoryItem

private class StickyHeaderScrollListener(
    val snapshotRef: Ref.ObjectRef<ItemSnapshotList<HistoryItem>?>,
    val adapter: HistoryAdapter,
    val binding: RecommendItemBinding,
    val fragment: RecommendHistoryFragment
) : RecyclerView.OnScrollListener() {
    private var lastStickyHeader: HistoryItem.DateUi? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        runCatching {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager !is LinearLayoutManager) {
                return
            }
            // The snapshot is cached in the shared Ref after first use and reused until something
            // replaces it.
            val snapshot =
                snapshotRef.element ?: adapter.snapshot().also { snapshotRef.element = it }
            // Layout positions are one ahead of snapshot indices, so layout position 5 reads index
            // 4, and position 0 or none exits.
            val firstVisible = layoutManager.findFirstVisibleItemPosition() - 1
            if (firstVisible < 0) {
                return
            }

            var stickyHeader: HistoryItem.DateUi? = null
            for (i in firstVisible downTo 0) {
                val headerCandidate = snapshot.getOrNull(i)
                // A null item at any index stops the whole update, leaving the header and
                // translation unchanged.
                if (headerCandidate == null) {
                    return
                }
                if (headerCandidate is HistoryItem.DateUi) {
                    stickyHeader = headerCandidate
                    break
                }
            }

            var translationY = 0f
            val firstVisibleCompleted = layoutManager.findFirstCompletelyVisibleItemPosition() - 1
            if (firstVisibleCompleted < 0) {
                return
            }
            val completedItem = adapter.peek(firstVisibleCompleted)
            if (completedItem is HistoryItem.DateUi) {
                val nextVisibleView =
                    layoutManager.findViewByPosition(firstVisibleCompleted + 1)
                if (nextVisibleView != null && nextVisibleView.top < nextVisibleView.height) {
                    // Example: height 40 and top 15 give -25, pushing the sticky header up as this
                    // row approaches the top.
                    val moveY = -(nextVisibleView.height - nextVisibleView.top).toFloat()
                    translationY = moveY
                }
            }
            val curTranslationY = binding.tipLayout.root.translationY
            if (curTranslationY != translationY) {
                binding.tipLayout.root.translationY = translationY
            }
            if (stickyHeader != null) {
                val newHeader = stickyHeader
                // The header is still recorded even when titleAdapter is null, so it is not bound
                // again later.
                if (newHeader != lastStickyHeader) {
                    lastStickyHeader = newHeader
                    fragment.titleAdapter?.bind(newHeader)
                }
            }
            binding.tipLayout.root.apply {
                // The tip stays hidden until a header is first found, and from then on it stays
                // visible because lastStickyHeader is never set back to null.
                visibility = if (lastStickyHeader == null) View.GONE else View.VISIBLE
            }
        }
    }
}
