/*
 * Backs a purchase dialog. getInfo loads the dialog info, optional child mobile data and the child
 * record. setSelectedSku stores the chosen sku in a state flow, which countDown pairs with timer
 * ticks and confirmPayment reads before it tracks the event and starts payment through
 * PaymentManager. observePayment follows order state for a given session. setSelectedSku must run
 * before confirmPayment, or confirmPayment throws.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.child.ChildInfo
import com.dordenix.garvelor.data.child.response.ChildMobileResponse
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.billing.PayRequestInfo as PaymentResult
import app.billing.OrderStatus as PaymentState
import app.data.repository.ChildRepository
import app.data.repository.SensorsAnalytics as EventTracker
import app.data.repository.PaymentProcessModel as PaymentManager
import app.data.repository.PaymentRepository
import app.data.repository.ThirdAppRepository
import java.util.UUID

class MonthCardGoodInfo7ViewModel(
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository,
) : ViewModel() {
    /**
     * Holds the selected sku and stays null until setSelectedSku runs; confirmPayment throws
     * IllegalStateException while it is null.
     */
    private val vipInfoFlow = MutableStateFlow<SkuListV2.SkuInfo?>(null)
    private val paymentUseCase = PaymentManager(paymentRepository, thirdAppRepository)
    /**
     * Created once for each view model, so every tracked event from one instance carries the same
     * session value.
     */
    private val paymentSession: String = UUID.randomUUID().toString()
    /**
     * Index of the sku last passed to setSelectedSku.
     */
    var skuIndex = 0

    // Emits a tick every second, paired with the currently selected sku.
    fun countDown(): Flow<Pair<SkuListV2.SkuInfo?, Long>> {
        // The timer starts when the flow is collected, and awaitClose cancels it when collection
        // stops. A duration of Long.MAX_VALUE means it never finishes in practice. Because
        // vipInfoFlow always holds a value (null at first), combine emits on the first tick and
        // again on each tick or sku change.
        return callbackFlow {
            val countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // onTick cannot suspend, so trySend is used; when the channel buffer is full
                    // it drops the value instead of waiting.
                    trySend(millisUntilFinished)
                }

                override fun onFinish() {
                }
            }.start()
            awaitClose {
                countDownTimer.cancel()
            }
        }.combine(vipInfoFlow) { millis, sku ->
            Pair(sku, millis)
        }
    }

    /**
     * When param is null, both repository calls are skipped and monthCardDialogInfo stays null, so
     * the first check throws. The child mobile response may be null without failing. The calls run
     * one after another, and first() takes the child's current value.
     */
    suspend fun getInfo(
        childId: Long,
        param: CallTrackParam?
    ): Pair<Pair<MonthCardDialogInfo, ChildMobileResponse?>, ChildInfo?> {
        val monthCardDialogInfo = param?.let { paymentRepository.getMonthCardDialogInfo(it) }
        val childMobileResponse = param?.let { childRepository.getChildMobile(childId, it) }
        val childInfo = childRepository.observeChild(childId).first()
        checkNotNull(monthCardDialogInfo) { "会员信息为空" }
        checkNotNull(childInfo) { "child信息为空" }
        return Pair(Pair(monthCardDialogInfo, childMobileResponse), childInfo)
    }

    fun getVipInfo(): MutableStateFlow<SkuListV2.SkuInfo?> {
        return vipInfoFlow
    }

    fun observePayment(session: String): Flow<PaymentState> {
        return paymentUseCase.observeOrder(session)
    }

    suspend fun confirmPayment(param: CallTrackParam?): PaymentResult? {
        val vipInfo = checkNotNull(vipInfoFlow.value) { "the vipInfo is null" }
        checkNotNull(vipInfo.id) { "the vipInfo id is null" }
        val vipInfo2 = vipInfoFlow.value
        EventTracker.track("paymentConfirm", mutableMapOf<String, Any?>().apply {
            vipInfo2?.let {
                // A count of 0 or less leaves buyAmountNew out of the event.
                if (it.monthCount > 0) {
                    put("buyAmountNew", it.monthCount)
                }
            }
            vipInfo2?.let {
                put("moneyAmountNew", it.usingCouponPrice.toFloat())
            }
            put("paymentSession", paymentSession)
            // If param is null, this throws NullPointerException after the sku checks, so pay is
            // never reached.
            put("viewFromString", param!!.viewFrom)
            put("isFromPhoto", param.isFromPhoto)
        })
        return paymentUseCase.pay(
            vipInfo.id!!,
            vipInfo.bizType,
            activityId = if (vipInfo.usableCoupon && !vipInfo.couponSn.isNullOrEmpty()) vipInfo.couponSn else null,
            extra = null
        )
    }

    fun setSelectedSku(index: Int, skuInfo: SkuListV2.SkuInfo) {
        skuIndex = index
        vipInfoFlow.value = skuInfo
    }

    fun trackCreateView(callTrackParam: CallTrackParam) {
        // Tracking is launched in viewModelScope and stops if the view model is cleared; the other
        // tracking calls run directly on the caller's thread.
        viewModelScope.launch {
            EventTracker.track("enterAcevipPage", mutableMapOf<String, Any?>().apply {
                put("viewFromString", callTrackParam.viewFrom)
                put("paymentSession", paymentSession)
                put("isFromPhoto", callTrackParam.isFromPhoto)
            })
        }
    }

    fun trackPaymentResult(
        callTrackParam: CallTrackParam,
        payFromFrom: Int,
    ) {
        EventTracker.track("paymentResultFrom", mutableMapOf<String, Any?>().apply {
            put("buyFrom", "buyPage")
            put("triggerViewFrom", callTrackParam.viewFrom)
            // Values 1 to 4 each map to a fixed level label, and any other value, such as 0 or 5,
            // sends an empty string.
            val vipType = when (payFromFrom) {
                1 -> "普通会员"
                2 -> "年费会员"
                3 -> "至尊会员"
                4 -> "超级会员"
                else -> ""
            }

            put("vipLevel", vipType)
            put("isFromPhoto", callTrackParam.isFromPhoto)
            // Entries with null values are skipped, so upgradeFrom appears only when
            // upgradeViewFrom is set.
            val callTrackExt = mapOf(
                "upgradeFrom" to callTrackParam.upgradeViewFrom
            )
            callTrackExt.forEach {
                if (it.value != null) {
                    put(it.key, it.value)
                }
            }
        })
    }
}
