/*
 * Gathers what the real-name verification screen needs. It derives an auth status from the user
 * info flow, combines two WeChat binding checks, and holds payment state and queries through a
 * PaymentManager built from the payment and third-party repositories. The remaining calls pass
 * through to the user repository or start the butler use case.
 */
package com.dordenix.garvelor.ui.profile.promise

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import model.AuthStatus
import payment.PaymentState
import repository.PaymentManager
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import app.butler2.AddButlerUseCase
import util.getVipIndex

class RealNameAuthViewModel(
    private val userRepository: UserRepository,
    paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository,
    sysRepository: SysRepository,
    private val addButlerUseCase: AddButlerUseCase,
) : ViewModel() {

    /**
     * Maps each user info to three flags: a non-zero VIP index, authentication equal to 1, and
     * authentication equal to 3. A null user yields a null status.
     */
    val authStatus: Flow<AuthStatus?> = userRepository.getUserInfoFlow().map {
        it?.run {
            AuthStatus(
                vipLevel.getVipIndex() != 0,
                authentication == 1,
                authentication == 3
            )
        }
    }

    private val paymentManager = PaymentManager(paymentRepository, thirdAppRepository)

    /**
     * Captured once when the view model is built, with a private setter that nothing here
     * reassigns.
     */
    var paymentState: PaymentState = paymentManager.getState()
        private set

    /**
     * True only when both the system bind flag and the third-party repository's hasBind hold.
     */
    val wechatBound: Flow<Boolean> = sysRepository.getWechatBindState().map {
        it.bind && thirdAppRepository.hasBind()
    }

    suspend fun queryPayment() =
        paymentManager.queryPayment("1", 11)

    suspend fun hasBindWechat(): Boolean {
        return userRepository.getWechatBindState().bind == true
    }

    // Adds the butler for the real-name scene.
    fun refreshAuth() {
        // Passes viewModelScope, so the use case gets this view model's scope.
        addButlerUseCase(viewModelScope, AddButlerUseCase.Scene.RealName)
    }

    fun paymentStateFor(from: String): Flow<PaymentState> {
        return paymentManager.getState(from)
    }

    suspend fun refreshUser() {
        userRepository.refreshUser()
    }

    suspend fun getRealNameInfo(): String? {
        // Suspends until the real-name flow emits, then returns only that first value.
        return userRepository.getRealNameFlow().first()
    }
}
