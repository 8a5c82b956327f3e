/*
 * Exposes a PaymentProcessModel built from the injected payment and third-app repositories.
 */
package app.dialog2

import androidx.lifecycle.ViewModel
import app.data.repository.PaymentProcessModel
import app.data.repository.PaymentRepository
import app.data.repository.ThirdAppRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PaymentThirdAppViewModel @Inject constructor(
    paymentRepository: PaymentRepository,
    thirdAppRepository: ThirdAppRepository
) : ViewModel() {
    /**
     * Created once per ViewModel, so the same helper instance lasts as long as the ViewModel,
     * across configuration changes.
     */
    val paymentThirdAppHelper = PaymentProcessModel(paymentRepository, thirdAppRepository)
}
