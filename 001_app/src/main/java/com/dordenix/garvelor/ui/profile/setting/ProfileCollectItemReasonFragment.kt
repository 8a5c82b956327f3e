/*
 * Shows one collected-data record, received through navigation arguments, on a single screen: its
 * title, each collected value and the reason it was collected. onCreateView builds the whole UI in
 * Compose inside a ComposeView, with no XML layout. Data only flows out of args.reasonItem into
 * the composables and nothing is written back. The back icon in the top bar is the only control,
 * and it leaves the screen through the navigation controller.
 */
package com.dordenix.garvelor.ui.profile.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import model.ReasonType
import app.profile.setting.CollectItemReasonArgs
import app.profile.setting.ProfileCollectItemReasonHiltFragment
import app.res.ResourceIds3
import app.ui.ext.clickableIf
import coil.compose.AsyncImage as AvatarImage

class ProfileCollectItemReasonFragment : ProfileCollectItemReasonHiltFragment() {

    /**
     * Resolved lazily by navArgs from the fragment's arguments on first read, which happens inside
     * the composition, so the fragment must be opened with these arguments or that first read
     * fails.
     */
    private val args by navArgs<CollectItemReasonArgs>()
    /**
     * Returns a ComposeView whose content is the Scaffold below; the view is built again each time
     * the fragment's view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(inflater.context).apply {
            setContent {
                Scaffold(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    topBar = {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.White)
                                .statusBarsPadding()
                                .height(45.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // The record's title plus a fixed suffix, centred in the 45dp bar
                            // regardless of the back icon at the start.
                            Text(
                                text = args.reasonItem.title + "收集情况", modifier = Modifier.align(Alignment.Center),
                                fontSize = 17.sp,
                                color = Color.Black
                            )
                            // ContentScale.None draws the icon at its own size; fillMaxHeight plus
                            // the padding widens the area that reacts to the click around it.
                            Image(
                                painter = painterResource(id = ResourceIds3.iconBack),
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .clickableIf {
                                        // Pops back to the previous destination in the back stack.
                                        findNavController().navigateUp()
                                    }
                                    .align(Alignment.CenterStart)
                                    .padding(start = 15.dp, end = 20.dp),
                                contentScale = ContentScale.None,
                                contentDescription = "返回"
                            )
                        }
                    },
                    containerColor = Color(0xFFEEEEEE),
                    contentColor = Color(0xFFEEEEEE),
                ) {

                    // Applies the Scaffold's inner padding so the content starts below the top bar
                    // instead of under it.
                    Column(modifier = Modifier.padding(it)) {
                        // A lazy list with one entry, so the whole card scrolls as one block when
                        // it is taller than the screen.
                        LazyColumn(
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                        ) {
                            // Captured once here; the card below reads both this local and
                            // args.reasonItem, which come from the same arguments.
                            val reasonItem = args.reasonItem
                            // Exactly one list item: the card holding title, values and reason.
                            items(1) {
                                // Style for the value and reason text; both styles are built again
                                // on each recomposition of the item.
                                val contentStyle = TextStyle(
                                    color = Color(0xFF666666),
                                    fontSize = 14.sp
                                )
                                val titleStyle = TextStyle(
                                    color = Color(0xFF999999),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight(500)
                                )
                                // Rounded white card; clip comes before background so the white
                                // fill follows the rounded corners.
                                Column(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(Color.White)
                                        .padding(16.dp)
                                ) {
                                    // toString() turns a null title into the text "null" rather
                                    // than failing.
                                    Text(
                                        text = args.reasonItem.title.toString(),
                                        modifier = Modifier.padding(bottom = 5.dp),
                                        style = titleStyle
                                    )
                                    // Images are laid out three per row, text entries one per row
                                    val itemLineLimit = if (reasonItem.type == ReasonType.Image) 3 else 1
                                    // With three per row, each image takes 0.3 of the width left
                                    // after its 10dp end padding; on a 300dp row that is 0.3 × 290
                                    // = 87dp plus 10dp padding, so three slots use 291dp and fit.
                                    // clipToBounds cuts off anything that would draw past the row.
                                    FlowRow(
                                        modifier = Modifier
                                            .padding(top = 20.dp)
                                            .fillMaxWidth()
                                            .clipToBounds(),
                                        maxItemsInEachRow = itemLineLimit,
                                    ) {
                                        // With no values, a full-width placeholder text is shown
                                        // in place of the list.
                                        if (reasonItem.value.isEmpty()) {
                                            Text(
                                                text = "未收集",
                                                style = contentStyle,
                                                modifier = Modifier.fillMaxWidth()
                                            )
                                        } else {
                                            // Values are shown in list order, and duplicates are
                                            // shown again.
                                            reasonItem.value.forEach {
                                                // Checked for every value, but the type is the same
                                                // for all of them, so the row limit above always
                                                // matches what is drawn.
                                                if (reasonItem.type == ReasonType.Image) {
                                                    // Coil's AsyncImage under a local alias; each value
                                                    // is passed as the model to load. aspectRatio(1f)
                                                    // makes each image square, using the width set just
                                                    // before it.
                                                    AvatarImage(
                                                        model = it,
                                                        contentDescription = "",
                                                        modifier = Modifier
                                                            .padding(end = 10.dp, bottom = 10.dp)
                                                            .fillMaxWidth(0.3f)
                                                            .aspectRatio(1f)
                                                            .clip(RoundedCornerShape(10.dp))
                                                    )
                                                } else {
                                                    // Full width, so each text value fills its own row
                                                    // whatever the row limit is.
                                                    Text(
                                                        text = it,
                                                        style = contentStyle,
                                                        modifier = Modifier.fillMaxWidth()
                                                    )
                                                }
                                            }
                                        }
                                    }
                                    // A 1dp rule dividing the values from the reason; the padding
                                    // comes before the height, so the rule's box is 1dp tall plus
                                    // its margins.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 5.dp, bottom = 20.dp)
                                            .height(1.dp)
                                            .background(Color(0xFFEEEEEE))
                                    )
                                    // Heading placed above the reason text, using the same style
                                    // as the record title.
                                    Text(
                                        text = "目的", modifier = Modifier.padding(bottom = 5.dp),
                                        style = titleStyle
                                    )
                                    // Shown as plain text with no placeholder, so an empty reason
                                    // leaves only the heading.
                                    Text(text = reasonItem.reason, style = contentStyle)
                                }
                            }
                        }
                    }
                }
            }
            // Makes the ComposeView fill its parent container in both directions.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
}
