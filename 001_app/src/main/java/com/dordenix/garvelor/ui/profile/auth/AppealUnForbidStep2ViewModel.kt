/*
 * Loads the user's child card list as soon as the view model is created and publishes the outcome
 * through uiState. requestChildList emits CompletedUiState, reads the current VIP flag once,
 * fetches the list and wraps each entry with that flag. It then emits DataUI, or ErrorUI on any
 * failure. loadUserById only passes the id to the repository.
 */
package com.dordenix.garvelor.ui.profile.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.PaymentRepository
import app.data.repository.UserRepository
import app.response.BlockChildResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AppealUnForbidStep2ViewModel(
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository
) : ViewModel() {

    val uiState: MutableStateFlow<AuthUiState> = MutableStateFlow(AuthUiState.IdleUiState)

    init {
        if (uiState.value == AuthUiState.IdleUiState) {
            viewModelScope.launch {
                requestChildList()
            }
        }
    }

    suspend fun loadUserById(id: Int) = userRepository.chooseBlockCard(id)

    suspend fun requestChildList() {
        uiState.emit(AuthUiState.CompletedUiState)
        try {
            // first() takes the VIP value current at this moment, so later changes do not rebuild
            // the list; null counts as not VIP.
            val isSelfVip = paymentRepository.isVip().first() ?: false
            val response = userRepository.blockChildList()
            // A null or empty list is turned into an exception so it shows as ErrorUI rather than
            // as an empty DataUI.
            val dataList = if (response.isNullOrEmpty()) {
                throw IllegalStateException("卡片列表为空")
            } else {
                response.map { BlockChild(it, isSelfVip) }
            }
            uiState.emit(AuthUiState.DataUI(dataList))
        } catch (e: Exception) {
            uiState.value = AuthUiState.ErrorUI(e, false)
        }
    }

    data class BlockChild(val response: BlockChildResponse, val isSelfVip: Boolean)
}
