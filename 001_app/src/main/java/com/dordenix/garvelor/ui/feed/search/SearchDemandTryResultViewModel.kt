/*
 * Loads the search try results, the VIP SKU list and the preview counts in parallel, and turns
 * them into a card list, a price text and the chosen SKU for a screen state. The state is a
 * StateFlow that starts as Loading and then holds Data or Error. createOrder reads the current
 * Data state, so it works only after loading has succeeded. It logs a tracking event and then asks
 * the shared payment coordinator for an order. observeOrder and paySuccess cover the rest of the
 * purchase: order updates, then a child info sync and a result event.
 */
package com.dordenix.garvelor.ui.feed.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.response.SearchDemandPreviewInfoV2 as SearchDemandPreviewInfo
import com.dordenix.garvelor.data.payment.SkuListV2
import app.child.Child as ChildUser
import app.child.VIPLevel.VipLevelCompanion as VipHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import response.SearchDemandResultResponseOnlyTry
import app.billing.PayRequestInfo as CreateOrderResult
import app.billing.OrderStatus as OrderState
import app.data.repository.ChildRepository
import app.data.repository.SensorsAnalytics as EventTracker
import app.data.repository.PaymentProcessModel as PaymentCoordinator
import app.data.repository.PaymentRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import app.net.defaultSharingStarted
import java.util.UUID

class SearchDemandTryResultViewModel(
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository,
    private val userRepository: UserRepository,
) :
    ViewModel() {
    /**
     * Built once from the payment and third-app repositories and shared by createOrder and
     * observeOrder.
     */
    private val paymentHelper = PaymentCoordinator(paymentRepository, thirdAppRepository)
    /**
     * The state below builds these cards in a fixed order: one Head first, then up to three
     * ChildUI entries, then one Footer last.
     */
    sealed interface CardUI {
        data class ChildUI(val child: ChildUser) : CardUI

        data class Head(val count: Int) : CardUI

        object Footer : CardUI
    }

    sealed interface UiState {
        object Loading : UiState
        data class Error(val e: Throwable) : UiState
        data class Data(
            val cardUI: List<CardUI>,
            val price: String,
            val skuInfo: SkuListV2.SkuInfo?
        ) : UiState
    }

    /**
     * Created once per ViewModel, so every paymentConfirm event sent from this instance carries
     * the same session value.
     */
    private val sessionId = UUID.randomUUID().toString()

    /**
     * If any of the three loads throws, coroutineScope cancels the others and rethrows, and the
     * catch below emits Error.
     */
    val uiState: StateFlow<UiState> = flow<UiState> {
        try {
            // Load the try results, the VIP SKUs and the preview counts in parallel
            val list = coroutineScope {
                // awaitAll returns results in the same order as the async calls, so the casts by
                // index 0, 1 and 2 below depend on this order.
                awaitAll(
                    async { childRepository.getSearchDemandTryResult() },
                    async { paymentRepository.getSkuList(skuTypes = listOf(3)) },
                    async { childRepository.searchDemandQuick() },
                )
            }
            val result = list[0] as SearchDemandResultResponseOnlyTry
            val skuList = list[1] as SkuListV2
            // Null when the response has no users; otherwise at most three cards.
            val childList = result.users?.take(3)?.map {
                CardUI.ChildUI(it)
            }
            // Null when vipSkuList is null; an empty list makes first() throw, which ends in the
            // Error state.
            val vipInfo = skuList.vipSkuList?.first()
            val previewInfo = list[2] as SearchDemandPreviewInfo
            // Falls back to 10 when the count or expandCount is missing.
            val searchNum = previewInfo.count?.expandCount ?: 10
            EventTracker.trackPair(
                "trySearchPage",
                "searchNumber" to searchNum
            )
            // With no children the screen gets an empty list, with no Head or Footer.
            val displayList = if (childList.isNullOrEmpty()) {
                emptyList()
            } else {
                // Round the count down for display, capped at 1000
                val summaryNumber = when {
                    searchNum > 1000 -> 1000
                    searchNum > 100 -> searchNum / 100 * 100
                    searchNum > 10 -> searchNum / 10 * 10
                    else -> searchNum
                }
                childList.toMutableList<CardUI>().apply {
                    add(0, CardUI.Head(summaryNumber))
                    add(CardUI.Footer)
                }
            }

            emit(
                UiState.Data(
                    displayList,
                    vipInfo?.displayInfo?.text6_1 ?: "",
                    vipInfo
                )
            )
        } catch (e: Exception) {
            emit(UiState.Error(e))
        }
    }.stateIn(viewModelScope, defaultSharingStarted(), UiState.Loading)
    suspend fun createOrder(viewFrom: String): CreateOrderResult {
        // Throws IllegalStateException while the state is Loading or Error.
        val state = uiState.value as? UiState.Data ?: error(Unit.toString())
        val vipInfo = state.skuInfo ?: error("the vipInfo is null")
        val id = vipInfo.id ?: error("the vipInfo id is null")
        val eventProperties = buildMap<String, Any?> {
            // The month count is recorded only when it is positive.
            if (vipInfo.monthCount > 0) {
                put("buyAmountNew", vipInfo.monthCount)
            }
            put("moneyAmountNew", vipInfo.usingCouponPrice)
            put("paymentSession", sessionId)
            put("viewFromString", viewFrom)
            put("isFromPhoto", false)
        }
        EventTracker.track("paymentConfirm", eventProperties)
        // A coupon is sent only when the SKU marks it usable and couponSn is not empty; otherwise
        // couponSn is null.
        return paymentHelper.createOrder(
            skuId = id,
            bizType = vipInfo.bizType,
            couponSn = vipInfo.couponSn.takeIf { vipInfo.usableCoupon && !it.isNullOrEmpty() },
            extraInfo = null,
        )
    }

    fun observeOrder(orderId: String?): Flow<OrderState> {
        return paymentHelper.observeOrder(orderId)
    }

    /**
     * A failure in syncChildInfo becomes Result.failure, and in that case the result event is not
     * tracked.
     */
    suspend fun paySuccess(triggerFrom: String): Result<Unit> = runCatching {
        userRepository.syncChildInfo()
        // A level outside 1 to 4 gives an empty label.
        val vipLevel = when (VipHelper.levelOf(3)) {
            3 -> "至尊会员"
            2 -> "年费会员"
            1 -> "普通会员"
            4 -> "超级会员"
            else -> ""
        }
        val eventProperties = buildMap<String, Any?> {
            put("buyFrom", "buyPage")
            put("triggerViewFrom", triggerFrom)
            put("vipLevel", vipLevel)
            put("isFromPhoto", false)
        }
        EventTracker.track("paymentResultFrom", eventProperties)
    }
}
