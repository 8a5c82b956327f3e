/*
 * Buys the level-3 VIP SKU and reads order status. buySupremeVip fetches the level-3 SKU, creates
 * an order with buyVipSku, records that SKU's bizType and passes the result to
 * thirdAppRepository.sendPayRequest. observeOrder returns the first status emitted for a given
 * order id.
 */
package com.dordenix.garvelor.ui.supreme

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import app.billing.PayRequestInfo as PaymentResult
import app.billing.OrderStatus as PaymentState
import app.data.repository.PaymentRepository
import app.data.repository.ThirdAppRepository

class JalveNixDialogViewModel(
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository,
) : ViewModel() {
    val paymentStateFlow = paymentRepository.vipLevelFlow()

    var vipBizType: Int? = null
        private set

    val progressState = MutableStateFlow(0)

    suspend fun buySupremeVip(): PaymentResult {
        val skuList = paymentRepository.getSkuList(levels = listOf(3))
        // Throws when no level-3 SKU comes back, before any order is created.
        val vipSku = skuList.vipSkuList?.find { it.level == 3 }
            ?: throw IllegalStateException("获取至尊价格失败")

        val skuId = vipSku.id ?: throw IllegalStateException("获取至尊价格ID失败")
        val paymentResult = paymentRepository.buyVipSku(skuId, vipSku.bizType, null, vipSku.couponSn)
        // Set only after buyVipSku returns, so a failed purchase keeps the previous value.
        vipBizType = vipSku.bizType
        thirdAppRepository.sendPayRequest(paymentResult)
        return paymentResult
    }

    suspend fun observeOrder(orderId: String?): PaymentState {
        if (orderId == null) throw IllegalStateException("orderId is null")
        return paymentRepository.orderStatusFlow(orderId).first()
    }
}
