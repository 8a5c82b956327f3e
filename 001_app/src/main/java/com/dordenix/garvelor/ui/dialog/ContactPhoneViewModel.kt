package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.billing.OrderStatus
import app.billing.PayRequestInfo
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.UserRepository
import app.profile.ParentEntity
import com.dordenix.garvelor.data.child.response.ChildMobileResponse
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import q4.ContactPhoneViewModelFactory

/**
 * The month-card offer of the contact-phone dialog: the goods, the month card's order for the sku
 * offered and its status, and the contact it unlocks once paid.
 */
class ContactPhoneViewModel @AssistedInject constructor(
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    private val userRepository: UserRepository,
    @Assisted("userId") private val userId: Long,
    @Assisted("skuId") private val skuId: String,
) : ViewModel() {

    /** The status of the last order looked up; null before any. */
    var orderInfo: OrderStatus? = null
        private set

    suspend fun loadSkuList(): SkuListV2 = paymentRepository.getSkuList()

    /** Creates the month card's order (business type 2) for the contact, from where it was offered. */
    suspend fun loadOrderDetail(payFrom: Int): PayRequestInfo =
        paymentRepository.createOrder(skuId, 2, contactChildId = userId, payFrom = payFrom)

    /** The order's status as the server reports it (null for no order), kept as [orderInfo]. */
    fun observeOrderInfo(orderId: String?): Flow<OrderStatus?> = flow {
        val status = orderId?.let { paymentRepository.getOrderStatus(it) }
        orderInfo = status
        emit(status)
    }

    suspend fun loadMobileResult(): ParentEntity = userRepository.getParent()

    /** Unlocks the contact: its mobile, and the month card's state after it. */
    suspend fun loadMonthCardInfo(callTrackParam: CallTrackParam): Pair<ChildMobileResponse, MonthCardDialogInfo> {
        val mobile = childRepository.getChildMobile(userId, callTrackParam)
        return mobile to paymentRepository.getMonthCardDialogInfo(callTrackParam)
    }

    companion object {
        fun create(factory: ContactPhoneViewModelFactory, userId: Long, skuId: String): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    factory.create(userId, skuId) as T
            }
    }
}
