/*
 * Backs a VIP purchase screen: uiState shows the first VIP SKU of type 2 together with the
 * observed user, and pay starts an order for that SKU. uiState stays Loading until refresh puts a
 * value into refreshTrigger, and each value runs queryData again. flatMapConcat waits for the
 * previous query flow to finish before starting the next one. pay and trackPaySuccess send
 * analytics events, and observeOrder follows the order that payHelper created.
 */
package com.dordenix.garvelor.ui.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.OrderStatus
import app.billing.PayRequestInfo
import app.child.Child
import app.child.VipLevel
import app.data.repository.ChildRepository
import app.data.repository.PaymentProcessModel
import app.data.repository.PaymentRepository
import app.data.repository.SensorsAnalytics
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import app.net.CommonUtils
import util.defaultSharingStarted
import app.net.fillTrackParams
import app.profile.name
import app.profile.ParentEntity
import com.dordenix.garvelor.data.child.response.ChildMobileResponse
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PayNormalSuccessViewModel(
    private val userRepository: UserRepository,
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository
) : ViewModel() {
    /**
     * replay = 1 keeps the last trigger, so a collector that subscribes after refresh was called
     * still runs a query.
     */
    private val refreshTrigger = MutableSharedFlow<Int>(
        replay = 1,
    )
    private val payHelper = PaymentProcessModel(paymentRepository, thirdAppRepository)
    val uiState: StateFlow<PayUiState> = run {
        refreshTrigger.flatMapConcat {
            queryData()
        }.stateIn(
            scope = viewModelScope,
            started = defaultSharingStarted(),
            initialValue = PayUiState.PayUiStateLoading
        )
    }

    /**
     * Returns null when the child flow completes without emitting.
     */
    private suspend fun fetchChildInfo(childId: Long): Child? {
        return childRepository.getChildFlow(childId).firstOrNull()
    }

    /**
     * Runs the three fetches one after another. It throws IllegalStateException when the dialog
     * info or the child is null, but passes the mobile response on as it is.
     */
    suspend fun getInfo(childId: Long, trackParam: CallTrackParam): Pair<Pair<MonthCardDialogInfo, ChildMobileResponse>, Child> {
        val info = paymentRepository.getMonthCardDialogInfo(trackParam)
        val match = childRepository.getChildMobile(childId, trackParam)
        val childInfo = childRepository.getChildFlow(childId).firstOrNull()
        val combineInfo = (info ?: throw IllegalStateException("会员信息为空")) to (match)
        return combineInfo to (childInfo ?: throw IllegalStateException("child信息为空"))
    }

    fun observeOrder(paybillPfNo: String): Flow<OrderStatus> = payHelper.observeOrder(paybillPfNo)

    /**
     * Fails with error() when there is no type-2 SKU or the SKU has no id. The paymentConfirm
     * event is sent before the order is placed, so it is recorded even if payHelper.pay later
     * fails.
     */
    suspend fun pay(payType: Int?, childId: Long, trackParam: CallTrackParam): PayRequestInfo {
        val data = paymentRepository.getSkuList(skuTypes = listOf(2))
        val monthCard = data.vipSkuList?.firstOrNull()
            ?: error("the vipInfo is null")
        if (monthCard.id == null) {
            error("the vipInfo id is null")
        }
        val childInfo = fetchChildInfo(childId)
        val extParams = mutableMapOf<String, Any?>().apply {
            // buyAmountNew is only added for a positive monthCount, so a count of 0 leaves the key
            // out.
            if (monthCard.monthCount > 0) {
                set("buyAmountNew", monthCard.monthCount)
            }
            set("moneyAmountNew", monthCard.usingCouponPrice)
            set("viewFromString", trackParam.viewFrom)
            set("isFromPhoto", trackParam.isFromPhoto)
            set("pageType", "app")
            set(
                "vipLevel",
                when (VipLevel(monthCard.level).level) {
                    1 -> "普通会员"
                    2 -> "年费会员"
                    3 -> "至尊会员"
                    4 -> "超级会员"
                    5 -> "至尊会员升级版"
                    else -> ""
                }
            )
            val thirdPartyInfo = thirdAppRepository.getButlerFlow().firstOrNull()
            set("houseKeeperName", thirdPartyInfo?.name.orEmpty())
            // fillTrackParams is applied to the map being built and receives childInfo even when
            // it is null.
            fillTrackParams(childInfo, trackParam)
        }
        SensorsAnalytics.track("paymentConfirm", extParams)
        // A coupon is sent only when usableCoupon is true and couponSn is non-empty. For example,
        // usableCoupon = true with couponSn = "" sends activityId = null.
        val isAvailableCoupon =
            !monthCard.usableCoupon || monthCard.couponSn.isNullOrEmpty()
        val usingCouponSn = if (isAvailableCoupon) null else monthCard.couponSn
        // The SKU's bizType goes in as payType, and the caller's payType argument goes in as
        // count.
        return payHelper.pay(
            skuId = monthCard.id,
            payType = monthCard.bizType,
            activityId = usingCouponSn,
            count = payType
        )
    }

    fun noOp() {}

    /**
     * combine emits only after both the SKU flow and the user flow have emitted, so the screen
     * stays Loading until then. Any throw is turned into Error by catch, for example a missing SKU
     * failing checkNotNull or a null user or parent hitting !!.
     */
    private fun queryData(): Flow<PayUiState> = combine(
        flow {
            val skuData = paymentRepository.getSkuList(skuTypes = listOf(2)).vipSkuList?.firstOrNull()
            val skuInfo = checkNotNull(skuData)
            emit(skuInfo)
        },
        userRepository.observeUser().distinctUntilChanged()
    ) { skuInfo, user ->
        PayUiState.Data(
            parent = user?.parent!!,
            income = user.childList?.firstOrNull()?.income ?: 0,
            time = skuInfo.upgradeCountdown,
            price = skuInfo.displayInfo?.text6_1 ?: "",
            lastPayAmount = CommonUtils.formatPrice(skuInfo.lastPayAmount.toString())
        )
    }.onStart<PayUiState> {
        emit(PayUiState.PayUiStateLoading)
    }.catch {
        emit(PayUiState.Error(it))
    }

    sealed interface PayUiState {
        data class Data(
            val parent: ParentEntity,
            val income: Int,
            val time: Long,
            val price: String,
            val lastPayAmount: String,
        ) : PayUiState

        data class Error(
            val e: Throwable
        ) : PayUiState

        object PayUiStateLoading : PayUiState

    }

    /**
     * The returned Job completes once tryEmit has been attempted, not when the new state arrives.
     */
    fun refresh(): Job {
        val job = viewModelScope.launch {
            refreshTrigger.tryEmit(1)
        }
        return job
    }

    /**
     * vipLevel comes from a fixed VipLevel(2), not from the purchased SKU. upgradeFrom is only
     * added when upgradeViewFrom is non-null.
     */
    suspend fun trackPaySuccess(childId: Long, trackParam: CallTrackParam) {
        val childInfo = fetchChildInfo(childId)
        val params = mutableMapOf<String, Any?>(
            "buyFrom" to "buyPage",
            "triggerViewFrom" to trackParam.viewFrom,
            "vipLevel" to when (VipLevel(2).level) {
                1 -> "普通会员"
                2 -> "年费会员"
                3 -> "至尊会员"
                4 -> "超级会员"
                5 -> "至尊会员升级版"
                else -> ""
            }
        )
        params["isFromPhoto"] = trackParam.isFromPhoto
        trackParam.upgradeViewFrom?.let {
            params["upgradeFrom"] = it
        }
        params.fillTrackParams(childInfo, trackParam)
        SensorsAnalytics.track("paymentResultFrom", params)
    }
}
