/*
 * A Compose wheel picker over a LazyColumn. PagerState2 owns the list state, the picker sizes its
 * box to the centre row plus unfocusedCount rows on each side, and the selection is read back from
 * the list's scroll position.
 */
package app.picker

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * State of a [VerticalWheelPicker]: the index of the item in the centre slot.
 */
class PagerState2(initialIndex: Int = 0) {
    val listState = LazyListState(initialIndex)

    /**
     * The item at the scroll position lies just below the top padding, which is exactly the centre
     * slot. For example, after scrollToPage(5) this reads 5.
     */
    val currentIndex: Int get() = listState.firstVisibleItemIndex

    val currentPage: Int get() = currentIndex

    suspend fun scrollToPage(page: Int, animate: Boolean = false) {
        if (animate) listState.animateScrollToItem(page) else listState.scrollToItem(page)
    }
}

/**
 * remember has no key, so a different initialIndex on a later recomposition is ignored.
 */
@Composable
fun rememberPickerState(initialIndex: Int = 0): PagerState2 = remember { PagerState2(initialIndex) }

/**
 * A wheel of [count] items of [itemHeight], [unfocusedCount] above and below the centre slot; a
 * fling snaps an item into the centre. [focus] is drawn behind the centre slot.
 */
@Composable
fun VerticalWheelPicker(
    modifier: Modifier = Modifier,
    count: Int,
    state: PagerState2,
    itemHeight: Dp,
    unfocusedCount: Int = 1,
    focus: @Composable () -> Unit = {},
    itemContent: @Composable (index: Int) -> Unit,
) {
    // With itemHeight 40.dp and unfocusedCount 2, this is 40 × 5 = 200.dp.
    Box(modifier = modifier.height(itemHeight * (unfocusedCount * 2 + 1))) {
        Box(modifier = Modifier.align(Alignment.Center).height(itemHeight).fillMaxWidth()) { focus() }
        // Padding of unfocusedCount rows at each end lets the first and last items reach the
        // centre slot.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state.listState,
            contentPadding = PaddingValues(vertical = itemHeight * unfocusedCount),
            flingBehavior = rememberSnapFlingBehavior(state.listState),
        ) {
            items(count) { index ->
                Box(
                    modifier = Modifier.height(itemHeight).fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) { itemContent(index) }
            }
        }
    }
}
