/*
 * Wraps a PaymentProcessModel built from the payment and third app repositories, and passes order
 * observation straight through to it. createOrder turns a SkuInfo into pay arguments and returns
 * the resulting PayRequestInfo.
 */
package app.screens

import androidx.lifecycle.ViewModel
import app.billing.PayRequestInfo
import app.data.repository.PaymentProcessModel
import app.data.repository.PaymentRepository
import app.data.repository.ThirdAppRepository
import com.dordenix.garvelor.data.payment.SkuListV2.SkuInfo

class VipPaymentViewModel(
    private val paymentRepository: PaymentRepository, private val thirdAppRepository: ThirdAppRepository
) : ViewModel() {

    private val orderRepository =
        PaymentProcessModel(paymentRepository, thirdAppRepository)

    fun observeOrder(orderId: String?) =
        orderRepository.observeOrder(orderId)

    suspend fun createOrder(vipInfo: SkuInfo): PayRequestInfo {
        // A null id fails with IllegalStateException before any payment call is made.
        val productId = vipInfo.id ?: error("the vipInfo id is null")
        val blindId = vipInfo.bizType
        // 设置优惠券
        val couponSn =
            if (vipInfo.usableCoupon && !vipInfo.couponSn.isNullOrEmpty()) {
                // The coupon is sent only when it is marked usable and its serial is non-empty;
                // otherwise activityId is null.
                vipInfo.couponSn
            } else {
                null
            }
        val areaCode = 4
        return orderRepository.pay(
            productId,
            blindId,
            activityId = couponSn,
            count = areaCode
        )
    }
}
