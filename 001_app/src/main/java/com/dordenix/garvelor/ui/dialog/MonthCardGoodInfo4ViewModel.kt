/*
 * Holds the state of a month-card purchase flow: the selected SKU in one state flow, the good-info
 * response set through initGoodInfo, and a purchase flow built from the payment and third-app
 * repositories. getRightsList and payMonthCard both read goodInfo, so initGoodInfo should run
 * first. Without it the rights list is empty and the upgrade check is skipped. payMonthCard also
 * needs a selected SKU with an id. orderStatus and paySuccessDemandInfo then query the results.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import com.dordenix.garvelor.data.payment.response.MonthCardGoodInfoResponse
import com.dordenix.garvelor.data.payment.response.MonthCardGoodInfoResponse.SkuInfo as VipInfo
import com.dordenix.garvelor.data.track.CallTrackParam
import app.child.ChildInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import app.billing.OrderStatus as OrderStatusInfo
import app.billing.PayRequestInfo as PayResult
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.PaymentProcessModel as PurchaseFlow
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import strategy.StrategyContext
import app.config.remote.BannerInfo

class MonthCardGoodInfo4ViewModel @Inject constructor(
    val childRepository: ChildRepository,
    val paymentRepository: PaymentRepository,
    val thirdAppRepository: ThirdAppRepository,
    val strategyContext: StrategyContext,
    private val sysRepository: SysRepository
) : ViewModel() {
    /**
     * Starts as null. vipInfoFlow, monthCardInfo and selectedSku all return this same flow, so a
     * write through any of them is seen by all three.
     */
    private val _vipInfoFlow = MutableStateFlow<VipInfo?>(null)
    val vipInfoFlow: MutableStateFlow<VipInfo?> get() = _vipInfoFlow

    val purchaseFlow = PurchaseFlow(paymentRepository, thirdAppRepository)

    fun resetPayment() {
        paymentRepository.reset()
    }

    suspend fun fetchChildInfo(childId: Long): ChildInfo? {
        return childRepository.observeChild(childId).first()
    }


    fun getRightsList(
        selectSku: VipInfo,
        isFromCallVipIntercept: Boolean,
        callTrackParam: CallTrackParam
    ): List<BannerInfo> {
        // In the intercept case the result is always one banner with the list [3]. Its image comes
        // from the first true flag, checked in the order search demand, history, three-more, then
        // a default.
        if (isFromCallVipIntercept) {
            val rightsImg = when {
                callTrackParam.isFromSearchDemand -> {
                    "https://images.example/vip/rights/vip-rights_11.png"
                }

                callTrackParam.isFromHistory -> {
                    "https://images.example/vip/rights/vip-rights_5.png"
                }

                callTrackParam.isFormThreeMore -> {
                    "https://images.example/vip/rights/vip-rights_4.png"
                }

                else -> {
                    "https://images.example/vip/rights/vip-rights_8.png"
                }
            }
            return listOf(BannerInfo(rightsImg, listOf(3)))
        } else {
            // If initGoodInfo has not run, goodInfo is null and this returns an empty list.
            val list = goodInfo?.getRightLevelList(selectSku.level)
            return list ?: emptyList()
        }
    }

    var goodInfo: MonthCardGoodInfoResponse? = null

    suspend fun getPayUrl(): String {
        return loadBuyVipUrl()
    }

    suspend fun orderStatus(sn: String?): OrderStatusInfo? {
        // Only the first emission is read. When its orderStatus is 2, child data is refreshed
        // before the result is returned. A null result skips the refresh.
        return purchaseFlow.observeOrder(sn).first()?.also {
            if (it.orderStatus == 2) {
                childRepository.refresh()
            }
        }
    }

    suspend fun payMonthCard(payChannel: Int?): PayResult {
        // Throws IllegalStateException if no SKU is selected or the selected SKU has a null id.
        return with(checkNotNull(vipInfoFlow.value) { "the vipInfo is null" }) {
            val skuId = checkNotNull(id) { "the vipInfo id is null" }
            val level = level
            var vipType = 2
            // For example, at level 3 with an upgradeSupremeSku vipLevel of 1, payType becomes 6.
            // At level 3 with no upgrade SKU or a null goodInfo, or at any other level, it stays
            // 2.
            if (level == 3) {
                goodInfo?.run {
                    if (this.upgradeSupremeSku?.vipLevel ?: 0 > 0) {
                        vipType = 6
                    }
                }
            }
            purchaseFlow.pay(
                skuId = skuId,
                payType = vipType,
                activityId = couponSn.takeIf { canUseCoupon() },
                count = payChannel
            )
        }
    }

    suspend fun paySuccessDemandInfo(level: Int): CommonBottomAlertData? {
        val priceLevel = PriceLevelHelper.toPriceLevel(level)
        val alertCode = when {
            PriceLevelHelper.isTypeA(priceLevel) -> 1002
            PriceLevelHelper.isTypeB(priceLevel) -> 1004
            PriceLevelHelper.isTypeC(priceLevel) -> 1003

            else -> -1
        }
        // A level that matches none of the three types maps to -1, and null is returned without
        // querying sysRepository.
        if (alertCode <= 0) return null
        return PaySuccessAlerts.show(sysRepository.queryAlertByCodeList(listOf(alertCode)), priceLevel)
    }

    /** The selected SKU, under the names the dialog reads it by. */
    val monthCardInfo: MutableStateFlow<VipInfo?> get() = vipInfoFlow

    val selectedSku: MutableStateFlow<VipInfo?> get() = vipInfoFlow

    fun initGoodInfo(info: MonthCardGoodInfoResponse) {
        goodInfo = info
    }

    fun loadBuyVipUrl(): String = "/order.html#/vip"
}

/** The rights banners of one membership level, in that level's order. */
private fun MonthCardGoodInfoResponse.getRightLevelList(level: Int): List<BannerInfo> =
    newRightList.orEmpty()
        .filter { it.rightsLevel?.contains(level) == true }
        .sortedBy {
            // Only entries whose rightsLevel contains the level are kept; a null rightsLevel is
            // dropped. Level 1 sorts by commonSort, level 2 by annualSort, and every other level
            // by supremeSort.
            when (level) {
                1 -> it.commonSort
                2 -> it.annualSort
                else -> it.supremeSort
            }
        }
