/*
 * Draws one pill-shaped button per option of a step, plus an optional skip label below them. The
 * step's selectedIds state is both what the buttons read to pick their colors and what a tap
 * writes, so a tap recolors the list on the next recomposition. An option tap sets the selection
 * and then calls onOptionClick; the skip label calls onOptionSelected with true.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep
import option.OneStepSelectionListener

@Composable
fun HomeOneStepSingleSelect(
    oneStepOption: OneStepStep.OptionStepBase,
    viewModel: OneStepSelectionListener? = null,
    hideSkip: Boolean = false,
) {
    // collectAsState subscribes this composable, so the write in the click handler redraws every
    // button.
    val selected = oneStepOption.selectedIds.collectAsState().value
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        for (option in oneStepOption.optionList) {
            // A button shows as selected when its id is in the set; with {2}, only the option with
            // id 2 is filled.
            val optionSelected =
                selected.contains(option.id)
            // The 25.dp radius is half the 50.dp height, so each box is a pill; clip comes before
            // background so the fill stays inside it.
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .padding(horizontal = 30.dp)
                .height(50.dp)
                .clip(RoundedCornerShape(25.dp))
                .border(1.dp, Color(0xFFFF4E56), RoundedCornerShape(25.dp))
                .background(if (optionSelected) Color(0xFFFF4E56) else Color.White)
                .align(Alignment.CenterHorizontally)
                .clickable {
                    // Single selection: replace the whole selected set
                    oneStepOption.selectedIds.value = setOf(option.id)
                    // The selection is written first, so the listener already sees the new set;
                    // with a null viewModel only the local state changes.
                    viewModel?.onOptionClick(oneStepOption, option.id)
                }) {
                Text(option.text,
                    modifier = Modifier.align(Alignment.Center),
                    color = if (optionSelected) Color.White else Color(0xFFFF4E56),
                    fontSize = 16.sp)
            }
        }
        // When hideSkip is true, only the option buttons are drawn.
        if (!hideSkip) {
            Text("跳过",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable(interactionSource = null, indication = null) {
                        // Skipping leaves selectedIds unchanged, and because clickable comes
                        // before padding, the padded area also takes taps.
                        viewModel?.onOptionSelected(oneStepOption, true)
                    }
                    .padding(start = 30.dp, top = 20.dp, bottom = 0.dp, end = 30.dp),
                color = Color(0xFF666666),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 44.sp
            )
        }
    }
}
