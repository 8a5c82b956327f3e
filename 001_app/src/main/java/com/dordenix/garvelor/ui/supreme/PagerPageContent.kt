/*
 * Renders one pager page by mapping the pager index onto the video list with modulo. It then shows
 * that video with the player at the same position.
 */
package com.dordenix.garvelor.ui.supreme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun PagerScope.PagerPageContent(
    activity: JalveNixDialogActivity,
    pageCount: Int,
    index: Int,
) {
    println("初始化Index:$index")
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 13.dp), contentAlignment = Alignment.TopStart,
    ) {
        val videoInfo = activity.videoInfo
        // Wraps the index; for example, with pageCount 3, index 7 gives realIndex 1. A pageCount
        // of 0 would throw ArithmeticException.
        val realIndex = index % pageCount
        val videoBean = videoInfo.videoList.getOrNull(realIndex)
        // The player is null when fewer players than videos exist, and PlayViewItem then receives
        // null.
        val exoPlayer = activity.players.getOrNull(realIndex)
        // With no video at realIndex, only the empty padded box is drawn.
        if (videoBean != null) activity.PlayViewItem(index, videoBean, exoPlayer = exoPlayer)
    }
}
