package app.data.repository

import app.billing.OrderStatus
import app.billing.PayRequestInfo
import kotlinx.coroutines.flow.Flow

/**
 * Keeps the last started order's id and channel so that observeOrder can be called without an
 * explicit id.
 */
class PaymentProcessModel(
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository
) {
    var orderId: String? = null
        private set
    var channel: String? = null
        private set
    var order: OrderStatus? = null
        private set

    suspend fun pay(
        skuId: String,
        payType: Int,
        couponId: Long? = null,
        activityId: String? = null,
        count: Int? = null,
        channel: String?= null,
        extra: String? = null
    ): PayRequestInfo {
        // An empty sku is rejected before any repository call, so no order is created or sent.
        if (skuId.isEmpty()) {
            throw IllegalArgumentException("pay sku id is empty")
        }

        val payRequestInfo = paymentRepository.pay(skuId, payType, couponId, activityId, count, extra)
        thirdAppRepository.sendPayRequest(payRequestInfo)
        // Set only after sendPayRequest returns; if either call throws, the previous order's id
        // and channel stay.
        this.orderId = payRequestInfo.orderId
        this.channel = channel
        return payRequestInfo
    }

    /** The same order under the names the search pages give it: the coupon as couponSn, the extra info as extraInfo. */
    suspend fun createOrder(skuId: String, bizType: Int, couponSn: String?, extraInfo: String?): PayRequestInfo =
        pay(skuId, bizType, activityId = couponSn, extra = extraInfo)

    suspend fun payChangeCity(
        cityId: Int,
        targetCityId: Int
    ): PayRequestInfo {
        val payRequestInfo =  paymentRepository.payChangeCity(cityId, targetCityId)
        thirdAppRepository.sendPayRequest(payRequestInfo)
        this.orderId = payRequestInfo.orderId
        // Channel is recorded as empty, not null.
        this.channel = ""
        return payRequestInfo
    }

    /** The last started order's id; "" before any order. */
    fun payKey(): String = orderId.orEmpty()

    /** The channel the last order was started from; "" when none was given. */
    fun payToken(): String = channel.orEmpty()

    fun observeOrder(orderId: String?): Flow<OrderStatus> {
        // An explicit id wins over the stored one; with neither, this throws.
        val id = orderId ?: this.orderId
        if (id == null) {
            throw IllegalArgumentException("orderId is null")
        }
        return paymentRepository.observeOrder(id)
    }
}
