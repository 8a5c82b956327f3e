package app.dialog2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import com.dordenix.garvelor.data.payment.SkuListV2
import kotlinx.coroutines.launch

class VipBuySecondViewModel(
    private val paymentRepository: PaymentRepository,
    private val sysRepository: SysRepository
) :
    ViewModel() {

    /**
     * Loads the SKU list fresh from PaymentRepository on each call.
     */
    suspend fun loadSkuList(): SkuListV2{
        return paymentRepository.getSkuList()
    }

    fun reportVipStatus(value:Int){
        kotlin.runCatching{
            // Runs in viewModelScope and is cancelled when the ViewModel is cleared. runCatching
            // wraps the launch call and the report call inside it.
            viewModelScope.launch {
                kotlin.runCatching { sysRepository.reportVIPStatusInfo(value) }
            }
        }
    }
}
