/*
 * Holds the SKU chosen for purchase in vipInfoState and places orders for it through an
 * OrderRepository built from the payment and third-app repositories. pay() reads that SKU and adds
 * its coupon only when it is usable. orderStatus() and observeChild() read one value from their
 * flows.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import com.dordenix.garvelor.data.payment.response.MonthCardGoodInfoResponse
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.child.ChildInfo as UserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import app.billing.PayRequestInfo as OrderResponse
import app.billing.OrderStatus as OrderStatusResponse
import app.data.repository.PaymentProcessModel as OrderRepository
import app.data.repository.ThirdAppRepository

class MonthCardGoodInfo2ViewModel(
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository
) : ViewModel() {

    /**
     * Must be set before pay(), which reads it once and throws IllegalStateException if it or its
     * id is null.
     */
    val vipInfoState = MutableStateFlow<MonthCardGoodInfoResponse.SkuInfo?>(null)

    private val orderRepository = OrderRepository(paymentRepository, thirdAppRepository)

    var response: MonthCardGoodInfoResponse? = null

    fun clearPayment() {
        paymentRepository.clear()
    }

    suspend fun observeChild(childId: Long): UserInfo? {
        // first() suspends until the flow emits, then stops collecting, so this is a one-shot
        // read.
        return childRepository.observeChild(childId).first()
    }

    suspend fun orderStatus(orderId: String?): OrderStatusResponse? {
        return orderRepository.observeOrder(orderId).first().also {
            // A paid order changes the child's membership, so reload it
            if (it.orderStatus == 2) {
                childRepository.refresh()
            }
        }
    }

    suspend fun pay(payType: Int?): OrderResponse {
        val vipInfo = vipInfoState.value ?: error("the vipInfo is null")
        val goodId = vipInfo.id ?: error("the vipInfo id is null")
        return orderRepository.pay(
            goodId,
            2,
            activityId = if (vipInfo.canUseCoupon()) vipInfo.couponSn else null,
            count = payType,
        )
    }
}
