/*
 * Holds a dialog's purchase state: a nullable SKU flow, a PaymentCoordinator built from the
 * payment and third-app repositories, and a random session id.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import com.dordenix.garvelor.data.payment.SkuListV2
import kotlinx.coroutines.flow.MutableStateFlow
import app.data.repository.ChildRepository
import repository.PaymentCoordinator
import app.data.repository.PaymentRepository
import app.data.repository.ThirdAppRepository
import java.util.UUID

class MonthCardGoodInfo6ViewModel(
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository
) : ViewModel() {
    /**
     * Starts as null, so collectors must handle having no SKU yet.
     */
    val skuState = MutableStateFlow<SkuListV2.SkuInfo?>(null)
    val paymentCoordinator = PaymentCoordinator(paymentRepository, thirdAppRepository)
    /**
     * Created once per ViewModel instance, so it persists across configuration changes.
     */
    val sessionId = UUID.randomUUID().toString()

}
