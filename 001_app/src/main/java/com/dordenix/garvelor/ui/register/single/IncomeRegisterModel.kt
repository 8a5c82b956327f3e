/*
 * Exposes the income registration steps to the screen: a login check, a parent lookup, income
 * submission and a status update, each a direct suspend call on a repository.
 */
package com.dordenix.garvelor.ui.register.single

import androidx.lifecycle.ViewModel
import app.data.repository.LoginRegisterRepository
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.firstOrNull
import kotlin.coroutines.cancellation.CancellationException

class IncomeRegisterModel(
    private val repository: UserRepository,
    private val loginRegisterRepository: LoginRegisterRepository,
    private val userRepository: UserRepository

) : ViewModel() {
    /**
     * An empty user flow and a null first value both count as logged out.
     */
    suspend fun isLogin(): Boolean = repository.getUserFlow().firstOrNull() != null
    /**
     * Any failure other than coroutine cancellation becomes null, so callers cannot tell a failed
     * request from an absent parent. Cancellation is rethrown.
     */
    suspend fun getUserParent() = kotlin.runCatching {
        userRepository.getUserParent()
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()

    /**
     * Parameters, province and city pass through unchanged, and failures propagate to the caller.
     */
    suspend fun submitIncome(params: Map<String, String>, province: String, city: String) {
        loginRegisterRepository.submitIncome(params, province, city)
    }

    suspend fun updateLoginStatus(status: Int) {
        loginRegisterRepository.updateIncome(status)
    }

    suspend fun fetchUserInfo() = loginRegisterRepository.getRegisterInfo()
}
