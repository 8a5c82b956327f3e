/*
 * Backs a month-card purchase dialog. getInfo loads the dialog data, the child's mobile info and
 * the child. selectSku stores the chosen SKU in vipInfo, and pay reads that SKU to start a payment
 * through PaymentProcessModel. vipInfo is the shared state: observeCountDown pairs it with a
 * one-second tick, and pay throws unless selectSku ran first. The entry and confirm analytics
 * events carry the same payment session UUID, created once per ViewModel.
 */
package app.dialog2

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.OrderStatus
import app.billing.PayRequestInfo
import app.child.Child
import app.child.vipLevelOf
import app.data.repository.ChildRepository
import app.data.repository.SensorsAnalytics as EventTracker
import app.data.repository.PaymentProcessModel
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.profile.name
import com.dordenix.garvelor.data.child.response.ChildMobileResponse
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import com.dordenix.garvelor.data.payment.SkuListV2.SkuInfo as SkuItem
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.UUID

class MonthCardViewModel(
    private val childRepository: ChildRepository,
    // 订单相关
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository,
    private val sysRepository: SysRepository
) : ViewModel() {

    /**
     * Built once from the payment and third-app repositories; pay and observeOrderStatus both go
     * through this same instance.
     */
    private val payHelper = PaymentProcessModel(paymentRepository, thirdAppRepository)

    // 购买埋点相关
    private val paymentSessionId = UUID.randomUUID().toString()

    /**
     * The currently selected SKU. It stays null until selectSku or a direct write sets it, and pay
     * needs it non-null.
     */
    private val vipInfo = MutableStateFlow<SkuItem?>(null)

    /**
     * Runs the three loads one after another. The null checks happen only after all three finish,
     * and childMobile may stay null. Because infix to groups from the left, the result nests as
     * ((monthCardInfo, childMobile), child).
     */
    suspend fun getInfo(childId: Long, callTrackParam: CallTrackParam): Pair<Pair<MonthCardDialogInfo, ChildMobileResponse?>, Child> {
        val monthCardInfo = paymentRepository.getMonthCardDialogInfo(callTrackParam)
        val childMobile = childRepository.getChildMobile(childId, callTrackParam)
        val child = childRepository.getChildFlow(childId).first()
        if (monthCardInfo == null) {
            throw IllegalStateException("会员信息为空")
        }
        if (child == null) {
            throw IllegalStateException("child信息为空")
        }
        return monthCardInfo to childMobile to child
    }

    fun observeCountDown(): Flow<Pair<SkuItem?, Long>> {
        // Emits the remaining millis once per second until the collector goes away
        val ticks = callbackFlow {
            // With a Long.MAX_VALUE duration, onFinish is in practice never reached. Each tick
            // offers the remaining millis, and trySend drops a value rather than suspending when
            // the channel cannot take it.
            val timer = object : CountDownTimer(Long.MAX_VALUE, 1000L) {
                override fun onFinish() {}

                override fun onTick(millisUntilFinished: Long) {
                    trySend(millisUntilFinished)
                }
            }.start()
            // Cancels the timer when collection stops, so the timer does not outlive its
            // collector.
            awaitClose { timer.cancel() }
        }
        // Emits once both sources have a value, then on each change of either. A new SKU shows up
        // without waiting for the next tick, and info may be null.
        return combine(ticks, vipInfo) { tick, info ->
            info to tick
        }
    }

    /**
     * Exposes the mutable flow itself, so callers can write vipInfo without updating skuPosition.
     */
    fun getVipInfo(): MutableStateFlow<SkuItem?> = vipInfo

    suspend fun checkSysStatus(): Boolean {
        return sysRepository.readFlagJ()
    }

    fun observeOrderStatus(orderId: String): Flow<OrderStatus> {
        return payHelper.observeOrder(orderId)
    }

    suspend fun pay(callTrackParam: CallTrackParam): PayRequestInfo {
        val vip = vipInfo.value ?: throw IllegalStateException("the vipInfo is null")
        val couponSn = vip.couponSn
        val skuId = vip.id ?: throw IllegalStateException("the vipInfo id is null")
        // Tracking runs before the payment call, so the confirm event is recorded even if
        // payHelper.pay then fails.
        trackPaymentConfirmEvent(callTrackParam, vip)
        // Applies a coupon only when the SKU allows it and the code is non-empty. For example,
        // usableCoupon true with couponSn "" sends activityId null.
        val isCouponEnable = vip.usableCoupon && !couponSn.isNullOrEmpty()
        return payHelper.pay(
            skuId,
            vip.bizType,
            activityId = if (isCouponEnable) couponSn else null,
            extra = callTrackParam.triggerFrom
        )
    }

    /**
     * Written only by selectSku, which keeps it alongside the SKU stored in vipInfo.
     */
    var skuPosition = 0

    fun selectSku(position: Int, skuInfo: SkuItem) {
        skuPosition = position
        vipInfo.value = skuInfo
    }

    private suspend fun trackPaymentConfirmEvent(callTrackParam: CallTrackParam, vip: SkuItem) {
        // The amounts come from the current vipInfo, while the level comes from the vip argument;
        // pay passes the value it just read.
        val skuItem = vipInfo.value

        val map = mutableMapOf<String, Any>()
        skuItem?.let {
            // buyAmountNew is left out when monthCount is zero or less.
            if (it.monthCount > 0) {
                map["buyAmountNew"] = it.monthCount
            }
        }

        skuItem?.run {
            val toFloat = usingCouponPrice.toFloat()
            map["moneyAmountNew"] = toFloat
        }
        map["paymentSession"] = paymentSessionId
        map["viewFromString"] = callTrackParam.viewFrom
        map["isFromPhoto"] = callTrackParam.isFromPhoto
        map["pagetype"] = "app"
        // Levels outside 1 to 5 map to an empty label.
        map["vipLevel"] = when (vipLevelOf(vip.level)) {
            1 -> "普通会员"
            2 -> "年费会员"
            3 -> "至尊会员"
            4 -> "超级会员"
            5 -> "至尊会员升级版"
            else -> ""
        }

        // Waits for the first butler emission; a null butler records an empty name.
        val first = thirdAppRepository.getButlerFlow().first()
        map["houseKeeperName"] = first?.name ?: ""
        EventTracker.track("paymentConfirm", map)

    }

    fun trackCreateView(callTrackParam: CallTrackParam) {
        // Sent from a coroutine in viewModelScope, whereas trackPaymentResult tracks directly on
        // the calling thread.
        viewModelScope.launch {
            val map = mutableMapOf<String, Any>()
            map["viewFromString"] = callTrackParam.viewFrom
            map["paymentSession"] = paymentSessionId
            map["isFromPhoto"] = callTrackParam.isFromPhoto

            EventTracker.track("enterAcevipPage", map)
        }
    }

    fun trackPaymentResult(callTrackParam: CallTrackParam, vipLevel: Int) {

        val map = mutableMapOf<String, Any>()
        map["buyFrom"] = "buyPage"
        map["triggerViewFrom"] = callTrackParam.viewFrom
        // Maps the given vipLevel directly; trackPaymentConfirmEvent first passes its level
        // through vipLevelOf.
        map["vipLevel"] = when (vipLevel) {
            1 -> "普通会员"
            2 -> "年费会员"
            3 -> "至尊会员"
            4 -> "超级会员"
            5 -> "至尊会员升级版"
            else -> ""
        }
        map["isFromPhoto"] = callTrackParam.isFromPhoto
        // upgradeFrom is added only when upgradeViewFrom is non-null.
        callTrackParam.upgradeViewFrom?.let {
            map["upgradeFrom"] = it
        }
        EventTracker.track("paymentResultFrom", map)
    }

}
