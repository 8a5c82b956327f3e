/*
 * ViewModel for a goods dialog that forwards each call to a repository. Goods listing, order
 * lookup and order creation go through a GoodsRepository built from the payment and third-app
 * repositories. User-id and child lookups take a single value from their repository flows.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import com.dordenix.garvelor.data.payment.response.GoodResponse as OrderDetail
import app.billing.OrderStatus as OrderInfo
import app.data.repository.ChildRepository
import repository.GoodsRepository
import app.data.repository.PaymentRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository

class GoodInfoViewModel(
    thirdAppRepository: ThirdAppRepository,
    paymentRepository: PaymentRepository,
    private val userRepository: UserRepository,
    private val childRepository: ChildRepository

) : ViewModel() {

    private val goodsRepository = GoodsRepository(
        paymentRepository,
        thirdAppRepository
    )

    /**
     * Always passes the fixed second argument 1; version is passed through as given and may be
     * null.
     */
    suspend fun loadGoodList(orderType: String,version: Int?): OrderDetail {
        return goodsRepository.loadGoodList(orderType,1, version = version)
    }

    /**
     * first() suspends until the flow emits and throws if the flow completes empty, whereas
     * getChildById uses firstOrNull and yields null in that case.
     */
    suspend fun getUserId() = userRepository.userIdFlow().first()

    suspend fun getChildById(childId: Long) = childRepository.getChildFlow(childId).firstOrNull()

    suspend fun getGoodInfo(orderId: String): Flow<OrderInfo?> = goodsRepository.getGoodInfo(orderId)

    suspend fun createOrder(goodsId: String, payFrom: Int) = goodsRepository.createOrder(goodsId, payFrom)
}
