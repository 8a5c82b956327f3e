package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import d4.ChildRepository
import d4.PaymentManager
import d4.PaymentRepository
import d4.ThirdAppRepository

class LowPriceBuyDialogVIewModel constructor(
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository,
) : ViewModel() {
    /**
     * Created once per ViewModel, so it survives configuration changes along with the dialog.
     */
    val priceHelper = PaymentManager(paymentRepository, thirdAppRepository)
}
