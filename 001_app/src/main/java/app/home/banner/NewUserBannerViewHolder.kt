/*
 * Renders a new-user section title row in a RecyclerView by hosting Jetpack Compose content inside
 * a ComposeView that is created with the parent's context. The constructor creates and sizes the
 * view once. Each bind replaces the whole composition, so nothing from an earlier item stays on
 * screen. What is drawn depends on the item's right, its index and its recommendation count.
 */
package app.home.banner

import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import app.feed.card.HomeItemUi.NewUserTitleBanner
import androidx.compose.ui.res.painterResource
import app.res.Drawables

class NewUserBannerViewHolder(
    private val parent: ViewGroup,
    private val composeView: ComposeView = ComposeView(
        parent.context
    )
) : RecyclerView.ViewHolder(composeView) {

    /**
     * The layout params are set once, here. They make the row span the parent's width, while the
     * row's height follows whatever content the composition produces.
     */
    init {
        composeView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun bind(ui: NewUserTitleBanner) {
        // Traced cases: right held with index 1 gives the weekly banner image and then the title
        // row. Right held with any other index gives only the title row. No right with a count of
        // 0 gives a 150 dp spacer and then the no-match image. No right with a nonzero count
        // leaves the column empty.
        composeView.setContent {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (ui.hasRight()) {
                    // The banner image is shown only on the item whose index equals 1, so it
                    // appears once above the title row.
                    if (ui.index == 1) {
                        Image(
                            painter = painterResource(Drawables.weeklyUpdateBanner),
                            contentDescription = "每周日更新3位最新匹配资源",
                            modifier = Modifier
                                .padding(top = 9.dp, bottom = 9.dp)
                                .width(278.dp)
                                .height(25.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                    // The title row draws the text between two grey hairlines, each 49 dp wide and
                    // 0.5 dp tall.
                    Row(
                        modifier = Modifier.padding(top = 9.dp, bottom = 5.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Box(
                            modifier = Modifier
                                .width(49.dp)
                                .height(0.5.dp)
                                .background(Color(0xFFD0D0D0))
                        )

                        Text(
                            modifier = Modifier.padding(horizontal = 7.dp),
                            text = "${ui.text}",
                            color = Color(0xFF333333),
                            fontSize = 16.sp,
                        )

                        Box(
                            modifier = Modifier
                                .width(49.dp)
                                .height(0.5.dp)
                                .background(Color(0xFFD0D0D0))
                        )
                    }
                } else {

                    // With no right and nothing recommended, this spacer pushes the no-match image
                    // down. With no right and some recommendations, this branch adds nothing.
                    if (ui.recommendCount == 0) {
                        Box(
                            modifier = Modifier
                                .height(150.dp)
                                .fillMaxWidth()
                        )
                    }
                }
                // This check sits outside the right branch, so the no-match image shows for any
                // user whenever the count is 0.
                if (ui.recommendCount == 0) {
                    Image(
                        painter = painterResource(Drawables.noMatchThisWeek),
                        contentDescription = "本周暂无合适资源",
                        modifier = Modifier
                            .padding(top = 10.dp, bottom = 18.dp)
                            .width(112.dp)
                            .height(94.dp)
                    )
                }
            }
        }
    }
}
