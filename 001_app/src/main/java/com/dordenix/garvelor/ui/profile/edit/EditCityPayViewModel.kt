/*
 * Exposes the signed-in user's profile and the payment options as flows, and runs paid city
 * changes for a profile edit screen. The user flow is mapped through ChildInfoMapper. City changes
 * and order tracking both go through one PaymentManager, built from the payment and third-party
 * app repositories when the ViewModel is created. A caller starts a change with updateCity and can
 * then watch an order's state with getPayInfo. refreshSelfInfo reloads the user without reporting
 * failures.
 */
package com.dordenix.garvelor.ui.profile.edit

import app.billing.PayRequestInfo as PaymentResult
import app.billing.OrderStatus as PaymentState
import androidx.lifecycle.ViewModel
import com.dordenix.garvelor.data.location.SelectCity
import app.data.repository.ChildRepository
import app.data.repository.PaymentProcessModel as PaymentManager
import app.data.repository.PaymentRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import p6.ChildInfoMapper
import app.child.Child as ChildInfo

/**
 * Coordinates self profile, payment state, and city payment operations.
 */
class EditCityPayViewModel(
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository,
    private val childRepository: ChildRepository
) : ViewModel() {

    /**
     * A null user stays null instead of being passed to the mapper.
     */
    val selfInfoFlow: Flow<ChildInfo?> = userRepository.observeUser()
        .map { selfInfo ->
            selfInfo?.let { ChildInfoMapper.toChildInfo(it) }
        }
    val payOptionsFlow = paymentRepository.observePayFlow()
    private val cityPayRepository =
        PaymentManager(paymentRepository, thirdAppRepository)

    suspend fun updateCity(city: SelectCity): PaymentResult {
        return cityPayRepository.payChangeCity(city.provinceId, city.cityId)
    }

    fun getPayInfo(payId: String): Flow<PaymentState> {
        return cityPayRepository.observeOrder(payId)
    }

    /**
     * Triggers a self info refresh and suppresses any error.
     */
    suspend fun refreshSelfInfo() {
        runCatching { userRepository.refreshSelfInfo() }
    }
}
