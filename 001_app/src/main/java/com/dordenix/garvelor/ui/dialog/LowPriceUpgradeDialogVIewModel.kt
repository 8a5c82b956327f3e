/*
 * Exposes one payment helper built from the payment and third-party app repositories.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import app.data.repository.PaymentProcessModel as PaymentManager
import app.data.repository.PaymentRepository
import app.data.repository.ThirdAppRepository

class LowPriceUpgradeDialogVIewModel constructor(
    paymentRepository: PaymentRepository,
    thirdAppRepository: ThirdAppRepository
) : ViewModel() {
    /**
     * The repositories are plain constructor parameters, not properties, so the view model reaches
     * them only through this helper.
     */
    val priceHelper = PaymentManager(paymentRepository, thirdAppRepository)
}
