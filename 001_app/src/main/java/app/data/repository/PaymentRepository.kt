package app.data.repository

import app.api.PaymentApi
import app.billing.OrderStatus
import app.billing.PayRequestInfo
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import com.dordenix.garvelor.data.payment.SkuListV2
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import response.AccountBalance

/**
 * Goods, orders and the account's membership, through PaymentApi. Orders are created on the
 * server; paying them is the payment app's business, so an order stays as the server reports it.
 */
@Singleton
class PaymentRepository @Inject constructor(private val api: PaymentApi) {

    private val accountBalance = MutableStateFlow<AccountBalance?>(null)

    /**
     * The goods on sale. The filters go to the server as comma-separated lists; a null or empty
     * filter is not sent. skuTypes is another name for the level filter.
     */
    suspend fun getSkuList(
        rights: List<Int>? = null,
        levels: List<Int>? = null,
        skuTypes: List<Int>? = null
    ): SkuListV2 {
        val filterLevels = levels ?: skuTypes
        val filterRights = rights?.takeIf { it.isNotEmpty() }?.joinToString(",")
        val levelsParam = filterLevels?.takeIf { it.isNotEmpty() }?.joinToString(",")
        return api.getSkuList(filterRights, levelsParam).data ?: throw IllegalStateException("skuList is null")
    }

    suspend fun fetchSkuList(): SkuListV2 = getSkuList()

    suspend fun createOrder(
        skuId: String,
        bizType: Int,
        contactChildId: Long? = null,
        couponSn: String? = null,
        payFrom: Int? = null,
        triggerFrom: String? = null
    ): PayRequestInfo {
        return api.createOrder(skuId, bizType, contactChildId, couponSn, payFrom, triggerFrom).data
            ?: throw IllegalStateException("order is null")
    }

    suspend fun getOrderStatus(orderId: String): OrderStatus {
        return api.getOrderStatus(orderId).data ?: throw IllegalStateException("orderStatus is null")
    }

    /**
     * Emits the order's status once, as the server reports it.
     */
    fun orderStatusFlow(orderId: String): Flow<OrderStatus?> = flow {
        emit(runCatching { getOrderStatus(orderId) }.getOrNull())
    }

    suspend fun cancelPayment() {
        api.cancelPayment()
    }

    /**
     * Takes the coupon into the account.
     */
    suspend fun reportCoupon(couponSn: String) {
        api.receiveCoupon(couponSn)
    }

    suspend fun getAccountBalance(): AccountBalance {
        val balance = api.getAccountBalance().data ?: throw IllegalStateException("balance is null")
        accountBalance.value = balance
        return balance
    }

    suspend fun getMonthCardDialogInfo(contactFrom: Int, cardSection: Int? = null): MonthCardDialogInfo {
        return api.getMonthCardDialogInfo(contactFrom, cardSection).data
            ?: throw IllegalStateException("monthCardDialogInfo is null")
    }

    /**
     * True while the account the server last reported has membership open.
     */
    fun isVip(): Flow<Boolean> = accountBalance.map { it != null && it.vipOpenStatus == 1 }

    suspend fun refreshVip() {
        getAccountBalance()
    }

    /**
     * Forgets the account last loaded.
     */
    fun clear() {
        accountBalance.value = null
    }
}
