package app.data.repository

import androidx.datastore.core.DataStore
import app.api.PaymentApi
import app.billing.OrderStatus
import app.billing.StatusCodes
import app.billing.PayRequestInfo
import app.billing.VipInfo
import app.child.VIPLevel
import com.dordenix.garvelor.data.payment.response.ContactCouponResponse
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import response.AccountBalance
import response.OrderItem
import response.AuthenticationSku
import net.ellazo.ApiResponse

/**
 * Goods, orders and the account's membership, through PaymentApi. Orders are created on the
 * server; paying them is the payment app's business, so an order stays as the server reports it.
 */
@Singleton
class PaymentRepository @Inject constructor(
    private val api: PaymentApi,
    private val walletDataStore: DataStore<VipInfo>
) {
    /**
     * The order last created here, until clear().
     */
    var currentOrder: PayRequestInfo? = null
        private set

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

    /**
     * The goods of one order type, with the image the goods dialog shows above them.
     */
    suspend fun getGoodsList(orderType: String, type: Int, version: Int?): com.dordenix.garvelor.data.payment.response.GoodResponse =
        api.getGoodsList(orderType, type, version).data ?: throw IllegalStateException("goods is null")

    suspend fun fetchSkuList(types: List<Int>? = null): SkuListV2 = getSkuList(skuTypes = types)

    /** The goods of one level, to pay for it. */
    suspend fun fetchPaymentInfo(level: Int): SkuListV2 = getSkuList(skuTypes = listOf(level))

    suspend fun createOrder(
        skuId: String,
        bizType: Int,
        contactChildId: Long? = null,
        couponSn: String? = null,
        payFrom: Int? = null,
        triggerFrom: String? = null
    ): PayRequestInfo {
        val order = api.createOrder(skuId, bizType, contactChildId, couponSn, payFrom, triggerFrom).data
            ?: throw IllegalStateException("order is null")
        currentOrder = order
        return order
    }

    /**
     * Creates the order to pay, as PaymentProcessModel starts a payment.
     */
    suspend fun pay(
        skuId: String,
        bizType: Int,
        contactChildId: Long? = null,
        couponSn: String? = null,
        payFrom: Int? = null,
        triggerFrom: String? = null
    ): PayRequestInfo = createOrder(skuId, bizType, contactChildId, couponSn, payFrom, triggerFrom)

    /**
     * Creates the order that pays for moving the present city to the province and city given.
     */
    suspend fun payChangeCity(presentProvince: Int, presentCity: Int): PayRequestInfo {
        val order = api.createPresentLocationOrder(presentProvince, presentCity).data
            ?: throw IllegalStateException("order is null")
        currentOrder = order
        return order
    }

    /**
     * Emits the order's status as the server reports it.
     */
    fun observeOrder(orderId: String): Flow<OrderStatus> = flow {
        emit(getOrderStatus(orderId))
    }

    suspend fun getOrderStatus(orderId: String): OrderStatus {
        return api.getOrderStatus(orderId).data ?: throw IllegalStateException("orderStatus is null")
    }

    /**
     * Emits the order's status once, as the server reports it.
     */
    fun orderStatusFlow(orderId: String): Flow<OrderStatus> = flow {
        emit(getOrderStatus(orderId))
    }

    suspend fun cancelPayment() {
        api.cancelPayment()
    }

    /**
     * Takes the coupon into the account.
     */
    suspend fun fetchOrderList(): List<OrderItem> = api.getOrderList().data ?: emptyList()

    /**
     * Whether the account is in its membership period, so screens show the member warnings.
     */
    fun observeVisible(): Flow<Boolean> = isVip()

    suspend fun reportCoupon(couponSn: String) {
        api.receiveCoupon(couponSn)
    }

    suspend fun getAccountBalance(): AccountBalance {
        return api.getAccountBalance().data ?: throw IllegalStateException("balance is null")
    }

    /** The account's profile as the server reports it, for the popups it enables. */
    fun userProfileFlow(): Flow<data.UserProfile> = flow {
        emit(api.getUserProfile().data ?: throw IllegalStateException("profile is null"))
    }

    suspend fun getMonthCardDialogInfo(contactFrom: Int, cardSection: Int? = null): MonthCardDialogInfo {
        return api.getMonthCardDialogInfo(contactFrom, cardSection).data
            ?: throw IllegalStateException("monthCardDialogInfo is null")
    }

    /**
     * The account's membership as the server last reported it (the default, no membership, until
     * then).
     */
    fun observeVip(): Flow<VipInfo> = walletDataStore.data

    /**
     * True while the account the server last reported has membership open.
     */
    fun isVip(): Flow<Boolean> = observeVip().map { it.vipStatus == 1 }

    fun selfVipFlow(): Flow<Boolean> = isVip()

    fun observeVipLevel(): Flow<Int> = observeVip().map { it.vipLevel }

    /** True while the account's membership carries the right. */
    fun observeRight(right: app.db.migration.UserRight): Flow<Boolean> = observeVip().map { it.hasUserRight(right) }

    /** True while the account's membership carries the paid right with this code. */
    fun observeSearchRight(right: app.db.migration.CallPriority): Flow<Boolean> = observeVip().map { it.rightList.contains(right.code) }

    fun vipLevelFlow(): Flow<VIPLevel> = observeVipLevel().map { VIPLevel(it) }

    /**
     * Loads the account's membership from the server and keeps it.
     */
    suspend fun refreshVipInfo(): VipInfo {
        val balance = getAccountBalance()
        return walletDataStore.updateData { current ->
            current.toBuilder()
                .setUid(balance.userId)
                .setVipLevel(balance.vipLevel)
                .setVipStatus(balance.vipOpenStatus)
                .setVipExpiredTime(balance.vipExpiredTime)
                .setVipOpenTime(balance.vipOpenTime)
                .setFreeContactCount(balance.freeContactCount)
                .clearRight()
                .addAllRight(balance.rightsList.orEmpty())
                .build()
        }
    }

    suspend fun refreshVip() = refreshVipInfo()

    suspend fun fetchVipInfo() = refreshVipInfo()

    suspend fun prepareGoodInfo() = refreshVipInfo()

    // The names the screens call these by.

    fun observeVipInfo(): Flow<VipInfo> = observeVip()

    // The city pay screen's name for the membership.
    fun observePayFlow(): Flow<VipInfo> = observeVip()

    /** True while the account has free contacts left. */
    fun observeFreeFlag(): Flow<Boolean> = observeVip().map { it.freeContactCount > 0 }

    suspend fun queryAccountBalance(): AccountBalance? = getAccountBalance()

    suspend fun reportCancel() = cancelPayment()

    suspend fun buyVipSku(skuId: String, bizType: Int, contactChildId: Long? = null, couponSn: String? = null): PayRequestInfo =
        createOrder(skuId, bizType, contactChildId, couponSn)

    suspend fun fetchRealNameAuthSky(): ApiResponse<AuthenticationSku> = api.getAuthenticationSku()

    /**
     * Forgets the order last created.
     */
    fun clear() {
        currentOrder = null
    }

    fun reset() = clear()

    /**
     * On sign-out: forgets the order last created and the account's membership.
     */
    suspend fun clearOrders() {
        clear()
        walletDataStore.updateData { VipInfo.getDefaultInstance() }
    }

    /**
     * How contacts are paid for. Only the VIP mode is offered, so StrategyContext always takes
     * its VIP-only strategy. AppVIPOnly is the app-membership mode the festival coupon dialog
     * tells apart.
     */
    enum class PayMode { VipOnly, AppVIPOnly }

    suspend fun getPayMode(): PayMode = PayMode.VipOnly

    fun payModeFlow(): Flow<PayMode> = flowOf(PayMode.VipOnly)

    /** A good on sale as a coupon is spent on: its sku id and the business type its order is made with. */
    data class CouponInfo(val id: String?, val type: Int)

    /** The good at position index of the goods on sale (the month-card offer is the first). */
    suspend fun couponInfo(index: Int): CouponInfo =
        getSkuList().vipSkuList.orEmpty()[index].let { CouponInfo(it.id, it.bizType) }

    /** A coupon the account was given and has not been alerted of yet (null: none). */
    suspend fun latestCouponAlert(): com.dordenix.garvelor.data.payment.CouponAlert? = api.getCouponAlert(1).data

    /** The account's first unused coupon, as the coupon button shows it (null: none). */
    suspend fun queryCouponAlert(): com.dordenix.garvelor.data.payment.CouponAlert? = api.getCouponAlert(0).data

    /** The account's usable coupon for the contact good, to contact the child childId with. */
    suspend fun getContactCoupon(childId: Long): ContactCouponResponse =
        api.getContactCoupon(childId).data ?: throw IllegalStateException("contactCoupon is null")

    /**
     * The month-card sheet for a contact made from where the track param says.
     */
    suspend fun getMonthCardDialogInfo(param: CallTrackParam): MonthCardDialogInfo =
        getMonthCardDialogInfo(param.contactFrom, param.cardSection)

    /**
     * Whether the signed-in parent's membership is valid, which unlocks the children that contacted
     * them.
     */
    fun observeUnlock(): Flow<Boolean> = observeVip().map {
        it.vipLevel != 0 && StatusCodes.isVipLevel(StatusCodes.codeValue(it.vipStatus))
    }
}
