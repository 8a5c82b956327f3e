/*
 * Fetches the payment SKU list when asked and sends a VIP status code in the background.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordenix.garvelor.data.payment.SkuListV2
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class VIPBuySecondViewModel @Inject constructor(
    private val paymentRepository: PaymentRepository,
    private val sysRepository: SysRepository
) : ViewModel() {
    suspend fun loadSkuList(): SkuListV2 {
        return paymentRepository.getSkuList()
    }

    fun reportVIPStatusInfo(status: Int) {
        // Catches only errors raised while launching the coroutine, not errors raised inside it.
        runCatching {
            viewModelScope.launch {
                // Report errors stop here; the coroutine is cancelled along with viewModelScope
                // when the ViewModel is cleared.
                runCatching { sysRepository.reportVIPStatusInfo(status) }
            }
        }
    }
}
