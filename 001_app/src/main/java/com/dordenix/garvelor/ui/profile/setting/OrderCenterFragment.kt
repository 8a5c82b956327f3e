/*
 * Shows the user's purchase orders on a Compose screen hosted by a Fragment, with pull-to-refresh
 * and a contact-support link. onCreateView builds a ComposeView that collects the view model's
 * uiState and loading flows. loading drives the refresh spinner, and uiState chooses between the
 * order list built by addOrderItems and EmptyPage, which serves both the empty and the failed
 * result. Reloading always goes through viewModel.refreshOrderList, whether from the swipe gesture
 * or a tap on EmptyPage, and new data reaches the screen only through those flows. An order card
 * can open a WebActivity with its explanation page when the order has one.
 */
package com.dordenix.garvelor.ui.profile.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import response.OrderItem
import com.dordenix.garvelor.ui.WebActivity
import app.ui.ext.clickableIf
import com.dordenix.garvelor.R
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import app.butler2.AddButlerUseCase
import app.nav.params.AddButlerParam
import app.profile.setting.OrderCenterHiltFragment
import org.greenrobot.eventbus.EventBus
import coil.compose.rememberAsyncImagePainter as loadPainter

class OrderCenterFragment : OrderCenterHiltFragment() {

    /**
     * Scoped to this fragment through viewModels(), so the same instance outlives recomposition
     * and configuration changes while the fragment exists. Both the swipe handler and EmptyPage
     * call into it.
     */
    private val viewModel: OrderCenterViewModel by viewModels()
    /**
     * Base style for field labels. emptyStyle is derived from it so values and hint texts keep the
     * same 15sp size and 22sp line height, differing only in their 0x99 alpha black.
     */
    private val labelStyle = TextStyle(Color.Black, fontSize = 15.sp, lineHeight = 22.sp)
    private val emptyStyle = labelStyle.copy(color = Color(0x99000000))

    /**
     * The ComposeView is created from the inflater's context and returned directly with no layout
     * XML. Its layoutParams are set after setContent so the view fills whatever container hosts
     * it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(inflater.context).also { composeView ->
            composeView.setContent {
                // collectAsState recomposes this content whenever either flow emits. loading is
                // handed to rememberSwipeRefreshState, so the spinner mirrors the view model's
                // request state rather than the gesture alone.
                val uiState by viewModel.uiState.collectAsState()
                val loading by viewModel.loading.collectAsState()
                val state = rememberSwipeRefreshState(isRefreshing = loading)
                val listState = rememberLazyListState()
                Scaffold(
                    Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    topBar = {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .background(Color.White)
                                .statusBarsPadding()
                                .height(45.dp)) {
                            Text(
                                text = "订单中心",
                                color = Color.Black,
                                modifier = Modifier.align(Alignment.Center),
                                fontSize = 17.sp
                            )
                            // Back button. Padding is applied after the click modifier, so the
                            // 15dp and 20dp insets lie inside the tappable area and widen the
                            // touch target beyond the icon itself.
                            Image(
                                painter = painterResource(id = R.drawable.ic_return),
                                contentDescription = "返回",
                                contentScale = ContentScale.None,
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .clickableIf {
                                        // findNavController looks up the NavController through the
                                        // view hierarchy, so this requires the fragment to be
                                        // shown inside a navigation host.
                                        composeView.findNavController().navigateUp()
                                    }
                                    .align(Alignment.CenterStart)
                                    .padding(start = 15.dp, end = 20.dp)
                            )
                        }
                    },
                    containerColor = Color.Red,
                    contentColor = Color(0xFFEEEEEE)
                ) { pv ->
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        // The refresh wrapper encloses every state, so the gesture is also
                        // available on the empty and error pages. padding(pv) keeps its content
                        // below the top bar.
                        SwipeRefresh(
                            state = state,
                            onRefresh = { viewModel.refreshOrderList() },
                            modifier = Modifier
                                .background(Color(0xFFEEEEEE))
                                .fillMaxSize()
                                .padding(pv),
                            swipeEnabled = !listState.canScrollForward,
                        ) {
                            // Binding uiState to a local fixes one value for the whole when. Any
                            // state other than Data, Empty or Error draws nothing inside the
                            // refresh area.
                            when (val itemsToDisplay = uiState) {
                                is OrderCenterViewModel.UiState.Data -> {
                                    val orders = (itemsToDisplay as OrderCenterViewModel.UiState.Data).list
                                    // overscrollEffect = null disables the overscroll visual for
                                    // this list.
                                    LazyColumn(Modifier.fillMaxSize(), overscrollEffect = null) {
                                        item {
                                            Spacer(modifier = Modifier.height(45.dp))
                                        }
                                        // Adds one card per order between the leading spacer and
                                        // the footer, so the footer always follows the last order.
                                        addOrderItems(orders,labelStyle, emptyStyle)
                                        item {
                                            // Footer with two centred hint lines: a notice about
                                            // which orders are listed and a support link.
                                            Column(
                                                Modifier
                                                    .fillMaxWidth()
                                                    .padding(top = 30.dp)
                                                    .padding(vertical = 20.dp),
                                                horizontalAlignment = Alignment.CenterHorizontally,
                                                verticalArrangement = Arrangement.Top) {
                                                Text(text = "该页面仅展示产品购买订单",
                                                    style = emptyStyle)
                                                Text(
                                                    text = buildAnnotatedString {
                                                        append("若有问题请")
                                                        // Only the support words are coloured blue, but the
                                                        // click handler sits on the whole Text, so a tap
                                                        // anywhere on that line posts the event.
                                                        withStyle(SpanStyle(color = Color(0xFF2663FF))) {
                                                            append("联系客服")
                                                        }
                                                    },
                                                    style = emptyStyle,
                                                    modifier = Modifier.clickableIf {
                                                        // Posts an AddButlerParam tagged with the
                                                        // OrderCenter source on the default EventBus. This
                                                        // fragment neither waits for nor receives any result
                                                        // from the subscribers.
                                                        EventBus.getDefault().post(AddButlerParam(AddButlerUseCase.AddButlerSource.OrderCenter))
                                                    })
                                            }
                                        }
                                    }
                                }
                                is OrderCenterViewModel.UiState.Empty -> {
                                    // Empty and Error share EmptyPage and differ only in the
                                    // message, so both offer the same tap-to-retry behaviour.
                                    EmptyPage(text = "您当前暂无订单记录")
                                }
                                is OrderCenterViewModel.UiState.Error -> {
                                    EmptyPage(text = "请求失败")
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
            composeView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Full-screen placeholder. The whole column is clickable and calls refreshOrderList, which
     * gives users a reload path without swiping.
     */
    @Composable
    private fun EmptyPage(text: String) {
        Column(
            Modifier
                .fillMaxSize()
                .clickableIf {
                    viewModel.refreshOrderList()
                },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Coil loads this remote image asynchronously into a fixed 102×134dp box, and
            // ContentScale.Fit keeps the picture's aspect ratio inside it.
            Image(
                painter = loadPainter("https://cdn.example/images/no-order.png"),
                contentDescription = "暂无订单",
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .width(102.dp)
                    .height(134.dp)
            )
            Text(text = text, style = emptyStyle)
        }
    }

    /**
     * An extension on LazyListScope, so it can add items inside the LazyColumn builder. Its style
     * parameters shadow the fragment fields of the same names, so the passed-in values are the
     * ones applied.
     */
    private fun LazyListScope.addOrderItems(
        list: List<OrderItem>,
        labelStyle: TextStyle,
        emptyStyle: TextStyle
    ) {
        // No key is given, so rows are identified by position alone. An empty list adds no rows.
        items(list.size) { index ->
            val orderItem = list[index]
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .padding(horizontal = 10.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A level above 0 builds a remote icon address from the level number, so level 3
                // loads the order-icon-3 image. A level of 0 or below falls back to the bundled
                // default_image mipmap, which Coil accepts as a resource model. The gradient shows
                // behind the picture while it loads or wherever it is transparent.
                Image(
                    painter = loadPainter(
                        if (orderItem.level > 0) {
                            "https://cdn.example/images/order-icon-${orderItem.level}.png"
                        } else R.mipmap.default_image
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(90.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(Color(0xFFFFCE78), Color(0xFFFFE9BD))
                            )
                        ),
                    contentScale = ContentScale.Crop,
                )
                // weight(1f) gives the text column all the width left after the 90dp icon and its
                // 8dp gap.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                        Text(text = "服务名称:  ", style = labelStyle)
                        // Null fields show "-" so every row keeps its label and the card keeps a
                        // steady layout.
                        Text(text = orderItem.name ?: "-", style = emptyStyle)
                    }

                    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                        Text(text = "交易金额:  ", style = labelStyle)
                        // The currency suffix is appended even when amount is null, so a missing
                        // amount reads "-元".
                        Text(text = "${orderItem.amount ?: "-"}元", style = emptyStyle)
                    }

                    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                        Text(text = "交易时间:  ", style = labelStyle)
                        Text(text = orderItem.ctime ?: "-", style = emptyStyle)
                    }

                    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                        Text(text = "交易单号:  ", style = labelStyle)
                        Text(text = orderItem.orderNo ?: "-", style = emptyStyle)
                    }

                    // The explanation button appears only when explainUrl is neither null nor
                    // empty.
                    if (!orderItem.explainUrl.isNullOrEmpty()){
                        Text(
                            text = "购买说明",
                            color = Color(0xFFFF6060),
                            fontSize = 15.sp,
                            modifier = Modifier
                                .border(1.dp, Color(0xFFFF6060), RoundedCornerShape(20.dp))
                                .align(Alignment.End)
                                .clickableIf {
                                    // requireContext throws if the click arrives after the
                                    // fragment is detached. The order name becomes the page title
                                    // and is empty when null, and the explanation address is the
                                    // one checked at composition.
                                    WebActivity.createIntent(requireContext(),
                                        orderItem.explainUrl ?: "",
                                        WebActivity.ExtraWebData.ExtraWebDataBuilder()
                                            .setTitle(orderItem.name ?: "")
                                            .build()
                                    ).let {
                                        startActivity(it)
                                    }
                                }
                                .padding(horizontal = 15.dp, vertical = 5.dp))
                    }
                }
            }
        }
    }

}
