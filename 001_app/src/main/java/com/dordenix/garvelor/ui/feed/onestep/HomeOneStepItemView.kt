/*
 * Draws one step of a multi-step preference questionnaire as a bottom sheet inside a dialog-style
 * activity. The caller's adapterList holds the steps still to be done, and only its head is shown.
 * The sheet has a transparent tap-to-dismiss area on top, then an animated white card. The card
 * holds a progress score derived from how many steps are done, the step title, and a step-specific
 * input widget chosen by the step's runtime type. User choices go back through the shared listener
 * (and the view model for grouped info steps), which updates the list and visibility flows this
 * view observes.
 */
package com.dordenix.garvelor.ui.feed.onestep

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.data.repository.SensorsAnalytics
import androidx.compose.ui.res.painterResource
import app.feed.onestep.HomeOneStepCityViewHolder
import app.feed.onestep.HomeOneStepSchoolViewHolder
import app.feed.onestep.HomeOneStepSingleSelect
import app.feed.onestep.HomeOneStepUserInfoTags
import app.feed.onestep.OneStepJobItem
import app.feed.onestep.RangeSelect
import app.feed.onestep.UploadPhotoSection
import option.OneStepSelectionListener
import res.DrawableIds

/**
 * Holds no local state: every value it shows comes from dataUIState or from flows on the current
 * step, so recomposition follows the view model's updates; the activity is used only to close the
 * sheet.
 */
@Composable
fun HomeOneStepItemView(
    dataUIState: HomeOneStepViewModel.OneStepActivityUI.OneStepActivityDataUI,
    listener: OneStepSelectionListener,
    activity: HomeOneStepDialogActivity,
    viewModel: HomeOneStepViewModel
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The count includes the head step being shown, so it goes down by one only after the
        // current step is removed from the list.
        val remainingCount = dataUIState.adapterList.size
        // 拿到当前需要显示的step
        val curState = dataUIState.adapterList.firstOrNull()
        // An empty list draws nothing, not even the dismiss area, so the sheet area stays blank
        // until the activity closes.
        if (curState != null) {
            // Visibility is read from the step's own flow, so the card can animate out and back in
            // while the same step stays at the head of the list.
            val curStateVisible by curState.visible.collectAsState()
            // Takes all height left over by the card, pushing the card to the bottom; tapping this
            // empty area closes the activity with no ripple because interactionSource and
            // indication are both null.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .clickable(interactionSource = null, indication = null) {
                        activity.finishAfterTransition()
                    }
            )
            // The card fades in and grows its height together on enter, and does the reverse on
            // exit.
            val enterTran = fadeIn(initialAlpha = 0f) + expandVertically()
            val exitTran = fadeOut(targetAlpha = 0f) + shrinkVertically()
            AnimatedVisibility(
                visible = curStateVisible,
                modifier = Modifier.fillMaxWidth(),
                enter = enterTran,
                exit = exitTran
            ) {
                // A Box lets the close icon be layered over the card's top-right corner without
                // changing the column's layout.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The white background with only the top corners rounded at 8dp gives the card
                    // a bottom-sheet shape.
                    Column(
                        modifier = Modifier
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                            )
                            .padding(top = 20.dp, bottom = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Worked example: totalStep 5 gives step 20; with 3 steps remaining and
                        // ignoreStep 0, finishCount is 5-3-0=2 and progressValue is 40, shown as
                        // 40/100.
                        val step = 100 / dataUIState.totalStep
                        val finishCount =
                            (dataUIState.totalStep - remainingCount - dataUIState.ignoreStep)
                        val progressValue = step * finishCount
                        Text(
                            text = buildAnnotatedString {
                                // The fixed prefix says the customized recommendation has been
                                // generated; the score after it is drawn larger at 30sp.
                                append("您的定制推荐已生成")
                                withStyle(
                                    SpanStyle(fontSize = 30.sp)
                                ) {
                                    append("${progressValue}/100")
                                }
                            },
                            modifier = Modifier.padding(start = 20.dp, bottom = 10.dp),
                            color = Color(0xFFFF4E56),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )

                        // Grey 8dp track inset 20dp on each side; the gradient child below fills
                        // the share of its width given by the score.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp)
                                .height(8.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(Color(0xFFE5E5E5))
                        ) {
                            // The fill fraction is the score over 100, so a score of 40 fills 0.4
                            // of the track width.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(progressValue / 100f)
                                    .fillMaxHeight()
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(
                                        brush = Brush.horizontalGradient(
                                            colors = listOf(
                                                Color(0xFFFFAB70),
                                                Color(0xFFFF4846)
                                            )
                                        )
                                    )
                            )
                        }
                        // The title row is added only for a non-empty title, so steps without a
                        // title start their input right below the progress bar.
                        if (curState.title.isNotEmpty()) {
                            val title = curState.title
                            Text(
                                text = title,
                                modifier = Modifier
                                    .padding(top = 10.dp, bottom = 2.dp)
                                    .align(Alignment.CenterHorizontally),
                                fontWeight = FontWeight.Medium,
                            )
                        }
                        // 在Column中添加，不影响布局
                        LaunchedEffect(curState) {
                            // Keyed on curState, so the popup event is sent once each time a new
                            // step reaches the head, and only for steps that have a trackType.
                            if (curState.trackType.isNotEmpty()) {
                                SensorsAnalytics.trackWithPairs(
                                    "infoPopup",
                                    "popupType" to curState.trackType,
                                    "type" to "homePopup"
                                )
                            }

                        }
                        // Picks the input widget from the step's runtime type; any type not listed
                        // draws nothing below the title.
                        when (curState) {
                            is OneStepStep.OptionStepBase -> {
                                HomeOneStepSingleSelect(
                                    oneStepOption = curState,
                                    viewModel = listener
                                )
                            }

                            is OneStepStep.HomeOneStepUserInfoGroup -> {
                                // A user-info group has its own flow of sub-steps and shows only
                                // the first one; the cast makes an empty list give null, and then
                                // no tags are drawn.
                                val infoStepBases by curState.stepList.collectAsState()
                                val curLifeState =
                                    infoStepBases.firstOrNull() as OneStepStep.InfoStepBase?
                                if (curLifeState != null) {
                                    // Both the group and its current sub-step are passed, together
                                    // with the view model and listener, so the tag view can act on
                                    // the sub-step within its group.
                                    HomeOneStepUserInfoTags(
                                        oneStepGroup = curState,
                                        oneStepOption = curLifeState,
                                        viewModel = viewModel,
                                        listener = listener
                                    )
                                }
                            }

                            is OneStepStep.SelfSchoolStep -> {
                                HomeOneStepSchoolViewHolder(
                                    oneStepOption = curState,
                                    oneStepCallbacks = listener
                                )
                            }

                            is OneStepStep.JobStep -> {
                                OneStepJobItem(oneStepOption = curState, listener = listener)
                            }

                            is OneStepStep.LocationStepBase -> {
                                HomeOneStepCityViewHolder(curState, listener = listener)
                            }

                            is OneStepStep.RequireRangeStep -> {
                                RangeSelect(curState, listener)
                            }

                            is OneStepStep.UploadPhotoStep -> {
                                UploadPhotoSection(
                                    oneStepOption = curState,
                                    listener = listener
                                )
                            }

                            else -> Unit

                        }
                    }
                    // The clickable is applied before padding and size, so the tap target is the
                    // full 48dp (28dp icon plus 10dp on each side), while the icon draws at 28dp.
                    Image(
                        painter = painterResource(DrawableIds.iconClose),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .clickable {
                                activity.finishAfterTransition()
                            }
                            .padding(10.dp)
                            .size(28.dp),
                    )
                }
            }
        }
    }
}
