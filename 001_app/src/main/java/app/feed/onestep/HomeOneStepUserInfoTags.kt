/*
 * Shows one step of a home one-step flow as a two-column grid of selectable tags, taken from the
 * view model's spouseInfo flow according to the option's type. On first composition it asks the
 * view model for tags unless some are already present. A local load status decides whether a
 * spinner or a retry button covers an empty grid. Taps write the chosen ids into the option's
 * selectedIds state, and confirming hands the matching tag objects to the listener. A refresh icon
 * rotates the tag list inside spouseInfo so the next batch of tags comes into view, and it clears
 * the selection.
 */
package app.feed.onestep

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.repository.SensorsAnalytics
import app.error.ErrorReporter
import app.option.RangeMode
import app.res.ResourceIds3
import androidx.compose.ui.res.painterResource
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.ui.feed.onestep.HomeOneStepViewModel
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import option.OneStepSelectionListener

@Composable
fun HomeOneStepUserInfoTags(
    oneStepGroup: OneStepStep.HomeOneStepUserInfoGroup,
    oneStepOption: OneStepStep.InfoStepBase,
    viewModel: HomeOneStepViewModel,
    listener: OneStepSelectionListener
) {
    // Picks which spouseInfo list feeds this step: SELF_FAMILY_MEMBER reads sibling,
    // SELF_INFO_GOODNESS reads goodnesses, SELF_REQUEREOTHER reads favourites, and any other type
    // reads properties. A null spouseInfo gives an empty list.
    val tagGroupsFlow = viewModel.spouseInfo.map {
        when (oneStepOption.type) {
            RangeMode.SELF_FAMILY_MEMBER -> it?.sibling ?: emptyList()
            RangeMode.SELF_INFO_GOODNESS -> it?.goodnesses ?: emptyList()
            RangeMode.SELF_REQUEREOTHER -> it?.favourites ?: emptyList()
            else -> it?.properties ?: emptyList()
        }
    }
    // Starts empty until the mapped flow first emits, so the first frame shows the empty-grid
    // overlay even when data already exists.
    val tags by tagGroupsFlow.collectAsState(initial = emptyList())
    // The selection lives in the option rather than in this composable, so it outlives
    // recomposition, and both onConfirm and the refresh action act on it.
    val selectedIds by oneStepOption.selectedIds.collectAsState()
    // Only this many grid cells are drawn: 2 for family-member steps and 6 otherwise. Any tags
    // beyond that are reached through the refresh icon.
    val maxShowCount = if (oneStepOption.type == RangeMode.SELF_FAMILY_MEMBER) 2 else 6
    var status by remember { mutableStateOf(LoadStatus.LOADING) }
    val coroutineScope = rememberCoroutineScope()
    // Reads selectedIds.value directly, so a call made right after the click handler writes a new
    // set sees that set before recomposition. For example, with nothing chosen it shows the
    // at-least-one toast and the listener is not called.
    val onConfirm: () -> Unit = {
        val selectedList = tags.filter { oneStepOption.selectedIds.value.contains(it.id) }
        if (selectedList.isEmpty()) {
            ToastUtils.showShort("需要至少选择一项")
        } else {
            listener.onTagsSelect(oneStepGroup, selectedList)
        }
    }

    // Returns early with DATA if tags already hold items. The result of allSpouseTag is ignored,
    // so tags only ever arrive through spouseInfo's flow. A thrown exception sets ERROR and is
    // reported.
    val requestData = {
        coroutineScope.launch {
            if (tags.isNotEmpty()) {
                status = LoadStatus.DATA
                return@launch
            }
            status = LoadStatus.LOADING
            try {
                viewModel.allSpouseTag()
                status = LoadStatus.DATA
            } catch (e: Exception) {
                status = LoadStatus.ERROR
                ErrorReporter.report(e)
            }
        }

    }
    // Keyed on Unit, so the request runs once each time this composable enters composition.
    LaunchedEffect(Unit) {
        requestData.invoke()
    }
    // Keyed on oneStepOption, so the analytics event fires again whenever a different option is
    // passed in.
    LaunchedEffect(oneStepOption) {
        SensorsAnalytics.trackWithPairs(
            "infoPopup",
            "popupType" to oneStepOption.trackType,
            "type" to "homePopup",
        )
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = oneStepOption.title,
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 2.dp)
                    .align(Alignment.Center),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium,
                fontSize = 24.sp
            )
            // The refresh icon exists only while there are more tags than visible cells.
            if (tags.size > maxShowCount) {
                Icon(
                    painter = painterResource(ResourceIds3.refreshIcon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .align(Alignment.BottomEnd)
                        .clickable {
                            // Example: with maxShowCount 6 and tags t0 to t9, the first six are
                            // removed and appended, giving t6 to t9 followed by t0 to t5. The grid
                            // then shows t6, t7, t8, t9, t0 and t1.
                            val currentTags = tags
                            if (currentTags.size > maxShowCount) {
                                // Move the shown batch to the end so the following tags come up
                                val newTags = currentTags.toMutableList().apply {
                                    val subList = currentTags.take(maxShowCount)
                                    removeAll(subList)
                                    addAll(subList)
                                }
                                // The selection is cleared because previously chosen ids may no
                                // longer be on screen after the rotation.
                                oneStepOption.selectedIds.value = emptySet()
                                // Each branch must write to the same field the map at the top
                                // reads for this type, or the rotated list would never reach tags.
                                // A null spouseInfo stays null, so nothing changes.
                                if (oneStepOption.type == RangeMode.SELF_FAMILY_MEMBER) {
                                    viewModel.spouseInfo.update {
                                        it?.copy(
                                            sibling = newTags
                                        )
                                    }
                                } else if (oneStepOption.type == RangeMode.SELF_INFO_GOODNESS) {
                                    viewModel.spouseInfo.update {
                                        it?.copy(
                                            goodnesses = newTags
                                        )
                                    }
                                } else if (oneStepOption.type == RangeMode.SELF_REQUEREOTHER) {
                                    viewModel.spouseInfo.update {
                                        it?.copy(
                                            favourites = newTags
                                        )
                                    }
                                } else {
                                    viewModel.spouseInfo.update {
                                        it?.copy(
                                            properties = newTags
                                        )
                                    }
                                }
                            }
                        },
                    tint = Color(0xFFFF4E56)
                )
            }
        }

        Box(modifier = Modifier) {
            // Alpha 0 hides the grid while tags is empty but keeps its layout space, which the
            // overlay below is centred in.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2), modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 12.dp)
                    .alpha(if (tags.isNotEmpty()) 1f else 0f)
            ) {
                // Emits maxShowCount cells even when there are fewer tags. Cells past the end get
                // a null tag, draw empty text and ignore clicks.
                items(maxShowCount) { it ->
                    val currentTag = tags.getOrNull(it)
                    val currentSelected = currentTag?.id in selectedIds
                    val onClick: () -> Unit = {
                        currentTag?.let { tag ->
                            val selectMaps = selectedIds.toMutableSet()
                            // Tapping a selected tag removes it. In single-select mode, a new pick
                            // replaces the old one. In multi-select mode at the limit, for example
                            // maxSelect 3 with 3 chosen, a fourth tap shows the limit toast, and
                            // return@let skips the write so the selection is unchanged.
                            if (currentSelected) {
                                selectMaps.remove(tag.id)
                            } else {
                                if (oneStepOption.maxSelect == 1) {
                                    selectMaps.clear()
                                } else if (selectMaps.size >= oneStepOption.maxSelect) {
                                    ToastUtils.showShort("最多支持选择${oneStepOption.maxSelect}个")
                                    return@let
                                }
                                selectMaps.add(tag.id)
                            }

                            // Writing the new set here lets onConfirm see it at once, because
                            // onConfirm reads the state value and not the collected copy.
                            oneStepOption.selectedIds.value = selectMaps

                            // Single-select steps confirm as soon as a tag is picked, so no press
                            // of the next button is needed. A deselect leaves the set empty and
                            // does not confirm.
                            if (oneStepOption.maxSelect == 1 && selectMaps.size >= 1) {
                                val selectedList =
                                    tags.filter { selectMaps.contains(it.id) }
                                if (selectedList.isNotEmpty()) {
                                    onConfirm.invoke()
                                }
                            }


                        }
                    }
                    // Selected cells are filled red with white text, and unselected cells are
                    // white with red text. Both keep the same red border.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 3.dp, vertical = 5.dp)
                        .height(60.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            shape = RoundedCornerShape(8.dp),
                            color = if (currentSelected) Color(0xFFFF4E56) else Color.White
                        )
                        .border(1.dp, Color(0xFFFF4E56), RoundedCornerShape(8.dp))
                        .clickable(
                            onClick = onClick
                        )) {
                        Text(
                            text = currentTag?.name ?: "",
                            modifier = Modifier.align(Alignment.Center),
                            color = if (currentSelected) Color.White else Color(0xFFFF4E56),
                            fontSize = 16.sp
                        )
                    }
                }
            }
            // The overlay shows only while there are no tags: a spinner while LOADING, otherwise a
            // retry button that reruns requestData. The retry button also appears after a
            // successful load that produced an empty list.
            if (tags.isEmpty()) {
                if (status == LoadStatus.LOADING) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(alignment = Alignment.Center),
                    )
                } else {
                    Text(
                        "重试",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .clip(RoundedCornerShape(4.dp))
                            .background(color = Color.Red)
                            .clickable { requestData() }
                            .padding(horizontal = 25.dp, vertical = 10.dp),
                        color = Color.White
                    )
                }

            }
        }


        // Skipping reports the group with true to onOptionSelected without any check. The next
        // button goes through the same onConfirm validation as single-select picks.
        JumpOrNextView(
            ignoreFun = { listener.onOptionSelected(oneStepGroup, true) },
            nextFun = onConfirm,
        )
    }
}
