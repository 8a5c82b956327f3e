/*
 * Backs the profile settings screen by exposing user and switch flows from the repositories and
 * passing logout, cache reset, push token and personalization actions to them. Suspend members
 * must be called from a coroutine, while the recommendation toggle launches its own.
 */
package com.dordenix.garvelor.ui.profile

import account.FaceAuthHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.ChildRepository
import app.data.repository.LoginRegisterRepository
import app.data.repository.PaymentRepository
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import app.data.repository.PushRepository
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SettingViewModel(
    private val userRepository: UserRepository,
    private val childRepository: ChildRepository,
    private val sysRepository: SysRepository,
    private val paymentRepository: PaymentRepository,
    private val pushRepository: PushRepository,
    private val loginRegisterRepository: LoginRegisterRepository
) : ViewModel() {

    fun getUserFlow() = userRepository.observeUser()

    fun observeSysFlag() = sysRepository.observeSwitch()

    suspend fun logout() {
        // Account data is cleared through the helper first, then the logout event is tracked
        // before the tracker's own logout call.
        FaceAuthHelper.clearAccount(pushRepository, childRepository, paymentRepository, loginRegisterRepository, sysRepository)
        AnalyticsTracker.track("logout")
        AnalyticsTracker.logout()
    }

    fun getPushToken(): String {
        return pushRepository.token()
    }

    suspend fun clearCache() {
        sysRepository.reset()
    }

    suspend fun getCurrentUserId(): String {
        // Waits for the first emitted id and turns a null id into an empty string; first() throws
        // if the flow completes without emitting.
        return userRepository.userIdFlow().first()?.toString().orEmpty()
    }

    fun enablePersonalizedRecommendation(enabled: Boolean) {
        viewModelScope.launch {
            sysRepository.setPersonalizedRecommendation(enabled)
        }
    }
}
