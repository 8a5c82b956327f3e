package repository

import app.billing.OrderStatus
import app.billing.PayRequestInfo
import app.data.repository.PaymentRepository
import app.data.repository.ThirdAppRepository
import com.dordenix.garvelor.data.payment.response.GoodResponse
import kotlinx.coroutines.flow.Flow

/**
 * The goods dialog's goods, its orders and their status, through the payment repository; each
 * created order is handed to the third-party payment app.
 */
class GoodsRepository(
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository
) {
    suspend fun loadGoodList(orderType: String, type: Int, version: Int?): GoodResponse =
        paymentRepository.getGoodsList(orderType, type, version)

    fun getGoodInfo(orderId: String): Flow<OrderStatus?> = paymentRepository.orderStatusFlow(orderId)

    suspend fun createOrder(goodsId: String, payFrom: Int): PayRequestInfo =
        paymentRepository.createOrder(goodsId, BIZ_TYPE_GOODS, payFrom = payFrom).also {
            thirdAppRepository.sendPayRequest(it)
        }

    private companion object {
        /** The business type of the contact goods (not a membership). */
        const val BIZ_TYPE_GOODS = 2
    }
}
