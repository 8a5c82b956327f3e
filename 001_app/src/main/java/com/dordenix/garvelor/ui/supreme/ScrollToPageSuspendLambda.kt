/*
 * Saves the picked index as the selected level, then scrolls the list to that item.
 */
package com.dordenix.garvelor.ui.supreme

import androidx.compose.foundation.lazy.LazyListState

class ScrollToPageSuspendLambda(
    private val activity: JalveNixDialogActivity,
    private val state: LazyListState,
    private val offset: Float
) {

    suspend fun invoke(p0: Int) {
        activity.viewModel.selectedLevelState.value = p0
        // 让选中项滚动到接近屏幕中间的位置
        val offset = -((this.offset / 2 - 50).toInt())
        // A gap over 10 items jumps at once; 10 or fewer animates, e.g. from 5 to 15.
        if (Math.abs(p0 - state.firstVisibleItemIndex) > 10) {
            state.scrollToItem(p0, offset)
        } else {
            state.animateScrollToItem(p0, offset)
        }
    }
}
