/*
 * Draws the home screen's row of four entrance icons (visitor, newcomer, accurate search, service)
 * inside a RecyclerView item, built with Jetpack Compose in a ConstraintLayout. bind hands the UI
 * model to HomeEntranceView, which shows a new-visitor count badge and a trial tag only when the
 * model asks for them. Each icon's click first logs an analytics event through logClick, then
 * calls the listener or posts an event on the default EventBus.
 */
package app.home.banner

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.SensorsAnalytics
import app.feed.card.HomeItemUi
import app.butler2.AddButlerUseCase
import app.nav.params.AddButlerParam
import app.res.ResourceIds3
import app.ui.ext.clickableIf
import app.ui.ext.setFixContentView
import com.bumptech.glide.RequestManager
import org.greenrobot.eventbus.EventBus
import androidx.compose.ui.res.painterResource

/**
 * The holder's item view is the ComposeView itself, made from the parent's context unless one is
 * passed in, so all content comes from bind.
 */
class HomeIconsEntranceViewHolder2(
  parent: ViewGroup,
  private val requestManager: RequestManager,
  private val listener: VisitSearchViewHolder.VisitSearchListener,
  private val childView: ComposeView = ComposeView(parent.context),
) : RecyclerView.ViewHolder(childView) {
  init {
    // The ComposeView is built without a parent, so it gets its own params here: full width, and
    // height from the Compose content.
    childView.layoutParams = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.WRAP_CONTENT
    )
  }

  @Composable
  fun HomeEntranceView(ui: HomeItemUi.HomeIconsEntranceUi) {
    ConstraintLayout(
      modifier = Modifier.fillMaxWidth()
        .background(Color(0xFFFF6060))
        .padding(horizontal = 2.dp)
        .padding(bottom = 20.dp)
    ) {
      // Six references are made, but visitCountTxt and idTryLook are only attached when their
      // optional elements are drawn.
      val (visitorImg, visitCountTxt, newcomerImg, searchImg,idTryLook,serviceImg) = createRefs()
      // The four main icons share this 66 by 83 dp size and 12 dp top padding, which keeps them
      // level because each later icon aligns its top to visitorImg.
      val itemModifier = Modifier
        .padding(top = 12.dp)
        .width(66.dp)
        .height(83.dp)
      Image(
        painter = painterResource(ResourceIds3.homeEntranceVisitor),
        contentDescription = "谁看过我",
        modifier = itemModifier
          .clickable(interactionSource = null, indication = null) {
            logClick("visitor")
            listener.onVisitClick()
          }
          .constrainAs(visitorImg){
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            // Each icon links its start and end to its neighbours (parent edges at the two ends),
            // so the four icons are spread across the row.
            end.linkTo(newcomerImg.start)
          }
      )
      // The badge is drawn only for a positive count, so zero or negative counts show nothing.
      if (ui.newVisitCount > 0) {
        val countTxt = buildAnnotatedString {
          withStyle(style = SpanStyle(fontSize = 12.sp)) {
            append("+")
          }
          // Caps the shown number at 99, so a count of 150 reads "+99" and 7 reads "+7". The lower
          // bound of 1 never applies because of the check above.
          append(ui.newVisitCount.coerceIn(1, 99).toString())
        }
        Text(
          text = countTxt,
          modifier = Modifier
            .padding(top = 4.dp)
            .height(20.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .border(1.dp, Color(0xFFFF6060), RoundedCornerShape(10.dp))
            .padding(horizontal = 6.dp)
            .constrainAs(visitCountTxt) {
              // Pins the badge to the visitor icon's top-end corner, overlapping the image.
              top.linkTo(visitorImg.top)
              end.linkTo(visitorImg.end)
            },
          color = Color(0xFFFF6060),
          fontSize = 16.sp,
          lineHeight = 20.sp,
        )
      }

      Image(
        painter = painterResource(ResourceIds3.homeEntranceNewcomer),
        contentDescription = "新人先看",
        modifier = itemModifier
          .constrainAs(newcomerImg){
            top.linkTo(visitorImg.top)
            start.linkTo(visitorImg.end)
            end.linkTo(searchImg.start)
          }
          .clickableIf {
            logClick("register")
            listener.onCardClick()
          }
      )
      Image(
        painter = painterResource(ResourceIds3.homeEntranceAccurateSearch),
        contentDescription = "精准搜索",
        modifier = itemModifier
          .clickable(interactionSource = null, indication = null) {
            logClick("accurate")
            listener.onSearchClick()
          }.constrainAs(searchImg){
            top.linkTo(visitorImg.top)
            start.linkTo(newcomerImg.end)
            end.linkTo(serviceImg.start)
          }
      )

      // The trial tag is an overlay only; it has no click handler, so taps on it do not reach the
      // search action.
      if (ui.showSearchDemandTrial) {
        Image(
          painter = painterResource(ResourceIds3.homeEntranceTrial),
          contentDescription = "试用",
          modifier = Modifier
            .width(46.dp)
            .height(30.dp)
            .constrainAs(idTryLook){
              top.linkTo(searchImg.top)
              end.linkTo(searchImg.end)
            }
            .offset(x = 16.dp)
            ,
          contentScale = ContentScale.Fit
        )
      }

      Image(
        painter = painterResource(ResourceIds3.homeEntranceService),
        contentDescription = "人工客服",
        modifier = itemModifier
          .clickable(interactionSource = null, indication = null) {
            logClick("service")
            // The service icon does not go through the listener; it posts an AddButlerParam with
            // source HomeApp to the default EventBus for whatever subscribes to it.
            EventBus.getDefault().post(
              AddButlerParam(addButler = AddButlerUseCase.AddButlerSource.HomeApp)
            )
          }.constrainAs(serviceImg){
            top.linkTo(visitorImg.top)
            start.linkTo(searchImg.end)
            end.linkTo(parent.end)
          }
      )
    }
  }

  fun bind(ui: HomeItemUi.HomeIconsEntranceUi) {
    // Each bind sets the content again with the new ui, so the badge and trial tag follow the
    // latest model.
    childView.setFixContentView {
      HomeEntranceView(ui)
    }
  }

  /** Reports a click on one of the home entrance icons. */
  private fun logClick(type: String) {
    // Every icon click sends the same "homeTopButton" event, told apart only by the type value
    // passed in.
    SensorsAnalytics.trackWithPairs("homeTopButton", "type" to type)
  }
}
