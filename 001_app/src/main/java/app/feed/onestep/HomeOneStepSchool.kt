/*
 * Renders a school-picking step as a sheet with a fixed height of 530dp. The sheet holds a
 * one-line search field, a paged list of matching schools, an optional prompt to enter a school by
 * hand, and a footer drawn by JumpOrNextView. Both typed text and list taps go to the view model's
 * onInput, while the field's own text and cursor stay in local state. The view model's
 * schoolPagingData feeds the list, and canSubmit decides whether the manual-entry prompt appears.
 * The footer's first argument is true only when buttonEnabled is true and the field is not empty.
 * With no listener or view model, the list, prompt and footer are not drawn and only the field
 * remains.
 */
package app.feed.onestep

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep
import kotlinx.coroutines.launch
import option.OneStepSelectionListener

@Composable
fun HomeOneStepSchoolViewHolder(oneStepOption: OneStepStep.SelfSchoolStep, oneStepCallbacks: OneStepSelectionListener? = null) {
    // The view model comes from the listener, so it is null whenever no listener is passed, and
    // every later use goes through a null-safe call.
    val viewModel = oneStepCallbacks?.getSchoolViewModel()
    val scope = rememberCoroutineScope()
    val controller = LocalSoftwareKeyboardController.current
    // The field value is remembered across recompositions and starts empty, and the code sets the
    // cursor position explicitly when a school is picked.
    var textFieldValue by remember {
        mutableStateOf(TextFieldValue(""))
    }

    val lazyPagingItems = viewModel?.schoolPagingData?.collectAsLazyPagingItems()
    val tcx = LocalContext.current
    val lazyState = rememberLazyListState()
    // Equal min and max in heightIn pin the sheet at 530dp, and imePadding is applied last so the
    // content is lifted above the soft keyboard.
    Column(
        modifier = Modifier
            .heightIn(min = 530.dp, max = 530.dp)
            .background(
                Color.White,
                RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
            )
            .padding(top = 20.dp, bottom = 20.dp)
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextField(
            value = textFieldValue,
            onValueChange = {
                textFieldValue = it
                scope.launch {
                    // scrollToItem suspends, so onInput runs only after the list is back at its
                    // first item, and each new query's results show from the top.
                    lazyState.scrollToItem(0, 0)
                    // The false flag marks typed input, in contrast to the true passed when a row
                    // is tapped.
                    viewModel?.onInput(textFieldValue.text, false)
                }
            },
            modifier = Modifier
                .padding(horizontal = 25.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8))
                .background(Color.White)
                .border(1.dp, Color(0xFFFF4E56), RoundedCornerShape(8))
            ,
            enabled = true,
            readOnly = false,
            textStyle = TextStyle(fontSize = 16.sp),
            placeholder = schoolLambda1,
            isError = false,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { controller?.hide() }),
            singleLine = false,
            maxLines = 1,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            )
        )
        // This is null when there is no view model, so the checks against true below treat that
        // case as false.
        val canSubmit = viewModel?.canSubmit?.collectAsState()
        lazyPagingItems?.let { pagingItems ->

            Box(modifier = Modifier
                .weight(1f)
                ){
                LazyColumn(modifier = Modifier.fillMaxSize(), state = lazyState) {
                    // Keys come from patternItem.id, so ids must be unique within the loaded
                    // items, because LazyColumn rejects duplicate keys.
                    items(
                        count = pagingItems.itemCount,
                        key = pagingItems.itemKey {
                            it.patternItem.id
                        }

                    ) { index ->
                        val item = pagingItems[index]
                        // A row whose page has not loaded yet yields a null item and is drawn with
                        // an empty name.
                        val schoolName = item?.patternItem?.name ?: ""
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .padding(horizontal = 20.dp)
                            .clickable {
                                controller?.hide()
                                // The cursor is placed after the last character; for a five-letter
                                // name it sits at offset 5.
                                textFieldValue = TextFieldValue(
                                    schoolName,
                                    TextRange(schoolName.length)
                                )
                                // Setting textFieldValue from code does not trigger onValueChange,
                                // so this is the only onInput call for a tap, flagged true.
                                viewModel?.onInput(schoolName, true)

                            },
                            contentAlignment = Alignment.CenterStart
                        ) {
                            Text(
                                text = schoolName,
                                style = TextStyle(lineHeight = 40.sp),
                                overflow = TextOverflow.Clip,
                                softWrap = false
                            )
                        }
                    }
                    // The manual-entry prompt is added as the last list entry, after all loaded
                    // schools.
                    if (canSubmit?.value == true) {
                        item {
                            // canSubmit is true only when it was collected from a non-null view
                            // model, so the assertion holds here.
                            SlfInputView(viewModel!!)
                        }
                    }
                    // A spinner row is added only while the next page is being appended, not
                    // during the initial load or a refresh.
                    if (pagingItems.loadState.append == LoadState.Loading) {
                        item {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(50.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(24.dp),
                                    color = Color.Red
                                )
                            }
                        }
                    }
                }
                // Pinned at the bottom while the list is scrollable
                if (canSubmit?.value == true && (lazyState.canScrollForward || lazyState.canScrollBackward)) {
                    // When the list can scroll, the prompt is drawn here over the list's bottom
                    // edge and also stays as the list's last item.
                    Box(
                        modifier = Modifier.align(Alignment.BottomStart)
                    ) {
                        SlfInputView(viewModel!!)
                    }
                }
            }
            // Because && short-circuits, buttonEnabled is collected only while the field has text,
            // and it reads false until the flow first emits.
            val shouldNavigate = textFieldValue.text.isNotEmpty() && viewModel!!.buttonEnabled.collectAsState(false).value
            // The first callback passes the step itself to onOptionSelected with true; the second
            // passes the current field text to onSchoolSelect, and both hide the keyboard first.
            JumpOrNextView(
                shouldNavigate,
                {
                    controller?.hide()
                    oneStepCallbacks?.onOptionSelected(oneStepOption, true)
                },
                {
                    controller?.hide()
                    oneStepCallbacks?.onSchoolSelect(oneStepOption, textFieldValue.text)
                },
            )
        }

    }
}

/**
 * Shows a two-part prompt in which the trailing phrase is underlined in the same red as the field
 * border, and a tap calls disableSubmit on the given view model.
 */
@Composable
fun SlfInputView(schoolViewModel: HomeRequestSchoolViewModel) {
    var submitText = buildAnnotatedString {
        append("没有我想填写的学校，我想")
        withStyle(style = SpanStyle(color = Color(0xFFFF4E56), textDecoration = TextDecoration.Underline)) {
            append("自己输入")
        }
    }
    // The modifier order matters. Because clickable comes first, the whole padded area is
    // tappable. The white background sits inside the horizontal padding, so it leaves the 20dp
    // side margins unfilled but covers the 10dp vertical padding.
    Text(
        text = submitText,
        modifier =
        Modifier
            .clickable { schoolViewModel.disableSubmit() }
            .padding(horizontal = 20.dp)
            .background(Color.White)
            .padding(vertical = 10.dp)
        ,
        color = Color(0xFF999999),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    )

}
