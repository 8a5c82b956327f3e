/*
 * Renders one step of a form where the user types a job title or taps one from a list of common
 * jobs, then either skips or confirms. A single remembered TextFieldValue holds the text. Typing
 * writes to it directly, and each job chip's JobSelectClickAction overwrites it with that job's
 * name. The skip action gives the listener null for this step, while confirm gives it the current
 * text, or shows a toast when the text is empty. Both actions hide the soft keyboard first.
 */
package app.feed.onestep

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep
import app.net.DataUtils
import option.OneStepSelectionListener

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OneStepJobItem(
    oneStepOption: OneStepStep.JobStep,
    listener: OneStepSelectionListener,
) {
    // Remembered across recompositions so typed text survives; the same object is shared with
    // every chip action and with the confirm lambda, which reads it at click time rather than
    // capturing the text when the lambda is built.
    val state = remember {
        mutableStateOf(TextFieldValue(""))
    }
    val coroutineScope = rememberCoroutineScope()
    // May be null when no keyboard controller is available, which is why every hide() call below
    // uses a safe call.
    val keyController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Done on the IME only hides the keyboard; it does not submit the step, which still needs
        // the confirm action.
        TextField(
            value = state.value,
            onValueChange = { state.value = it },
            modifier = Modifier
                .padding(top = 13.dp)
                .padding(horizontal = 25.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8))
                .background(Color.White)
                .border(1.dp, Color(0xFFFF4E56), RoundedCornerShape(8)),
            enabled = true,
            readOnly = false,
            textStyle = TextStyle(
                fontSize = 16.sp,
            ),
            placeholder = jobTitleLambda1,
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyController?.hide()
                }
            ),
            singleLine = false,
            maxLines = 1,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )

        Text(
            modifier = Modifier.padding(start = 30.dp, top = 24.dp),
            text = "常见职业",
            color = Color(0xFF999999),
            fontSize = 16.sp
        )

        Box(
            modifier = Modifier
                .padding(start = 20.dp, top = 9.dp, end = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            val jobs = DataUtils.instance.jobList
            // FlowRow wraps chips onto a new line when the width runs out; each chip starts with a
            // thin grey divider, so the first chip on every line also begins with one.
            FlowRow(modifier = Modifier) {
                for (item in jobs) {
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .height(32.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // Keyed on the controller and the job, so a chip's action is rebuilt only
                        // when one of those changes; the state object is itself remembered, so it
                        // needs no key.
                        val placeHolder = remember(keyController, item) {
                            JobSelectClickAction(keyController, state, item)
                        }
                        Box(
                            modifier = Modifier
                                .padding(start = 6.dp, end = 6.dp)
                                .height(18.dp)
                                .width(1.dp)
                                .background(Color(0xFFD9D9D9))
                                .align(Alignment.CenterVertically)
                        )
                        Text(
                            text = item.name,
                            modifier = Modifier
                                .clickable(onClick = placeHolder),
                            color = Color(0xFF666666),
                            fontSize = 16.sp,
                            lineHeight = 23.sp,
                        )
                    }
                }
            }
        }

        // Keyed on controller, listener and step so the same lambda is reused across
        // recompositions; it passes null to the listener instead of a job title.
        val onClear = remember(keyController, listener, oneStepOption) {
            {
                keyController?.hide()
                listener.onJobSelect(oneStepOption, null)
            }
        }

        // Only a zero-length text is rejected: typing a word and then deleting all of it leaves
        // empty text, so the toast shows and the listener is not called.
        val onConfirm: () -> Unit = remember(keyController, listener, oneStepOption) {
            {
                keyController?.hide()
                if (state.value.text.isEmpty().not()) {
                    listener.onJobSelect(oneStepOption, state.value.text)
                } else {
                    ToastUtils.showShort("请输入孩子的职业")
                }
            }
        }

        JumpOrNextView(
            ignoreFun = onClear,
            nextFun = onConfirm
        )
    }
}
