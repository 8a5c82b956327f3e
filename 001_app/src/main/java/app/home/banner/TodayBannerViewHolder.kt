package app.home.banner

import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.SensorsAnalytics
import app.feed.card.HomeItemUi.HomeTodayBannerUi
import com.dordenix.garvelor.R
import app.ui.ext.setFixContentView
import image.PainterLoader
import java.util.Calendar

/**
 * Shows one HomeTodayBannerUi as a Compose banner inside a RecyclerView row. Unless a ComposeView
 * is passed in, one is created from the parent's context, and it becomes the holder's itemView.
 */
class TodayBannerViewHolder(
    parent: ViewGroup,
    private val listener: UpdateTimeViewHolder.UpdateTimeListener,
    private val composeView: ComposeView = ComposeView(parent.context),
) : RecyclerView.ViewHolder(composeView) {

    init {
        // Full row width with wrap-content height leaves the row's height to the banner's 5:1
        // aspect ratio.
        composeView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The holder starts with an empty composable here, and bind passes the real banner content
        // later.
        composeView.setFixContentView {}
    }

    /**
     * Each call builds the whole banner from the given item alone, so nothing from an item bound
     * earlier is read.
     */
    fun bind(item: HomeTodayBannerUi) {
        val banner = item.homeTodayBanner
        composeView.setFixContentView {
            // Width fills the row and height is width divided by 5, so a 360dp-wide row gives a
            // 72dp-tall banner. The red background lies under the image.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFFF6060))
                    .aspectRatio(5f),
                contentAlignment = Alignment.TopStart
            ) {
                // The background image covers the whole box, and the children after it draw on
                // top.
                Image(
                    painter = PainterLoader.load(R.drawable.v5_bg),
                    contentDescription = "今日推荐",
                    modifier = Modifier.fillMaxSize()
                )
                // The text block is centered vertically over the full banner height and inset 26dp
                // from the start edge.
                Column(
                    modifier = Modifier.fillMaxHeight().padding(start = 26.dp, bottom = 3.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The number comes from the banner's getCountOf, called with the item's
                        // hasThreeMoreRight result, and uses the bundled font.
                        Text(
                            text = "${banner.getCountOf(item.hasThreeMoreRight())}",
                            color = Color(0xFFFF4E56),
                            fontSize = 30.sp,
                            fontFamily = FontFamily(Font(R.font.dingmengyexiaolv)),
                        )
                        Image(
                            painter = PainterLoader.load(R.drawable.v5_x),
                            modifier = Modifier.width(92.dp).height(22.5.dp),
                            contentDescription = "日常推荐",
                        )
                    }
                    // The hour is read in the device's default time zone as 0–23, so a
                    // recommendTime at 08:30 local time prints 8 and the minutes are dropped.
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = banner.recommendTime
                    Text(
                        text = "早上${calendar.get(Calendar.HOUR_OF_DAY)}点准时更新",
                        color = Color(0xFF666666),
                        fontSize = 16.sp,
                    )
                }

                // Invisible tap area over the right part of the banner
                Box(
                    modifier = Modifier
                        .padding(bottom = 10.dp)
                        .fillMaxWidth(0.5f)
                        .fillMaxHeight(0.6f)
                        .align(Alignment.CenterEnd)
                        .clickable(interactionSource = null, indication = null) {
                            // A tap first sends the analytics event and then notifies the
                            // listener. The tap area is half the banner's width and 60% of the
                            // height left after the 10dp bottom padding, so on a 72dp banner it is
                            // 0.6 × 62 = 37.2dp tall, placed at the right edge.
                            SensorsAnalytics.trackWithPairs("homeTopButton", "type" to "vip5")
                            // The holder does no refresh of its own; the UpdateTimeListener passed
                            // in handles it.
                            listener.onRefreshClick()
                        }
                )
            }
        }
    }

}
