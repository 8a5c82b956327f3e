/*
 * Shows a home-feed guide card in a RecyclerView row by hosting Compose content in a ComposeView.
 * bind passes the item's marriage step to OneStepGuideView. That composable logs an exposure event
 * for the step, then draws a titled single-select question, or a tappable banner image when the
 * step is null. An option click logs a click event and sends the position to the
 * OneStepGuideListener given at construction. A banner tap opens HomeOneStepDialogActivity from
 * the parent's context.
 */
package app.home.banner

import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.SensorsAnalytics
import app.feed.card.HomeItemUi
import app.feed.onestep.HomeOneStepSingleSelect
import option.OneStepSelectionListener as OneStepOptionListener
import app.res.ResourceIds3
import app.ui.ext.setFixContentView
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep.MarriageStep
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep.OptionStepBase
import com.dordenix.garvelor.ui.feed.onestep.HomeOneStepDialogActivity
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/**
 * The default ComposeView is built from the parent's context and becomes itemView. bind draws into
 * whatever view is passed here.
 */
class OneStepGuideViewHolder(
    private val parent: ViewGroup,
    private val listener: OneStepGuideListener,
    private val childView: ComposeView = ComposeView(parent.context),
) : RecyclerView.ViewHolder(childView) {

    /**
     * Sets full width and wrapped height, so the Compose content decides how tall the row is.
     */
    init {
        childView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    @Composable
    fun OneStepGuideView(step: MarriageStep?) {
        // Keyed on step, so the event fires when the composable first enters composition and again
        // whenever a different step or null arrives, not on every recomposition. The type is
        // maritalStatus for a step and commonComponent for the banner.
        LaunchedEffect(key1 = step) {
            SensorsAnalytics.trackWithPairs(
                "middlelnfoExpose",
                "type" to if (step != null) "maritalStatus" else "commonComponent"
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 5.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A non-null step selects the question card; null selects the image banner.
            if (step != null) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .padding(top = 5.dp, bottom = 22.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Builds two centred lines: a fixed prompt, then the step's own title.
                    Text(text = buildAnnotatedString {
                        append("马上开启精准推荐\n")
                        append(step.title);
                    }, modifier = Modifier
                        .padding(top = 10.dp, bottom = 2.dp)
                        .align(Alignment.CenterHorizontally),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center,
                    )
                    // hideSkip is passed as true. onOptionSelected has an empty body, so a change
                    // in selection alone triggers nothing in this holder.
                    HomeOneStepSingleSelect(
                        step, object : OneStepOptionListener {
                            override fun onOptionSelected(
                                oneStepOption: OneStepStep,
                                checked: Boolean
                            ) {

                            }

                            override fun onOptionClick(
                                oneStepOption: OptionStepBase,
                                position: Int
                            ) {
                                // Logs the click first, then forwards it.
                                SensorsAnalytics.trackWithPairs(
                                    "middlelnfoClick",
                                    "type" to "maritalStatus"
                                )
                                // Only the position reaches the listener, not the option object.
                                listener.onOptionClick(position)
                            }

                        }, hideSkip = true
                    )
                }

            } else {
                // Null-step path: a fixed banner image stands in for the question.
                val painter: Painter = painterResource(ResourceIds3.id_lower_o)
                @Suppress("SpellCheckingInspection")
                Image(
                    painter = painter,
                    contentDescription = "精准推荐相亲对象",
                    modifier = Modifier
                        .fillMaxWidth()
                        // Fixed width / height ratio of the banner image
                        .aspectRatio(5.2058825f)
                        .clickable(interactionSource = null, indication = null) {
                            // Launches the dialog activity from the parent's context. The click
                            // shows no ripple, because indication and interactionSource are both
                            // null.
                            parent.context.startActivity(
                                Intent(parent.context, HomeOneStepDialogActivity::class.java)
                            )
                        }
                )
            }
        }
    }


    /**
     * Each call replaces the ComposeView content with a view for this item's step, so a recycled
     * holder shows the newest item rather than the old one.
     */
    fun bind(oneStepGuideUI: HomeItemUi.HomeOneStepGuideUi) {

        childView.setFixContentView {
            OneStepGuideView(step = oneStepGuideUI.marriageStepUi)
        }

    }

    /**
     * Both default bodies are empty, so implementers may ignore clicks. The position is the index
     * reported by the single-select component.
     */
    interface OneStepGuideListener {
        fun onOptionClick(position: Int) {}
    }
}
