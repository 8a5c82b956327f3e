/*
 * Backs a city-change screen that is paid for, exposing the signed-in user as a Child, the
 * repository's payment stream and per-order status streams. A PaymentProcessModel built from the
 * payment and third-app repositories does the work: fetchCityPay asks it for a payment request for
 * the chosen province and city, and getCityInfo observes the order for a given sku.
 * refreshSelfInfo reloads the user from the repository and ignores any failure.
 */
package app.profile.edit

import androidx.lifecycle.ViewModel
import app.billing.OrderStatus
import app.billing.PayRequestInfo
import app.child.Child
import app.data.repository.ChildRepository
import app.data.repository.PaymentProcessModel
import app.data.repository.PaymentRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import app.net.DataUtils
import app.profile.UserWithChildren
import com.dordenix.garvelor.data.location.SelectCity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditCityPayViewModel(
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository,
    private val childRepository: ChildRepository,
):ViewModel() {
    /**
     * PayInfoFlow is cold, so each collector starts its own collection of observeUser.
     */
    val userFlow: Flow<Child?> = PayInfoFlow(userRepository.observeUser())
    val payFlow = paymentRepository.observePayFlow()
    private val cityPayRepository = PaymentProcessModel(paymentRepository, thirdAppRepository)

    suspend fun fetchCityPay(selectCity: SelectCity): PayRequestInfo {
        // Only the province and city ids of the selection are sent.
        return cityPayRepository.payChangeCity(selectCity.provinceId,selectCity.cityId)
    }

    fun getCityInfo(sku:String?): Flow<OrderStatus> {
        return cityPayRepository.observeOrder(sku)
    }

    suspend fun refreshSelfInfo() {
        try {
            userRepository.refreshUser()
        } catch (e: Throwable) {
            //ignore
        }
    }

    // Maps each emitted user to its profile model, passing null through
    private class PayInfoFlow(private val upstream: Flow<UserWithChildren?>) : Flow<Child?> {
        override suspend fun collect(collector: FlowCollector<Child?>) {
            upstream.collect(PayInfoFlowCollector(collector))
        }

        private class PayInfoFlowCollector(private val downstream: FlowCollector<Child?>) :
            FlowCollector<UserWithChildren?> {
            override suspend fun emit(value: UserWithChildren?) {
                // A null user is emitted as null, not skipped, so collectors see a sign-out or
                // missing user.
                downstream.emit(value?.let { with(DataUtils) { it.toChild() } })
            }
        }
    }
}
