/*
 * Shows a modal that lists pending users as cards and lets the viewer greet all of them at once,
 * optionally switching on automatic greetings. `create` stores the list in a companion field, and
 * `renderContent` reads it once to build a dimmed backdrop holding header art, a scrolling list of
 * `userCard` rows followed by one `ItemSayHello` card, and `bottomSection`. The auto-greet flag
 * lives as state in `renderContent` and is passed down to `bottomSection` as a value plus a
 * callback. Tapping the confirm image runs `ChildSyncViewModel.sendAutoSend` under a loading
 * dialog, then shows a toast and dismisses. `onCreateDialog` blocks the back key, outside touches
 * and cancelling, and analytics events record exposure and confirmation.
 */
package app.feed

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.child.Child
import app.data.repository.SensorsAnalytics
import app.dialog.ActionDialogFragment
import app.net.DataUtils
import app.res.ResourceIds3
import app.ui.ext.clickableIf
import app.ui.ext.showLoading
import app.error.ErrorReporter
import image.AvatarImage
import com.blankj.utilcode.util.ToastUtils

/**
 * Build instances through `create` so that `pendingUsers` holds the list before the first
 * composition reads it. A direct constructor call renders whatever list the companion last held,
 * or an empty list if `create` was never called.
 */
class HomeSayHelloDialogFragment : CallHelpBaseActivity() {
    /**
     * Created lazily by the `viewModels()` delegate on first access, which in this code is the
     * confirm tap inside `bottomSection`.
     */
    private val viewModel: ChildSyncViewModel by viewModels()
    
    @Composable
    override fun renderContent() {
        // `remember` captures the companion list at first composition, so a later `create` call
        // that replaces `pendingUsers` does not change the rows of an instance already on screen.
        val child = remember { pendingUsers } // 只需加载一份
        // The flag starts as true, so confirming without touching the toggle sends `isAutoHello =
        // true`. `bottomSection` only reads it and reports the flipped value through its callback.
        var isAutoHello by remember { mutableStateOf(true) }
        // Dims the whole screen with 40% black and centres the content inside 26dp side margins.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickableIf(onClick = {})
                .padding(horizontal = 26.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The width-to-height ratio of 4.181818 fixes the height from the width. For
                // example, a 330dp-wide column gives a banner about 79dp tall.
                Image(
                    painterResource(id = ResourceIds3.idLowerC2),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(4.181818f),
                )
                // Height is 265/230 of the width, so at 330dp wide the box is about 380dp tall.
                // The background, the list and `bottomSection` are stacked inside it from the
                // top-left.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(230f / 265f),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painterResource(id = ResourceIds3.idLowerD2),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize()
                    )
                    // `fillMaxHeight(0.754717f)` limits the list to about 75% of the box height,
                    // so at 380dp the list gets roughly 287dp. Rows are separated by 8dp.
                    LazyColumn(
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .fillMaxWidth()
                            .fillMaxHeight(0.754717f)
                            .padding(horizontal = 10.dp)
                            .height(264.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Each pending user becomes one card, and an empty list leaves only the
                        // trailing `ItemSayHello` card visible.
                        items(child) { item ->
                            userCard(item)
                        }
                        item {
                            // Always added after the user rows, so it is the last item when
                            // scrolling.
                            ItemSayHello()
                        }
                    }
                    // The lambda writes the value back into `isAutoHello`, which recomposes this
                    // section with the new icon and makes later confirm taps send the new flag.
                    bottomSection(isAutoHello, child) {
                        isAutoHello = it
                    }
                }
                // The 35dp top margin sits outside the clickable area, while the 5dp padding is
                // applied after `clickableIf`. That makes the touch target 46dp around a 36dp
                // icon.
                AvatarImage(
                    "https://cdn.example/images/close-icon.png",
                    "关闭",
                    modifier = Modifier.padding(top = 35.dp).clickableIf(
                        onClick = {
                            dismissAllowingStateLoss()
                        }
                    ).padding(5.dp).size(36.dp)
                )
            }
        }
    }
    
    // 底部区域：一键打招呼按钮与自动打招呼开关
    @Composable
    private fun BoxScope.bottomSection(
        isAutoHello: Boolean,
        childInfo: List<Child>,
        onClickCheck: (Boolean) -> Unit
    ) {
        // Pinned to the bottom of the parent box, with its height at about half its width (ratio
        // 1.955). It overlays the lower part of the list area.
        Box(
            Modifier
                .fillMaxWidth()
                .aspectRatio(1.9552846f)
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painterResource(id = ResourceIds3.idLowerF2),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // This image is the confirm button.
            Image(
                painterResource(id = ResourceIds3.idLowerE2),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .aspectRatio(3.4134276f)
                    .clickableIf {
                        // Runs in the view lifecycle scope, so the work is cancelled if the view
                        // is destroyed before it finishes.
                        viewLifecycleOwner.lifecycleScope.launch {
                            try {
                                // This event fires on every tap, before the send, and carries the
                                // flag under both "result" and "isAlways".
                                SensorsAnalytics.trackWithPairs(
                                    "ChatallConfirm",
                                    "clickType" to "confirm",
                                    "result" to isAutoHello,
                                    "isAlways" to isAutoHello
                                )
                                // The toast, the second event and the dismissal run only after
                                // this call returns. If it or `sendAutoSend` throws, control jumps
                                // to the catch block and the dialog stays open.
                                ActionDialogFragment().showLoading(childFragmentManager) {
                                    viewModel.sendAutoSend(isAutoHello,childInfo)
                                }
                                ToastUtils.showShort( "已全部打招呼")
                                SensorsAnalytics.trackWithPairs(
                                    "chatAllConfirm", "clickType" to "confirm",
                                    "isAlways" to isAutoHello
                                )
                                // Uses the state-loss-tolerant dismissal because this line can run
                                // after an asynchronous send has completed.
                                dismissAllowingStateLoss()
                            }catch (e:Exception){
                                // Exceptions are only reported here. The user sees no toast, and
                                // the button can be tapped again.
                                ErrorReporter.report(e)
                            }
                        }

                    },
            )
            // `clickableIf` is applied before the padding, so the 20dp and 10dp padding counts as
            // tappable. A tap passes the negated flag to the callback rather than changing any
            // state here.
            Row(
                Modifier.clickableIf(onClick = {
                    onClickCheck(!isAutoHello)
                }).padding(horizontal = 20.dp, vertical = 10.dp).align(Alignment.BottomCenter),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The icon chosen reflects the current flag: `idI` when it is on and `idJ` when it
                // is off.
                Image(
                    painterResource(id = if (isAutoHello) ResourceIds3.idI else ResourceIds3.idJ),
                    contentDescription = "",
                    modifier = Modifier.size(12.dp)
                )
                Text(
                    text = "帮我自动打招呼",
                    modifier = Modifier.padding(start = 9.dp),
                    color = Color(0xFF666666),
                    fontSize = 13.sp
                )
            }
        }
    }
    
    /**
     * Together with the flags below, this removes every standard way to cancel. In this code, the
     * dialog closes only through the close icon or a send that completes without an exception.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        isCancelable = false
        // Returning true for `KEYCODE_BACK` consumes both the down and up events, so the back key
        // does nothing. Every other key returns false and is handled normally.
        dialog.setOnKeyListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK }
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
    
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The exposure event is recorded once per view creation, so it fires again if the view is
        // recreated.
        SensorsAnalytics.track("ChatallExpose")
    }
    
    companion object {
        /**
         * A single static slot shared by all instances: each call to `create` overwrites it, and
         * it keeps its value after the dialog closes.
         */
        private var pendingUsers: List<Child> = emptyList()
        fun create(list: List<Child>): HomeSayHelloDialogFragment {
            pendingUsers = list
            return HomeSayHelloDialogFragment()
        }
    }
    
    @Composable
    private fun userCard(child: Child) {
        // Only the value 1 maps to "男" (male); every other value, including unexpected ones, shows
        // "女" (female).
        val gender = if (child.gender == 1) "男" else "女"
        // Keeps the last two characters, so "1995" becomes "95" and is shown as "95年". Strings of
        // two characters or fewer are kept as they are, and null becomes an empty string, which
        // shows "年" alone.
        val birthday = child.yearOfBirth.let {
            if (it != null && it.length > 2) {
                it.substring(it.length - 2)
            } else {
                it ?: ""
            }
        }
        val height = child.height
        val degree = DataUtils.getEducation(child.diploma)
        val income = DataUtils.getSalaryRange(child.income)
        val imgObj = child.userPhotoCover
        // Prefers the display name when it is non-empty. Otherwise it joins the province and city
        // names, treating each null as an empty string, so two nulls give an empty location.
        val homeCity = child.displayPresentCityName?.takeIf { it.isNotEmpty() } ?: (child.presentProvinceName ?: "") +
                (child.presentCityName ?: "")
        var persons = listOf(
            Pair("现居", "$homeCity"),
            Pair("身高", "$height" + "cm"),
            Pair("学历", degree)
        )
        if (imgObj != null) {
            // When a cover photo exists, only the location and height pairs are kept, dropping
            // education. This leaves room for the 52dp image at the end of the row.
            persons = persons.take(2)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The weight lets this column take all the width left over after the optional photo.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(60.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = gender,
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold, style = TextStyle(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color(0xFFFF797F),
                                    Color(0xFFFF2B35),
                                )
                            )
                        ),
                    )
                    Box(
                        Modifier
                            .padding(horizontal = 3.dp)
                            .size(6.dp)
                            .clip(CircleShape)
                            .background(Color(0xFFFF4E56).copy(alpha = 0.3f))
                    )
                    Text(
                        text = birthday + "年",
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold, style = TextStyle(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color(0xFFFF797F),
                                    Color(0xFFFF2B35),
                                )
                            )
                        ),
                    )
                }
                
                // Keyed by "divider", which must match the id passed to `appendInlineContent`
                // below. The placeholder reserves 6sp by 12sp and draws a 3dp faint circle inside
                // it.
                val inlineContentMap = remember {
                    mapOf(
                        "divider" to InlineTextContent(
                            placeholder = Placeholder(
                                width = 6.sp,
                                height = 12.sp,
                                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                            )
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(3.dp)
                                    .clip(CircleShape)
                                    .background(
                                        color = Color(0xFFE8D5B5).copy(alpha = 0.3f)
                                    ),
                            )
                        }
                    )
                }
                
                // Held to one line at 24dp, so a long location cuts off the later pairs with an
                // ellipsis.
                Text(
                    text = buildAnnotatedString {
                        // For each pair it writes a grey label, then a darker space-prefixed
                        // value. A divider goes before every pair except the first, and a space
                        // after every pair except the last. For example, three pairs give: label
                        // value, space, divider, label value, space, divider, label value.
                        persons.forEachIndexed { index, item ->
                            if (index > 0) {
                                appendInlineContent(
                                    "divider", " "
                                )
                            }
                            
                            withStyle(
                                SpanStyle(
                                    color = Color(0xFF999999), fontSize = 15.sp
                                )
                            ) {
                                append(item.first)
                            }
                            
                            withStyle(
                                SpanStyle(
                                    color = Color(0xFF333333), fontSize = 15.sp
                                )
                            ) {
                                append(" " + item.second)
                            }
                            
                            if (index < persons.lastIndex) {
                                append(" ")
                            }
                        }
                    }, modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp),
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                    inlineContent = inlineContentMap
                )
            }
            imgObj?.let {
                // Falls back from the medium blur to the large and then the small one. If all
                // three are null, `AvatarImage` receives null.
                val str = imgObj.blur?.medium ?: imgObj.blur?.large ?: imgObj.blur?.small
                AvatarImage(
                    str,
                    null,
                    modifier = Modifier
                        .size(52.dp)
                        .clip(RoundedCornerShape(4.7.dp)),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

/**
 * The promotional card placed after the user rows. Its only action is a toast when "去相亲" is
 * tapped.
 */
@Composable
private fun ItemSayHello() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White, shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 8.dp).heightIn(80.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 80dp height combined with bottom arrangement pushes the three lines of text to
        // the card's lower edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .height(80.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = Color(0xFFFF8FA1),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append("更多对象等你")
                    }
                },
            )
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = Color(0xFF5650D9),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append("出场")
                    }
                },
            )
            Row(
                modifier=Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Row(){
                    Text(
                        text = "去相亲",
                        modifier= Modifier.clickableIf(onClick = {
                            ToastUtils.showShort("跳转去相亲")
                        }).padding(start = 12.dp),
                        color = Color(0xFF333333).copy(alpha = 1f),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Image(
                        painterResource(id = ResourceIds3.idK),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 2.dp)
                            .size(12.dp)
                    )
                }
                Row(modifier=Modifier.padding(horizontal = 10.dp)){
                    Image(
                        painterResource(id = ResourceIds3.idTops),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxHeight()
                            .then(
                                Modifier.padding(end = 12.dp)
                                    .size(12.dp)
                            ),
                    )
                    Text(
                        text = "吸引力提升中...",
                        color = Color(0xFF333333).copy(alpha = 1f),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
        // Reserves 75dp on the right, so the text column's weight takes only the remaining width.
        Spacer(
            modifier = Modifier
                .width(75.dp)
                .fillMaxHeight()
        )
    }
}
