/*
 * Handles the dialog's level-3 VIP purchase. buySupremeVip fetches the SKU list, picks the level-3
 * item, creates an order and sends it as a pay request. queryOrderStatus reads one status for a
 * given order id.
 */
package jalvenix

import androidx.lifecycle.ViewModel
import app.billing.OrderStatus
import app.billing.PayRequestInfo
import app.data.repository.PaymentRepository
import app.data.repository.ThirdAppRepository
import com.dordenix.garvelor.data.payment.SkuListV2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow

class JalveNixDialogViewModel(
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository
) : ViewModel() {
    /**
     * Set to the chosen item's bizType only after createOrder returns; it stays null if any
     * earlier step throws.
     */
    var selectedLevel: Int? = null
    val selectedLevelState = MutableStateFlow(0)
    val paymentResults = paymentRepository.vipLevelFlow()

    suspend fun buySupremeVip(): PayRequestInfo {
        val skuListV2: SkuListV2 = paymentRepository.fetchSkuList(types = listOf(3))
        // error throws IllegalStateException, so no order is created when no level-3 SKU exists or
        // the SKU has no id.
        val skuItem = skuListV2.vipSkuList?.firstOrNull { it.level == 3 } ?: error("获取至尊价格失败")
        if (skuItem.id == null) {
            error("获取至尊价格ID失败")
        }
        val orderInfo =
            paymentRepository.createOrder(skuItem.id, skuItem.bizType, null, couponSn = skuItem.couponSn)
        selectedLevel = skuItem.bizType
        thirdAppRepository.sendPayRequest(orderInfo)
        return orderInfo
    }

    suspend fun queryOrderStatus(orderId: String?): OrderStatus {
        if (orderId != null) {
            // first() suspends until the status flow emits once, then stops collecting.
            return paymentRepository.orderStatusFlow(orderId).first()
        }
        error("orderId is null")
    }
}
