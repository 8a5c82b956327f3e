package com.dordenix.garvelor.ui.profile.edit

import a4.PaymentResult
import a4.PaymentState
import androidx.lifecycle.ViewModel
import com.dordenix.garvelor.data.location.SelectCity
import app.data.repository.ChildRepository
import d4.PaymentManager
import d4.PaymentRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import p6.ChildInfoMapper
import q3.ChildInfo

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
     * A null self info stays null; only present values are mapped to ChildInfo.
     */
    val selfInfoFlow: Flow<ChildInfo?> = userRepository.observeSelfInfo()
        .map { selfInfo ->
            selfInfo?.let { ChildInfoMapper.toChildInfo(it) }
        }
    val payOptionsFlow = paymentRepository.observePayOptions()
    /**
     * City payments and their status both go through this one PaymentManager, built from the
     * payment and third-app repositories.
     */
    private val cityPayRepository =
        PaymentManager(paymentRepository, thirdAppRepository)

    suspend fun updateCity(city: SelectCity): PaymentResult {
        // Only the province and city ids from the selection are sent to the payment.
        return cityPayRepository.payCity(city.provinceId, city.cityId)
    }

    fun getPayInfo(payId: String): Flow<PaymentState> {
        return cityPayRepository.observePayState(payId)
    }

    /**
     * Triggers a self info refresh and suppresses any error.
     */
    suspend fun refreshSelfInfo() {
        runCatching { userRepository.refreshSelfInfo() }
    }
}
