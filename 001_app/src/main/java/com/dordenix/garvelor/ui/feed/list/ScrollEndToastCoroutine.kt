/*
 * Shows an end-of-list toast and sets the view model's loading flag. This happens only when paging
 * has no more pages to append and the last item is fully visible.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RefreshListBinding5
import app.feed.card.CardAdapter
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.flow.firstOrNull

private class ScrollEndToastCoroutine(
    val adapter: CardAdapter,
    val binding: RefreshListBinding5,
    val fragment: RalviNiaFragment
) {
    suspend operator fun invoke() {
        // Only the first emission of the load state is read. If none arrives, the check is
        // skipped.
        val ss = adapter.loadStateFlow.firstOrNull() ?: return
        val append = ss.append
        if (append.endOfPaginationReached) {
            // Without a LinearLayoutManager the visibility check cannot run, so nothing happens.
            val manager = binding.list.layoutManager as? LinearLayoutManager ?: return
            // With 20 items, the toast shows only when position 19 is completely on screen.
            if (manager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1) {
                ToastUtils.showShort("您已经看完了")
                fragment.obtainViewModel().loading = true
            }
        }
    }
}
