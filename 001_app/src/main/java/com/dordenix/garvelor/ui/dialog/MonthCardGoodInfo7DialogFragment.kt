package com.dordenix.garvelor.ui.dialog

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.DetailPanelBinding
import app.binding.StatsRowBinding3
import app.child.Child
import app.child.VipLevel
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.nav.params.ImEvent
import app.res.ColorResources
import app.res.DrawableResources
import app.time.CountdownFormatter
import app.ui.ext.showLoading
import com.dordenix.garvelor.data.child.response.ChildMobileResponse
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import kotlinx.coroutines.flow.collectLatest

class MonthCardGoodInfo7DialogFragment : MonthCardGoodInfo6DialogFragment() {
    private class PairFetcher(private val dialog: MonthCardGoodInfo7DialogFragment) {
        suspend fun fetch(): Pair<Pair<MonthCardDialogInfo, ChildMobileResponse>, Child?> {
            return dialog.viewModel2().getInfo(dialog.args.skuId, dialog.args.trackParam)
        }
    }

    private class VipLevelTabLauncher(
        private val dialog: MonthCardGoodInfo7DialogFragment,
        private val vipLevelTabs: List<StatsRowBinding3>,
        private val panel: DetailPanelBinding,
    ) {
        suspend fun run() {
            // collectLatest drops an unfinished block when a newer value arrives, so only the
            // latest selection is applied.
            dialog.viewModel2().getVipInfo().collectLatest {
                // On null the panel keeps its previous content while the tabs still reset.
                if (it != null) {
                    dialog.bindSkuItem(panel, it)
                }
                // A null value or one not in vipSkuList() gives -1, so every tab takes the normal
                // styling.
                val index = dialog.vipSkuList().indexOf(it)
                vipLevelTabs.forEachIndexed { itemIndex, vipLevelTabItemBinding ->
                    if (itemIndex == index) {
                        vipLevelTabItemBinding.container.setBackgroundResource(DrawableResources.tabItemSelectedBackground)
                        val textView = vipLevelTabItemBinding.tvVipType
                        val textColor = ContextCompat.getColor(textView.context, ColorResources.vipTypeSelectedText)
                        textView.setTextColor(textColor)

                        // Null info passes level 0 to normalize.
                        val vipBgResId = when (VipLevel.normalize(it?.level ?: 0)) {
                            3 -> DrawableResources.vipTypeLevel3Background
                            4 -> DrawableResources.vipTypeLevel4Background
                            2 -> DrawableResources.vipTypeLevel2Background
                            else -> DrawableResources.vipTypeLevelDefaultBackground
                        }
                        vipLevelTabItemBinding.tvVipType.setBackgroundResource(vipBgResId)
                    } else {
                        val textView = vipLevelTabItemBinding.tvVipType
                        val textColor =
                            ContextCompat.getColor(textView.context, ColorResources.vipTypeNormalText)
                        textView.setTextColor(textColor)
                        vipLevelTabItemBinding.container.setBackgroundResource(DrawableResources.tabItemNormalBackground)
                        vipLevelTabItemBinding.tvVipType.setBackgroundResource(DrawableResources.vipTypeNormalBackground)
                    }
                }
            }
        }
    }

    private class PurchaseFlow(private val dialog: MonthCardGoodInfo7DialogFragment) {
        suspend fun run() {
            try {
                val f = ActionDialogFragment()
                val info =
                    f.showLoading(dialog.childFragmentManager) {
                        dialog.viewModel2().pay(dialog.args.trackParam)
                    }
                // If messageHandler() returns null, payment is not started and no event is sent.
                dialog.messageHandler()?.startPayment(info.orderId) {
                    val event = ImEvent(ImEvent.Status.SUCCESS, info.orderId)
                    dialog.onMessageEvent(event)
                }
            } catch (error: Exception) {
                // Failures from pay or startPayment are reported here and not rethrown.
                ErrorReporter.report(error)
            }
        }
    }

    private class CouponCountdownLauncher(
        private val dialog: MonthCardGoodInfo7DialogFragment,
        private val panel: DetailPanelBinding,
    ) {
        suspend fun run() {
            dialog.viewModel2().observeCountDown().collectLatest { pair ->
                val item = pair.first ?: return@collectLatest
                val time = pair.second
                // Remaining time of the usable coupon, else of the upgrade offer; -1 when neither applies
                val remainder = if (item.usableCoupon && !item.couponSn.isNullOrEmpty()) {
                    // Long.MAX_VALUE - time is the amount taken off the stored value, e.g. time =
                    // Long.MAX_VALUE - 5 gives couponExpirationTime - 5.
                    item.couponExpirationTime - (Long.MAX_VALUE - time)
                } else {
                    if (item.upgradeCountdown <= 0) {
                        -1L
                    } else {
                        // Same offset as the coupon branch; a positive upgradeCountdown of 60 with
                        // time = Long.MAX_VALUE - 20 gives 40.
                        item.upgradeCountdown - (Long.MAX_VALUE - time)
                    }
                }
                val text = CountdownFormatter.format(remainder)
                // The expiry row is shown only while the formatter returns non-empty text.
                panel.llCouponExpired.isVisible = text.isNotEmpty()
                panel.textOne.text = text
            }
        }
    }
}
