/*
 * Builds the IM quick-reply strip from three layers: a fixed-height Box, a LazyRow inside it, and
 * one chip per entry of pageData.quickList. Each layer is a small class built with the same
 * pageData, fragment and child and invoked on the spot, so those values reach the
 * UnlockReplyAction that each chip runs when tapped.
 */
package com.dordenix.garvelor.ui.contact.im

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.child.Child
import app.chat.model.ImQuickSendConfigInfo
import app.res.ColorResources
import app.ui.ext.clickableIf

/**
 * Shows pageData.quickList as one horizontally scrolling row of tappable reply chips, 44dp
 * tall.
 */
internal class QuickSendView(
    private val pageData: IMViewModel.IMUiState.IMPageData,
    private val fragment: IMFragment,
    private val child: Child?,
) {

    @Composable
    operator fun invoke() {
        // The 5dp side padding here adds to each chip's own 5dp outer padding, so the first chip's
        // background sits 10dp from the edge and neighbouring backgrounds are 10dp apart.
        Box(
            modifier = Modifier
                .padding(horizontal = 5.dp, vertical = 0.dp)
                .fillMaxWidth()
                .height(44.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            LazyRow {
                // The row content is a plain function of LazyListScope, so it is built and then
                // called with the LazyRow's receiver to register the items.
                QuickSendRowContent(pageData, fragment, child)(this)
            }
        }
    }

    /**
     * This class is not composable itself: it only registers items on the scope, and each item's
     * lambda composes the chip later.
     */
    private class QuickSendRowContent(
        private val pageData: IMViewModel.IMUiState.IMPageData,
        private val fragment: IMFragment,
        private val child: Child?,
    ) :
        Function1<LazyListScope, Unit> {
        override fun invoke(lazyRow: LazyListScope) {
            val list = pageData.quickList
            // Items appear in list order. An empty quickList leaves an empty row inside the 44dp
            // box.
            lazyRow.items(list) { item ->
                QuickSendItem(pageData, fragment, child)(this, item)
            }
        }

        /**
         * Built inside each item lambda, it keeps only what the chip's UnlockReplyAction needs.
         */
        private class QuickSendItem(
            private val pageData: IMViewModel.IMUiState.IMPageData,
            private val fragment: IMFragment,
            private val child: Child?,
        ) {
            /**
             * fillParentMaxHeight needs the LazyItemScope receiver, which is why the scope is
             * passed in and used through with(scope). The chip takes the row's 44dp height, and
             * 6dp of vertical padding on each side leaves a 32dp background that matches the 32sp
             * line height at default font scale. maxLines = 1 keeps long titles on one line.
             */
            @Composable
            operator fun invoke(scope: LazyItemScope, item: ImQuickSendConfigInfo) {
                //reply item
                androidx.compose.material3.Text(
                    text = item.title,
                    modifier = with(scope) { Modifier.fillParentMaxHeight() }
                        .padding(vertical = 6.dp, horizontal = 5.dp)
                        .background(
                            color = colorResource(id = ColorResources.quickSendBackground),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 9.dp, vertical = 0.dp)
                        .clickableIf(
                            onClick = UnlockReplyAction(pageData, fragment, child, item)
                        ),
                    color = colorResource(id = ColorResources.quickSendText),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 32.sp,
                    maxLines = 1,
                )
            }
        }
    }

}
