/*
 * Starts a VIP purchase from a chosen SKU and exposes order observation. Both go through one
 * PaymentProcessModel built from the two injected repositories.
 */
package app.ralvinia

import androidx.lifecycle.ViewModel
import app.billing.PayRequestInfo
import app.data.repository.PaymentProcessModel
import app.data.repository.PaymentRepository
import app.data.repository.ThirdAppRepository
import com.dordenix.garvelor.data.payment.SkuListV2

class VipPurchaseViewModel(
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository
) :
    ViewModel() {

    private val purchaseRepository: PaymentProcessModel =
        PaymentProcessModel(paymentRepository, thirdAppRepository)


    suspend fun purchaseVip(skuInfo: SkuListV2.SkuInfo): PayRequestInfo {
        // A null id throws IllegalStateException with this message before any payment call is
        // made.
        val vipSkuId = checkNotNull(skuInfo.id) { "the vipInfo id is null" }
        val bizType = skuInfo.bizType
        // The coupon is sent only when it is usable and non-empty. For example, usableCoupon true
        // with couponSn "" yields null.
        val couponSn =
            if (skuInfo.usableCoupon && skuInfo.couponSn?.isNotEmpty() == true) skuInfo.couponSn else null

        return purchaseRepository.pay(
            skuId = vipSkuId,
            payType = bizType,
            activityId = couponSn,
            count = 3
        )
    }

    fun observeOrder(transactionId: String?) = purchaseRepository.observeOrder(transactionId)
}
