/*
 * Builds one PaymentProcessModel from the payment and third-app repositories when the view model
 * is created, and exposes it for the screen to drive payments.
 */
package app.dialog2

import androidx.lifecycle.ViewModel
import app.data.repository.ChildRepository
import app.data.repository.PaymentProcessModel
import app.data.repository.PaymentRepository
import app.data.repository.ThirdAppRepository

class ChildPaymentViewModel(
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository,
) : ViewModel() {
    /**
     * Created once per view model instance, so the same coordinator survives configuration changes
     * together with the view model.
     */
    val paymentCoordinator = PaymentProcessModel(paymentRepository, thirdAppRepository)
}
