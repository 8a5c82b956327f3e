/*
 * Shows a list of personal-data collection entries inside a fragment by returning a ComposeView
 * whose content is a Scaffold with a back-button top bar and a scrolling body. The body holds two
 * white rounded cards: one fixed entry that opens the "collectList" page, and one card with a row
 * for each reason emitted by the view model's reasons flow. Each row is drawn by SettingRowItem,
 * and tapping it navigates with a forward animation. The reasons are collected inside composition,
 * so the list starts empty and fills in when the flow emits.
 */
package com.dordenix.garvelor.ui.profile.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import app.ext.navigateWithForwardAnim
import app.profile.setting.ProfileCollectListFragmentBase
import app.profile.setting.ProfileCollectListViewModel
import app.res.NavActions
import app.res.ResourceIds
import app.ui.ext.clickableIf

class ProfileCollectListFragment : ProfileCollectListFragmentBase() {

    /**
     * The viewModels delegate scopes the view model to this fragment and creates it lazily, on
     * first access during composition.
     */
    private val viewModel by viewModels<ProfileCollectListViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built from the inflater's context; setContent only stores the content, and
        // composition runs once the view is attached.
        return ComposeView(inflater.context).apply {
            setContent {
                Scaffold(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    containerColor = Color(0xFFEEEEEE),
                    contentColor = Color(0xFFEEEEEE),
                    topBar = {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.White)
                                .statusBarsPadding()
                                .height(45.dp)
                        ) {
                            Text(
                                text = "个人资料收集清单",
                                color = Color.Black,
                                fontSize = 17.sp,
                                modifier = Modifier.align(Alignment.Center)
                            )
                            // Modifiers wrap in order, so clickableIf comes before padding and the
                            // tap area includes the 15dp and 20dp side padding as well as the full
                            // 45dp bar height.
                            Image(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .clickableIf {
                                        // navigateUp returns to the previous destination on the
                                        // fragment's nav back stack.
                                        findNavController().navigateUp()
                                    }
                                    .align(Alignment.CenterStart)
                                    .padding(start = 15.dp, end = 20.dp),
                                painter = painterResource(
                                    id = ResourceIds.icBack
                                ), contentDescription = "返回",
                                contentScale = ContentScale.None
                            )
                        }
                    }
                ) {
                    // Applying the Scaffold's inner padding keeps the body below the top bar.
                    Column(
                        modifier = Modifier.padding(it)
                    ) {
                        // Each new emission recomposes the list. Before the first emission, the
                        // empty initial value renders the second card with only its 4dp vertical
                        // padding.
                        val reasons by viewModel.reasons.collectAsState(initial = emptyList())
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp, bottom = 20.dp)
                        ) {
                            // items(1) adds exactly one lazy item, used here as a plain container
                            // for the fixed card.
                            items(1) {
                                Box(
                                    modifier = Modifier
                                        .padding(
                                            start = 16.dp,
                                            top = 20.dp,
                                            end = 16.dp,
                                            bottom = 12.dp
                                        )
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(Color.White)
                                        .padding(vertical = 5.dp)
                                ) {
                                    // This is the only row in its card, so it draws no divider.
                                    SettingRowItem(
                                        title = "用户当前资料",
                                        showDivider = false,
                                        icon = ResourceIds.icCollectItem,
                                        onClick = {
                                            findNavController().navigateWithForwardAnim(
                                                NavActions.pageAction("collectList")
                                            )
                                        }
                                    )
                                }
                            }
                            // This second single item holds every reason row in one Column, so all
                            // reasons are composed together instead of lazily one by one.
                            items(1) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp)
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(Color.White)
                                        .padding(vertical = 4.dp)
                                ) {
                                    // Every row after the first gets a 1dp divider above it. For
                                    // example, three reasons give a top row without a divider
                                    // followed by two rows with dividers.
                                    reasons.forEachIndexed { index, reason ->
                                        SettingRowItem(
                                            title = reason.title,
                                            showDivider = index != 0,
                                            icon = ResourceIds.icCollectItem,
                                            onClick = {
                                                findNavController().navigateWithForwardAnim(
                                                    NavActions.collectItemReason(reason)
                                                )
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // -1 is MATCH_PARENT, so the ComposeView fills its container in both directions.
            layoutParams = ViewGroup.LayoutParams(-1, -1)
        }
    }

    val titleStyle = TextStyle(
        color = Color.Black,
        fontSize = 15.sp,
        lineHeight = 22.sp
    )
    /**
     * Copies titleStyle and changes only the color, to black with alpha 0x99, about 60 percent
     * opacity.
     */
    val captionStyle = titleStyle.copy(
        color = Color(0x99000000)
    )

    /**
     * Draws one full-width tappable row with an optional top divider, a title that takes the
     * remaining width and a 20dp arrow icon at the end. Callers decide whether a divider appears,
     * which keeps the first row of a card without one.
     */
    @Composable
    private fun SettingRowItem(
        title: String,
        @DrawableRes icon: Int,
        onClick: () -> Unit,
        showDivider: Boolean = true
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            if (showDivider) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0xFFEEEEEE))
                )
            }
            // Passing null for both interactionSource and indication gives no ripple or pressed
            // feedback. Because clickable comes before background and padding, the whole padded
            // row responds to taps.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        onClick = { onClick() }
                    )
                    .background(Color.White)
                    .padding(
                        horizontal = 10.dp,
                        vertical = 16.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the title take all space left after the fixed-size arrow, which
                // pins the arrow to the end. Long titles wrap within that space.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            horizontal = 6.dp
                        ),
                    text = title,
                    color = Color.Black,
                    fontWeight = FontWeight(500),
                    fontSize = 17.sp
                )
                Image(
                    modifier = Modifier
                        .size(20.dp),
                    painter = painterResource(
                        id = ResourceIds.icArrowRight
                    ), contentDescription = "",
                )
            }
        }
    }
}
