/*
 * Watches the pager's current page and hands each new page number to ScrollToPageSuspendLambda,
 * built with the activity, list state and offset.
 */
package com.dordenix.garvelor.ui.supreme

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PagerPageCollector(
    state: PagerState,
    activity: JalveNixDialogActivity,
    listState: LazyListState,
    offset: Float
) {
    // Because collectLatest is used, an unfinished handler is cancelled when a newer page arrives.
    snapshotFlow { state.currentPage }
        .collectLatest { page ->
            ScrollToPageSuspendLambda(activity, listState, offset).invoke(page)
        }
}
