/*
 * Starts a VIP purchase for a chosen offer and lets callers watch a payment's state, both through
 * one PaymentManager built from the two repositories.
 */
package com.dordenix.garvelor.ui.feed.search

import a4.PaymentResult
import a4.PaymentState
import androidx.lifecycle.ViewModel
import com.dordenix.garvelor.data.payment.SkuListV2
import d4.PaymentManager
import d4.PaymentRepository
import app.data.repository.ThirdAppRepository
import kotlinx.coroutines.flow.Flow

class SearchDemandBuyViewModel(private val paymentRepository: PaymentRepository, private val thirdAppRepository: ThirdAppRepository) : ViewModel() {

    private val paymentManager = PaymentManager(paymentRepository, thirdAppRepository)

    fun observePayment(paymentId: String): Flow<PaymentState> = paymentManager.observePayment(paymentId)

    suspend fun purchaseVip(vipInfo: SkuListV2.VipInfo): PaymentResult {
        // Throws IllegalStateException when the offer has no id, so purchase is never reached
        // without a product.
        val productId = checkNotNull(vipInfo.id) { "the vipInfo id is null" }
        val bizType = vipInfo.bizType
        // A coupon is sent only when the offer marks it usable and its code is non-empty;
        // otherwise null.
        val couponSn = if (vipInfo.usableCoupon && !vipInfo.couponSn.isNullOrEmpty()) {
            vipInfo.couponSn
        } else {
            null
        }
        return paymentManager.purchase(productId, bizType, couponSn = couponSn, source = 4)
    }
}
