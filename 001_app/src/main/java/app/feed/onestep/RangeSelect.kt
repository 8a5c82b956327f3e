/*
 * Shows a range-picking step as two side-by-side wheel pickers, one over optionList and one over
 * rightOptionList, with buttons to confirm or skip. Each wheel's position is held in a PagerState2
 * that starts at the step's default index. On confirm, the current indices are read back, checked
 * against minDiff, and passed to listener.onRangeSelect. Skipping calls listener.onOptionSelected
 * with true. ShowRangeItem draws every wheel row.
 */
package app.feed.onestep

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.ToastUtils
import app.option.RangeMode
import app.picker.PagerState2
import app.picker.VerticalWheelPicker
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep
import option.OneStepSelectionListener

@Composable
fun RangeSelect(oneStepOption: OneStepStep.RequireRangeStep, listener: OneStepSelectionListener) {
    val optionList = oneStepOption.optionList
    val rightOptionList = oneStepOption.rightOptionList
    // Keyed on the step, so a new step recreates both states at its own defaults instead of
    // keeping the previous wheel positions.
    val pageStateLeft = remember(oneStepOption) {
        PagerState2(oneStepOption.defaultIndex)
    }
    val pageStateRight = remember(oneStepOption) {
        PagerState2(oneStepOption.rightDefaultIndex)
    }
    val context = LocalContext.current

    Box(contentAlignment = Alignment.TopStart) {
        // This 50dp band lines up with the wheels' middle row: with unfocusedCount 2, each wheel
        // shows 2 + 1 + 2 = 5 rows of 50dp, so the centre row spans 100dp to 150dp of the 250dp
        // box. It is drawn before the Row, so the wheel text paints over it.
        Box(
            modifier = Modifier
                .height(50.dp)
                .align(Alignment.Center)
                .background(Color(0xFFF3F3F3))
        ) {
            Box(
                modifier = Modifier
                    .background(Color(0xFFD4D4D4))
                    .height(1.dp)
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
            )
            Box(
                modifier = Modifier
                    .background(Color(0xFFD4D4D4))
                    .height(1.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            )
            Text(
                text = "到",
                modifier = Modifier.align(Alignment.Center),
                color = Color(0xFFFF4E56),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        }
        Row(
            modifier = Modifier.height(250.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            VerticalWheelPicker(
                modifier = Modifier.weight(1f),
                count = optionList.size,
                state = pageStateLeft,
                itemHeight = 50.dp,
                unfocusedCount = 2,
                focus = rangeSelectLambda1
            ) { index ->
                val label = optionList.getOrNull(index)?.text ?: ""
                // An index outside the list shows an empty label instead of throwing.
                ShowRangeItem(label)
            }
            VerticalWheelPicker(
                modifier = Modifier.weight(1f),
                count = rightOptionList.size,
                state = pageStateRight,
                itemHeight = 50.dp,
                unfocusedCount = 2,
                focus = rangeSelectLambda2
            ) { index ->
                val label = rightOptionList.getOrNull(index)?.text ?: ""
                ShowRangeItem(label)
            }
        }
    }

    // The skip path sends no range, only the step with true.
    JumpOrNextView(ignoreFun = { listener.onOptionSelected(oneStepOption, true) }) {
        // If either wheel index falls outside its list, for example because the list is empty,
        // confirming does nothing and shows no toast.
        val left = optionList.getOrNull(pageStateLeft.currentIndex) ?: return@JumpOrNextView
        val right = rightOptionList.getOrNull(pageStateRight.currentIndex) ?: return@JumpOrNextView
        val largeId: Int
        val smallId: Int
        // In REQUIRE_AGE mode the left id is treated as the larger end; in every other mode the
        // right id is.
        if (oneStepOption.type == RangeMode.REQUIRE_AGE) {
            largeId = left.id
            smallId = right.id
        } else {
            largeId = right.id
            smallId = left.id
        }
        // Unless either side is unlimited, the range must span at least the minimum difference
        if (left.text != "不限" && right.text != "不限" && largeId - smallId < oneStepOption.minDiff) {
            // Outside age mode, with right id 5 and left id 3 the gap is 2. A minDiff of 2 passes,
            // while 3 lands here and returns before onRangeSelect. A negative gap fails any
            // positive minDiff.
            ToastUtils.showShort(oneStepOption.toast)
            return@JumpOrNextView
        }
        // The listener receives the picked option objects as left then right, not the ordered ids.
        listener.onRangeSelect(oneStepOption, left, right)
    }
}


/**
 * Each row is 50dp tall to match the itemHeight given to both wheels, which keeps the rows aligned
 * with the centre band.
 */
@Composable
fun ShowRangeItem(text: String) {
    Box(modifier = Modifier.height(50.dp), contentAlignment = Alignment.TopStart) {
        val textStyleRange = TextStyle(
            color = Color(0xFFFF4E50),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 10.dp), style = textStyleRange
        )
    }
}
