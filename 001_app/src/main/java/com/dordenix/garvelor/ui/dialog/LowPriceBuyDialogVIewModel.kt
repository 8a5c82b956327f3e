/*
 * Exposes one payment helper built from the payment and third-party app repositories, for the view
 * model's callers to share.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import app.data.repository.ChildRepository
import app.data.repository.PaymentProcessModel as PaymentManager
import app.data.repository.PaymentRepository
import app.data.repository.ThirdAppRepository

class LowPriceBuyDialogVIewModel constructor(
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository,
) : ViewModel() {
    /**
     * Built once at construction, so every read of priceHelper returns the same instance for the
     * whole life of the view model.
     */
    val priceHelper = PaymentManager(paymentRepository, thirdAppRepository)
}
