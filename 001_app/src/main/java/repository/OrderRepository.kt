package repository

import app.data.repository.PaymentRepository
import app.data.repository.ThirdAppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The payment side of a page that shows coupons and membership (the spring-festival home):
 * start() brings the account's membership up to date from the server, so the coupon and VIP
 * state the page reads is current.
 */
class OrderRepository(
    private val paymentRepository: PaymentRepository,
    val thirdAppRepository: ThirdAppRepository
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun start() {
        scope.launch {
            runCatching { paymentRepository.refreshVipInfo() }
        }
    }
}
