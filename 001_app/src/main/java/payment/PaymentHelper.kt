package payment

import androidx.fragment.app.Fragment
import app.billing.OrderStatus
import app.nav.params.ImEvent
import app.ui.PaymentProcessView

/**
 * A month-card dialog's payment steps, through the app's PaymentProcessView: the confirmation
 * dialog for a created order, and the handling of the payment's result.
 */
class PaymentHelper(fragment: Fragment) {
    private val processView = PaymentProcessView(fragment)

    /** Shows the payment confirmation; confirming runs [success]. */
    fun post(success: () -> Unit) = processView.startPayment(null, success)

    fun handle(event: ImEvent, callback: Callback) =
        processView.handlePaymentResult(event, object : PaymentProcessView.PaymentCallback {
            override suspend fun queryOrderStatus(orderNo: String?): OrderStatus =
                callback.queryPayResult(orderNo ?: error("orderId is null")) ?: error("order status is null")

            override suspend fun handleSuccess() = callback.onPaySuccess()

            override fun onWaiting() = callback.toOrderList()

            override fun onFail() = callback.onPayFail()
        })

    fun release() = processView.dismissDialog()

    interface Callback {
        /** The order is still being settled: the user is sent to the order list. */
        fun toOrderList()
        fun onPayFail()
        suspend fun queryPayResult(orderId: String): OrderStatus?
        fun onPaySuccess()
    }
}
