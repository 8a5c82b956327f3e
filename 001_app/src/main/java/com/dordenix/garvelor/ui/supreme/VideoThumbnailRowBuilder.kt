/*
 * Builds a lazy row of video title chips and highlights the chip that matches the view model's
 * selected level. Tapping a chip pauses all players and animates the pager to that chip's index.
 * Titles and selection are both compared modulo pageCount, so count can exceed the number of
 * videos and the titles repeat.
 */
package com.dordenix.garvelor.ui.supreme

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class VideoThumbnailRowBuilder(
    private val count: Int,
    private val activity: JalveNixDialogActivity,
    private val pageCount: Int,
    private val scope: CoroutineScope,
    private val state: PagerState
) : (LazyListScope) -> Unit {
    override fun invoke(dialog: LazyListScope) {
        // Emits count items, and each item takes video index % pageCount; for example, count 6
        // with pageCount 3 shows titles 0,1,2,0,1,2.
        dialog.items(count) { index ->
            val jalveNixBean = activity.videoInfo
                .videoList
                .getOrNull(index % pageCount)
            // The state is collected inside each item, so a change of level recomposes the chips
            // and moves the highlight.
            val selectLevel = activity.viewModel.selectedLevelState.collectAsState().value
            // Both sides are reduced modulo pageCount, so every repeat of the selected video is
            // highlighted; for example, level 4 with pageCount 3 marks items 1 and 4.
            val selected = selectLevel % pageCount == index % pageCount
            // A missing video still produces a chip, just with empty text.
            val text = jalveNixBean?.title ?: ""
            val contentColor = if (selected) {
                Color(0xFFBD5415)
            } else {
                Color(0xFFCA661D)
            }

            val fontWeight = if (selected) {
                FontWeight.Bold
            } else {
                FontWeight.Normal
            }

            Text(
                text = text,
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(if (selected) Color(0xFFFFCB80) else Color(0xFFFDE9C6))
                    .clickable {
                        // The scroll is launched in the supplied scope because animateScrollToPage
                        // suspends and the click handler cannot.
                        scope.launch {
                            // Pauses every player before the pager moves, so no video keeps
                            // playing during the scroll.
                            activity.players.forEach { it.pause() }
                            // Scrolls to the raw item index, and the page content wraps it with
                            // modulo when rendering.
                            state.animateScrollToPage(index)
                        }
                    }
                    .padding(horizontal = 17.dp, vertical = 11.dp),
                fontSize = 16.sp, lineHeight = 20.sp,
                color = contentColor, fontWeight = fontWeight
            )
        }
    }
}
