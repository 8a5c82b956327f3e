/*
 * Shows a cascading city picker of up to three wheel columns and passes the chosen cities to a
 * listener. The city tree is loaded once, and each column's list comes from the item selected in
 * the column to its left. Two snapshotFlow collectors keep this chain up to date, and each one
 * scrolls the next column back to its first item. The third column is only shown and read when
 * allowSkip is true. The buttons at the bottom either report the step with a true flag or send the
 * selected cities to onCitySelect.
 */
package app.feed.onestep

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.city.City
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep
import option.OneStepSelectionListener
import app.net.CommonUtils
import app.picker.VerticalWheelPicker
import app.picker.rememberPickerState
import kotlinx.coroutines.flow.collectLatest

@Composable
fun HomeOneStepCityViewHolder(
    oneStepOption: OneStepStep.LocationStepBase,
    listener: OneStepSelectionListener
) {
    //用要显示的值来填满这些列表
    val rootCities = remember { mutableStateOf<List<City>>(emptyList()) }
    // Every picker starts at index 0, which matches the first-item defaults filled in by the
    // loading effect below.
    val pagerState1 = rememberPickerState(0)
    val pagerState2 = rememberPickerState(0)
    val pagerState3 = rememberPickerState(0)

    // 这些保存了第二列和第三列应该显示的内容
    val level1Cities = remember { mutableStateOf<List<City>>(emptyList()) }
    val level2Cities = remember { mutableStateOf<List<City>>(emptyList()) }

    val context = LocalContext.current
    // 首次加载城市列表，并用第一项填充第二列和第三列
    LaunchedEffect(Unit) {
        // Skips the load when the city tree is already present, so the default column fill is not
        // repeated.
        if (rootCities.value.isNotEmpty()) {
            return@LaunchedEffect
        }

        rootCities.value = CommonUtils.getCityList(context)
        // Missing children become empty lists rather than null. For a root list [A, B], column two
        // gets A's children and column three gets the children of A's first child.
        level1Cities.value = rootCities.value.getOrNull(0)?.childList ?: emptyList()
        level2Cities.value = level1Cities.value.getOrNull(0)?.childList ?: emptyList()
    }

    // 当选择任何一个选取器时，设置底层选取器
    LaunchedEffect(rootCities, pagerState1) {
        // collectLatest cancels an unfinished scroll when the first column moves again. For
        // example, selecting index 1 fills column two with B's children and scrolls it back to 0.
        snapshotFlow { pagerState1.currentPage }.collectLatest {
            level1Cities.value = rootCities.value.getOrNull(it)?.childList ?: emptyList()
            pagerState2.scrollToPage(0, true)
        }
    }

    // 当选择任何一个选取器时，设置底层选取器
    LaunchedEffect(level1Cities, pagerState2) {
        // Pairing the list with the page makes the flow emit when column one changes while column
        // two stays at index 0. The page number alone would not change in that case, so column
        // three would keep stale cities.
        snapshotFlow { level1Cities.value to pagerState2.currentPage }.collectLatest {
            level2Cities.value = it.first.getOrNull(it.second)?.childList ?: emptyList()
            pagerState3.scrollToPage(0, true)
        }
    }

    Row(
        modifier = Modifier.height(250.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        VerticalWheelPicker(
            modifier = Modifier.weight(1f),
            count = rootCities.value.size,
            state = pagerState1,
            itemHeight = 50.dp,
            unfocusedCount = 2,
            itemContent = {
                ShowCityItem(rootCities.value.getOrNull(it)?.name ?: "")
            }
        )

        VerticalWheelPicker(
            modifier = Modifier.weight(1f),
            count = level1Cities.value.size,
            state = pagerState2,
            itemHeight = 50.dp,
            unfocusedCount = 2,
            itemContent = {
                ShowCityItem(level1Cities.value.getOrNull(it)?.name ?: "xx")
            }
        )

        // When allowSkip is false, only two columns are drawn, and column three never becomes
        // visible.
        if (oneStepOption.allowSkip) {
            VerticalWheelPicker(
                modifier = Modifier.weight(1f),
                count = level2Cities.value.size,
                state = pagerState3,
                itemHeight = 50.dp,
                unfocusedCount = 2,
                itemContent = {
                    ShowCityItem(level2Cities.value.getOrNull(it)?.name ?: "")
                }
            )
        }
    }

    // 显示按钮
    val onBack: () -> Unit = {
        listener.onOptionSelected(oneStepOption, true)
    }

    // Nothing is reported unless both the first and second columns have an item at their current
    // index. An empty list for either column makes confirm do nothing.
    val onConfirm: () -> Unit = {
        rootCities.value.getOrNull(pagerState1.currentPage)?.let {
            level1Cities.value.getOrNull(pagerState2.currentPage)?.let { l2City ->
                val l3City =
                    if (oneStepOption.allowSkip) {
                        // This can be null when the selected second-level city has no children, so
                        // onCitySelect gets no third city.
                        level2Cities.value.getOrNull(pagerState3.currentPage)
                    } else {
                        null
                    }

                listener.onCitySelect(oneStepOption, it, l2City, l3City)
            }
        }
    }

    JumpOrNextView(
        ignoreFun = onBack, nextFun = onConfirm,
    )
}

/**
 * The 50dp height matches the itemHeight passed to every picker, so each row fills exactly one
 * wheel slot.
 */
@Composable
fun ShowCityItem(text: String) {
    Box(
        modifier = Modifier.height(50.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 10.dp),
            style = TextStyle(
                color = Color(0xFFFF4E50),
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        )
    }
}
