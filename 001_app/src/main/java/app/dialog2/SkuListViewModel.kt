/*
 * Suspends on the payment repository's fetchSkuList and returns its SkuListV2 unchanged, so
 * callers need a coroutine.
 */
package app.dialog2

import androidx.lifecycle.ViewModel

import app.data.repository.PaymentRepository
import com.dordenix.garvelor.data.payment.SkuListV2

class SkuListViewModel(
    val paymentRepository: PaymentRepository
) :ViewModel(){

    suspend fun loadSkuList(): SkuListV2 {
        return paymentRepository.fetchSkuList()
    }
}
