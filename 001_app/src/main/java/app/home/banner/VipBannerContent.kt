/*
 * ConstraintLayout content that draws a banner: a cropped pattern image pinned to the bottom-start
 * corner of a padded column that holds an optional badge, the child card, a divider and the bottom
 * view. Each composition resets the scope, recreates the references and compares helpersHashCode
 * before and after the content runs; a change schedules sideEffect.
 */
package app.home.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.child.Child
import app.feed.card.HomeSupremePlusChildUi
import app.res.ResourceIds3
import app.ui.ext.clickableIf

class VipBannerContent(
    private val state: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val sideEffect: () -> Unit,
    private val card: HomeSupremePlusChildUi,
    private val child: Child,
    private val bannerState: BannerLayoutState
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, p: Int) {
        // Written on every composition; whether writing the same Unit notifies readers depends on
        // the policy the state was created with.
        state.value = Unit
        // Taken before reset so it can be compared with the value left once the content has run.
        val helpersHashCode: Int = scope.helpersHashCode
        // Reset first so that references are handed out afresh on each composition.
        scope.reset()
        // The third reference is created but not used
        val (reference5, reference6, reference7) = scope.createRefs()
        val painter = w.a(ResourceIds3.supremePlusPattern)
        val modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2.43f)
        // Remembered per reference5, so the same constraint object is reused until that reference
        // changes.
        val bottomStartConstraint = remember(reference5) { BottomStartConstraint(reference5) }
        val constrainedModifier = with(scope) { modifier.constrainAs(reference6, bottomStartConstraint) }
        Image(
            painter,
            "至尊Plus底纹",
            constrainedModifier,
            contentScale = ContentScale.Crop
        )

        val constrainedModifier2 = with(scope) { Modifier.constrainAs(reference5, ParentEdgesConstraint) }
        val modifier2 = constrainedModifier2.padding(horizontal = 15.dp)

        Column(modifier2, Arrangement.Top, Alignment.Start) {
            // When isIfTop is false, no badge is shown; otherwise level 5 gets the plain badge,
            // and any other level gets the clickable join badge.
            if (card.isIfTop) {
                if (card.selfVipLevel == 5) {
                    // The -15dp x offset shifts the badge left by the column's 15dp horizontal
                    // padding.
                    Image(
                        w.a(ResourceIds3.priorityRecommendBadge),
                        "至尊会员升级版优先推荐",
                        Modifier
                            .width(183.dp)
                            .height(28.dp)
                            .offset(-15.dp, 0.dp),
                        contentScale = ContentScale.Fit
                    )
                } else {
                    // Only this badge takes clicks, passing VipCardClickAction to clickableIf.
                    Image(
                        w.a(ResourceIds3.priorityRecommendJoinBadge),
                        "至尊会员升级版优先推荐点击加入",
                        Modifier
                            .width(264.dp)
                            .height(28.dp)
                            .offset(-15.dp, 0.dp)
                            .clickableIf(onClick = VipCardClickAction),
                        contentScale = ContentScale.Fit
                    )
                }
            }
            childComposeCardView(child, bannerState, card.hasRight, card.hasSelfVipLevel)
            // Divider: full width, a 13dp gap above it, 0.5dp tall, drawn in the given colour at
            // 40% alpha.
            val modifier3: Modifier = Modifier.fillMaxWidth()
            val modifier4: Modifier = modifier3.padding(0.dp, 13.dp, 0.dp, 0.dp)
            val modifier5: Modifier = modifier4.height(0.5.dp)
            val color: Color = Color(4293692488L)
            val color2: Color = color.copy(alpha = 0.4f)
            Box(modifier5.background(color2))
            showChildComposeBottomView(child, card, bannerState)
        }
        // Equal hashes schedule nothing; sideEffect runs only after this composition is applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(sideEffect)
        }
    }
}
