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
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider
import androidx.recyclerview.widget.RecyclerView
import app.feed.card.CardAdapter
import app.feed.card.HomeItemUi
import app.image.painterHexm
import app.res.ResourceIds3.idG1
import app.res.ResourceIds3.idH1
import app.ui.ext.setFixContentView
import com.blankj.utilcode.util.LogUtils

class BannerViewHolder constructor(private val parent: ViewGroup, private val listener: CardAdapter.CardListener, private val composeView: ComposeView = ComposeView(parent.context)) : RecyclerView.ViewHolder(composeView) {

    init {
        // Full width with wrap-content height, so the row height comes from the measured Compose
        // content.
        composeView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setFixContentView(composeView,SupremeBannerComposables.instance.getBannerContent())
    }


    @Composable
    fun renderBanner(ui: HomeItemUi.HomeSupremePlusBannerUi?) {
        val density = LocalDensity.current
        val measurer = remember {
            Measurer2(density)
        }
        val scope = remember {
            ConstraintLayoutScope()
        }
        val remeasureRequested = remember {
            mutableStateOf(false)
        }
        val constraintSet: ConstraintSetForInlineDsl = remember {
            ConstraintSetForInlineDsl(scope)
        }

        val remeasureState: MutableState<Unit> = remember {
            mutableStateOf(Unit, neverEqualPolicy())
        }
        // Rebuilt only when measurer or the constant key changes; the same constant goes to
        // performMeasure.
        val measurePolicy = remember(measurer, 257) {
            object : MeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<Measurable>, constraints: Constraints
                ): MeasureResult {
                    // Filled by performMeasure and read by performLayout in the same pass, so it
                    // is created fresh on every measure.
                    val map = mutableMapOf<Measurable, Placeable>()
                    // Reading this state subscribes measurement to it; content writes it on every
                    // recomposition, and neverEqualPolicy makes each identical Unit write count,
                    // so each recomposition triggers a new measure.
                    remeasureState.value
                    val size = measurer.performMeasure(
                        constraints, this.layoutDirection, constraintSet, measurables, map, 257
                    )

                    // Read so that the toggle in the SideEffect below invalidates this measure
                    // pass.
                    remeasureRequested.value

                    return layout(size.width, size.height) {
                        measurer.performLayout(this, measurables, map)
                    }
                }
            }
        }

        val content = @Composable {
            remeasureState.value = Unit
            // Captured before reset, because reset clears the helpers and the hash would no longer
            // show what changed.
            val oldHelpersHashCode = scope.helpersHashCode
            // Clears the previous composition's constraints so createRefs hands out references
            // from a clean start.
            scope.reset()
            with(scope) {
                val (imageView, layout, view) = scope.createRefs()

                Image(
                    painter = painterHexm(idG1),
                    contentDescription = "",
                    modifier = Modifier.width(272.dp).height(250.dp).constrainAs(imageView) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                )

                Row(modifier = Modifier.fillMaxWidth().padding(start = 10.dp, top = 14.dp).constrainAs(layout) {

                }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterHexm(idH1),
                        contentDescription = "资源优先选，直接遇到对的人,至尊会员升级版专属推荐",
                        modifier = Modifier.padding(start = 4.dp).width(328.dp).height(53.dp), contentScale = ContentScale.Fit
                    )
                }

                Box(modifier = Modifier.fillMaxWidth().constrainAs(view) {
                    top.linkTo(parent.top)
                }.padding(top = 55.dp), contentAlignment = Alignment.TopStart) {

                    // With a null ui the Box is still laid out, but it is empty.
                    if (ui != null) {
                        OneStepSelectionListener(listener, ui.getSupremePlusChild())
                    }
                }
            }

            // Helpers changed: request a new measure with the rebuilt constraints
            if (scope.helpersHashCode != oldHelpersHashCode) {
                // Runs after the composition is applied, so toggling state and marking the set
                // dirty never happen in the middle of composing.
                SideEffect {
                    remeasureRequested.value = !remeasureRequested.value
                    constraintSet.knownDirty = true
                }
            }
        }

        MultiMeasureLayout(
            Modifier.fillMaxWidth().background(
                Brush.verticalGradient(listOf(Color(0xff4e2516), Color(0xff2f140b))),
            ).semantics {
                designInfoProvider = measurer
            }, measurePolicy = measurePolicy, content = content
        )
    }

    fun bind(ui: HomeItemUi.HomeSupremePlusBannerUi) {
        setFixContentView(composeView) {
            // Covers only composing renderBanner; measure and layout run later and are not
            // included.
            val start = System.currentTimeMillis()

            renderBanner(ui)

            LogUtils.i("bind耗时2初始化:${System.currentTimeMillis() - start}")
        }
    }
}
