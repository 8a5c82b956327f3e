package app.feed

import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.billing.OrderStatus
import app.binding.HomeFragmentBinding
import app.data.repository.SensorsAnalytics
import app.ext.navigateSafely
import app.feed.card.CardAdapter
import app.net.absoluteUrl
import app.net.asMergedLoadStates
import app.net.normalizeUrl
import app.report.ErrorReporter
import app.res.LinkBuilder
import app.res.NavActions
import app.res.R
import app.ui.PaymentProcessView
import app.ui.ext.clearLightNavigationBar
import app.ui.ext.setLightNavigationBar
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.WebActivity
import com.dordenix.garvelor.ui.dialog.PayErrorDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class HomeChildFragment : Fragment() {
    /**
     * 负责支付后续提示逻辑。
     */
    inner class PayRemindCallback(private val upgradeFrom: String) : PaymentProcessView.PaymentCallback {


        override suspend fun handleSuccess() {
            val vipLevel = viewModel.getVipLevel()
            // Levels outside 1 to 5 are tracked with an empty name instead of failing.
            val vipLevelName = when (vipLevel.level){
                1-> "普通会员"
                2-> "年费会员"
                3-> "至尊会员"
                4-> "超级会员"
                5-> "至尊会员升级版"
                else -> ""
            }
            SensorsAnalytics.track(
                "paymentResultFrom",
                "triggerViewFrom" to "payRemind",
                "vipLevel" to vipLevelName,
                "upgradeFrom" to upgradeFrom
            )
            val trackParam = CallTrackParam("payRemind")
            when {
                // Level 1 is checked before isAtLeast(4), so it always goes to the photo screen.
                // Levels 4 and up open the order web page, and every other level, including
                // unknown ones, goes to the VIP screen.
                vipLevel.level == 1 -> {
                    // Because popUpTo is not inclusive, payRemindDialog stays on the back stack
                    // below the new screen.
                    findNavController().navigateSafely(
                        NavActions.createDirectionsToPhoto(0, 0L, trackParam),
                        NavOptions.Builder().setPopUpTo(R.id.payRemindDialog, false).build()
                    )
                }

                vipLevel.isAtLeast(4) -> {
                    startActivity(WebActivity.createIntent(
                        requireContext(),
                        LinkBuilder.orderPagePath(vipLevel.level).normalizeUrl().absoluteUrl(),
                        WebActivity.ExtraWebData.Builder().setFrom(trackParam.viewFrom).build()
                    ))
                }

                else -> {
                    val directions =
                        com.dordenix.garvelor.ui.MainNavActions.createDirectionsToVip(
                            0,
                            0L,
                            vipLevel.level,
                            trackParam
                        )
                    findNavController().navigateSafely(
                        directions,
                        NavOptions.Builder().setPopUpTo(R.id.payRemindDialog, false).build()
                    )
                }
            }
        }

        override suspend fun queryOrderStatus(orderNo: String): app.billing.OrderStatus {
            val vm = viewModel
            // first() takes the current status and stops collecting, so each query returns exactly
            // one value.
            return vm.getOrderStatus(orderNo).first()
        }

        override fun onWaiting() {

            // Each call shows a new dialog, tagged with the class's simple name.
            val dialog = PayErrorDialogFragment()
            dialog.show(
                childFragmentManager,
                PayErrorDialogFragment::class.java.simpleName
            )
        }

        override fun onFail() {
        }
    }
     /**
      * 观测 ViewModel 的标题样式，在至尊会员红色背景与默认背景之间切换。
      */
     private suspend fun collectTitleStyle() {
         // distinctUntilChanged skips restyling when other parts of uiState change. collectLatest
         // drops an unfinished restyle when a newer style arrives.
         viewModel.uiState
             .map { it.titleStyle }
             .distinctUntilChanged()
             .collectLatest { handleTitleStyle(it) }
     }

     /**
      * 根据标题样式切换刷新头部颜色与系统栏样式。
      */
     private fun handleTitleStyle(titleStyle: HomeViewModel.FeedUiState.TitleStyle) {
         getBinding()?.refreshLayout?.E(2f)
         if (titleStyle == HomeViewModel.FeedUiState.TitleStyle.SUPREME_PLUS_RED_BG) {
             getBinding()?.header?.apply {
                 setBackgroundColor(0xFFFF6060.toInt())
                 l(Color.WHITE)
                 setTopColor(0xFFFF6060.toInt())
             }
             clearLightNavigationBar()
         } else {
             setLightNavigationBar()
             getBinding()?.header?.apply {
                 setBackgroundResource(R.drawable.lower_p)
                 l(0xFF666666.toInt())
                 setTopColor(Color.TRANSPARENT)
             }
         }
     }

     /**
      * 观测刷新加载状态，更新下拉刷新指示，并在出错时上报。
      */
     private suspend fun observeRefreshState(
         adapter: CardAdapter,
         binding: HomeFragmentBinding
     ) {
         // Only changes to refresh pass through, so each refresh error is reported once per
         // distinct state.
         adapter.loadStateFlow.asMergedLoadStates()
             .distinctUntilChangedBy { it.refresh }
             .collectLatest { states ->
                 when (val refresh = states.refresh) {
                     is LoadState.Loading -> binding.refreshLayout.l()
                     is LoadState.Error -> {
                         binding.refreshLayout.m()
                         ErrorReporter.report(refresh.error)
                     }

                     is LoadState.NotLoading -> binding.refreshLayout.m()
                 }
             }
     }

     /**
      * 观测追加数据的加载状态，确保加载完成后关闭刷新指示，并处理错误回报。
      */
     private suspend fun observeAppendState(adapter: CardAdapter, binding: HomeFragmentBinding) {
         adapter.loadStateFlow
             .distinctUntilChangedBy { loadStates -> loadStates.append }
             .filterNot { it.append is LoadState.Loading }
             .collect {
                 binding.refreshLayout.m()
                 if (it.append is LoadState.Error) {
                     // The cast is needed because append is a property from another module, which
                     // Kotlin does not smart-cast.
                     ErrorReporter.report((it.append as LoadState.Error).error)
                 }
             }
     }

     /**
      * 延迟 300 毫秒后再操作下拉刷新布局。
      */
     private suspend fun resetHeaderAfterDelay(binding: HomeFragmentBinding) {
         delay(300)
         binding.refreshLayout.j()
     }
}
