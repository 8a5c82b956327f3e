/*
 * Creates an order, hands it to ThirdAppRepository.sendPayRequest, remembers its orderId, and
 * later reads that order's first status. pay() wraps a one-shot flow in PayFlow, whose collector
 * does these side effects before forwarding the value. The stored orderId is shared state, so
 * orderStatus(null) works only after pay() has stored one.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import com.dordenix.garvelor.data.payment.response.MonthCardGoodInfoResponse
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import app.billing.PayRequestInfo as OrderResponse
import app.billing.OrderStatus as OrderStatusResponse
import app.data.repository.ThirdAppRepository

class MonthCardGoodInfoViewModel(
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository
) : ViewModel() {
    private var orderId: String? = null
    var response: MonthCardGoodInfoResponse? = null

    suspend fun orderStatus(orderId: String?): OrderStatusResponse? {
        // An explicit id wins over the stored one; with neither set, error() throws
        // IllegalStateException.
        val targetOrderId = orderId ?: this.orderId ?: error("orderId is null")
        return paymentRepository.orderStatusFlow(targetOrderId)
            .onEach {
                // A null status passes through to first() unchanged, with no refresh.
                if (it != null) {
                    if (it.orderStatus == 2) {
                        childRepository.refresh()
                    }
                }
            }
            .first()
    }

    suspend fun pay(orderId: String): OrderResponse {
        return PayFlow(
            flow { emit(paymentRepository.createOrder(orderId, 2)) },
            this
        ).first()
    }

    // Records each created order before passing it downstream
    private class PayFlow(
        private val flow: Flow<OrderResponse>,
        private val model: MonthCardGoodInfoViewModel
    ) : Flow<OrderResponse> {

        override suspend fun collect(collector: FlowCollector<OrderResponse>) {
            flow.collect(PayFlowCollector(collector, model))
        }

        private class PayFlowCollector(
            private val collector: FlowCollector<OrderResponse>,
            private val model: MonthCardGoodInfoViewModel
        ) : FlowCollector<OrderResponse> {
            /**
             * The pay request is sent and orderId stored before downstream sees the value, so
             * orderStatus(null) finds the id once pay() returns; if sendPayRequest throws, orderId
             * stays unchanged.
             */
            override suspend fun emit(value: OrderResponse) {
                model.thirdAppRepository.sendPayRequest(value)
                model.orderId = value.orderId
                collector.emit(value)
            }
        }
    }
}
