/*
 * Offers one suspend call that fetches the SKU list from PaymentRepository; nothing is cached
 * here, so each call goes to the repository.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import com.dordenix.garvelor.data.payment.SkuListV2
import app.data.repository.PaymentRepository
import javax.inject.Inject

class VIPTrialEndViewModel @Inject constructor(
    private val paymentRepository: PaymentRepository
) : ViewModel() {
    suspend fun loadSkuList() : SkuListV2 {
        return paymentRepository.getSkuList()
    }
}
