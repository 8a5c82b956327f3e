/*
 * Loads the sku list for a dialog and reports the user's VIP status in the background.
 */
package app.dialog2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import com.dordenix.garvelor.data.payment.SkuListV2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class VipBuyExpiredSecondViewModel @Inject constructor(
    private val paymentRepository: PaymentRepository,
    private val sysRepository: SysRepository
) : ViewModel() {

    /**
     * Failures from the repository are not caught here and reach the caller.
     */
    suspend fun getSkuList(): SkuListV2 {
        return paymentRepository.getSkuList()
    }

    fun reportVIPStatusInfo(userStatus: Int) {
        // The report runs in viewModelScope, so it is cancelled when the ViewModel is cleared. The
        // inner runCatching swallows failures of the report, and the outer one only wraps the
        // launch call itself.
        runCatching {
            viewModelScope.launch {
                runCatching { sysRepository.reportVIPStatusInfo(userStatus) }
            }
        }
    }

}
