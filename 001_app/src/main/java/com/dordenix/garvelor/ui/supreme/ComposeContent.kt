/*
 * Builds the Compose UI for a bottom-sheet dialog over a translucent black backdrop. Tapping the
 * empty area above the sheet finishes the activity after its transition, while the close icon
 * finishes it at once. The sheet stacks a title image, a LazyRow from VideoThumbnailRowBuilder and
 * a HorizontalPager, which all share one pagerState; the row's list state and pagerState also go
 * to PagerPageCollector in a LaunchedEffect. Two flows are collected as state: a non-null
 * fullScreenPlayer lays FullScreenPlay over everything, and paymentResults decides whether the
 * purchase button is shown.
 */
package com.dordenix.garvelor.ui.supreme

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res.ResourceIds3
import app.child.VipLevel
import image.AvatarImage
import image.PainterLoader

/**
 * initialPage and pageCount set up the pager, and index goes to every pager page and to the
 * thumbnail row builder.
 */
internal class ComposeContent(
    private val initialPage: Int,
    private val pageCount: Int,
    private val activity: JalveNixDialogActivity,
    private val index: Int
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun Content() {
        val state = rememberLazyListState()
        // The pageCount lambda reads a constructor value, so the page count stays fixed for this
        // instance, and initialPage only counts on the first composition because the state is
        // remembered.
        val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { pageCount })
        val scope = rememberCoroutineScope()
        val fullScreenPlayer by
            activity
                .fullScreenPlayer
                .collectAsState()
        // Despite its name, this holds the screen width in dp, and its float value is what the
        // collector receives.
        val density = LocalConfiguration.current.screenWidthDp.dp

        // Keyed on pagerState, so the collector starts once for the remembered state and is
        // cancelled when Content leaves composition.
        LaunchedEffect(pagerState){
            PagerPageCollector(pagerState, activity, state, density.value)
        }

        // Children of this Box are drawn in order, so the full-screen player added last ends up on
        // top of the sheet.
        Box {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Weight 1f gives this empty box all height the sheet does not use, which pushes
                // the sheet to the bottom; the null indication means a tap here shows no ripple.
                Box(
                    modifier = Modifier
                        .weight(weight = 1f)
                        .clickable(
                            interactionSource = null,
                            indication = null,
                            onClick = ActivityFinishAfterTransitionAction(
                                activity = activity,
                            )
                                .toOnClick(),
                        )
                )
                // Clipping before the background rounds only the top corners of the white sheet,
                // and navigationBarsPadding keeps its content above the system navigation bar.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                        .background(Color.White)
                        .navigationBarsPadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        AvatarImage(
                            model = "https://image.example/garvelor-mp/images/202408/video-title.png",
                            contentDescription = "至尊五大绝度优势",
                            modifier = Modifier
                                .padding(top = 24.dp, bottom = 14.dp)
                                .width(234.dp)
                                .height(25.dp)
                                .align(Alignment.TopCenter)
                        )
                        // Clickable comes before padding, so the 10 dp padding counts toward the
                        // touch area, giving a 48 dp target around the 28 dp icon (28 + 2 × 10).
                        Image(
                            painter = PainterLoader.rememberPainter(ResourceIds3.closeIcon),
                            contentDescription = "关闭",
                            modifier = Modifier
                                .clickable(
                                    interactionSource = null,
                                    indication = null,
                                    onClick = ActivityFinishAction(
                                        activity = activity,
                                    ).toOnClick(),
                                )
                                .padding(10.dp)
                                .size(28.dp)
                                .align(Alignment.TopEnd),
                            colorFilter = ColorFilter.tint(Color(0xFFD3D3D3)),
                        )
                    }
                    // Shares the list state with PagerPageCollector and gets the pager state and
                    // coroutine scope through the builder.
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        state = state,
                        content = VideoThumbnailRowBuilder(
                            count = pageCount,
                            activity = activity,
                            pageCount = index,
                            scope = scope,
                            state = pagerState
                        ).toLazyList(),
                    )

                    // The 50 dp horizontal content padding shows the edges of neighbouring pages;
                    // on a 360 dp wide screen each page is 260 dp wide (360 − 2 × 50).
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        contentPadding = PaddingValues(horizontal = 50.dp),
                        pageContent = { page -> PagerPageContent(activity, index, page) }
                    )
                    // VipLevel(VipLevel.DEFAULT) is used until the flow emits, and the check below
                    // compares against a newly built VipLevel(3), so it depends on VipLevel's
                    // equals.
                    val paymentState by
                    activity.viewModel
                        .paymentResults
                        .collectAsState(initial = VipLevel(VipLevel.DEFAULT))
                    // The upgrade button is shown for every level except 3
                    if (paymentState != VipLevel(3)) {
                        // The paddings sit outside the clip and background, so the pink pill is
                        // inset 24 dp at the sides and 33 dp from the bottom; clickable comes
                        // after clip, so its ripple stays inside the rounded shape.
                        Text(
                            text = "开通至尊会员享全部特权",
                            modifier = Modifier
                                .padding(horizontal = 24.dp, vertical = 3.dp)
                                .padding(bottom = 30.dp)
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(27.dp))
                                .background(Color(0xFFFD5267))
                                .clickable(
                                    onClick = OrderSuccessLauncher(
                                        scope = scope,
                                        activity = activity,
                                    ).toOnClick(),
                                ),
                            color = Color.White,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            lineHeight = 54.sp

                        )
                    }
                }
            }
            // Non-null only while a full-screen player is set, and it then covers the whole
            // dialog.
            fullScreenPlayer?.let {
                activity.FullScreenPlay(
                    exoPlayer = it,
                )
            }
        }
    }
}
