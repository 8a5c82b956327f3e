/*
 * Shows a home-feed banner row in a RecyclerView by hosting Compose content in a ComposeView that
 * serves as the item view. Construction sizes that view and installs an initial content, and bind
 * later replaces it with renderBanner for the given item, logging how long that composition took.
 * renderBanner layers a gradient background, a fixed-size image, a header row and, when an item is
 * present, the supreme-plus card built from the item's child, with the adapter's listener passed
 * along.
 */
package app.home.banner

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.feed.card.CardAdapter
import app.feed.card.HomeItemUi
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.dordenix.garvelor.ui.adapter.viewholder.BindSupremePlusCardViewHolder
import app.res.ResourceIds3.idG1
import app.res.ResourceIds3.idH1
import app.ui.ext.setFixContentView
import com.blankj.utilcode.util.LogUtils

/**
 * composeView defaults to a new ComposeView built from the parent's context and is handed to the
 * superclass, so it becomes this holder's itemView.
 */
class BannerViewHolder constructor(private val parent: ViewGroup, private val listener: CardAdapter.CardListener, private val composeView: ComposeView = ComposeView(parent.context)) : RecyclerView.ViewHolder(composeView) {

    init {
        // Width fills the list and height wraps, so the row takes the height of whatever banner is
        // composed.
        composeView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This content stays on screen until bind replaces it.
        composeView.setFixContentView(SupremeBannerComposables.bannerContent)
    }


    @Composable
    fun renderBanner(ui: HomeItemUi.HomeSupremePlusBannerUi?) {
        ConstraintLayout(
            Modifier.fillMaxWidth().background(
                Brush.verticalGradient(listOf(Color(0xff4e2516), Color(0xff2f140b))),
            )
        ) {
            run {
                val (imageView, layout, view) = createRefs()

                Image(
                    painter = painterResource(idG1),
                    contentDescription = "",
                    modifier = Modifier.width(272.dp).height(250.dp).constrainAs(imageView) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                )

                Row(modifier = Modifier.fillMaxWidth().padding(start = 10.dp, top = 14.dp).constrainAs(layout) {

                }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(idH1),
                        contentDescription = "资源优先选，直接遇到对的人,至尊会员升级版专属推荐",
                        modifier = Modifier.padding(start = 4.dp).width(328.dp).height(53.dp), contentScale = ContentScale.Fit
                    )
                }

                // The box is tied to the top and padded down 55dp, so the card starts 55dp below
                // the top and overlaps the image. Because it is declared last, it draws above the
                // image and the row.
                Box(modifier = Modifier.fillMaxWidth().constrainAs(view) {
                    top.linkTo(parent.top)
                }.padding(top = 55.dp), contentAlignment = Alignment.TopStart) {

                    if (ui != null) {
                        BindSupremePlusCardViewHolder(listener, ui.getSupremePlusChild())
                    }
                }
            }
        }
    }

    fun bind(ui: HomeItemUi.HomeSupremePlusBannerUi) {
        // Each bind swaps in a whole new content lambda that captures this ui.
        composeView.setFixContentView {
            // The start time is read on every composition of this lambda. The logged difference
            // therefore covers only composing renderBanner in that pass, not its layout or
            // drawing.
            val start = System.currentTimeMillis()

            renderBanner(ui)

            LogUtils.i("bind耗时2初始化:${System.currentTimeMillis() - start}")
        }
    }
}
