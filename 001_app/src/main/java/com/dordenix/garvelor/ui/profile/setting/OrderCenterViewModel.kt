/*
 * Loads the order list from the payment repository at creation and on each refresh, exposing a
 * loading flag and a UiState. Once a list has been loaded, later refreshes keep showing it:
 * Loading and Error are set only while no orders are held.
 */
package com.dordenix.garvelor.ui.profile.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.PaymentRepository
import app.error.ErrorReporter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import response.OrderItem

@HiltViewModel
class OrderCenterViewModel @Inject constructor(
    private val paymentRepository: PaymentRepository
) : ViewModel() {
    private val orderList = MutableStateFlow<List<OrderItem>>(emptyList())
    val loading = MutableStateFlow<Boolean>(true)
    val uiState = MutableStateFlow<UiState>(UiState.Loading)

    init {
        refreshOrderList()
    }

    fun refreshOrderList() {
        viewModelScope.launch {
            loading.value = true
            try {
                // Only a first load, with nothing held yet, switches the screen to Loading; later
                // refreshes are signalled through the loading flag alone.
                if (orderList.value.isEmpty()) {
                    uiState.value = UiState.Loading
                }
                val list = paymentRepository.fetchOrderList()
                // Holds the result for 1000 ms after the fetch returns before publishing it.
                delay(1000)
                orderList.value = list
                if (list.isEmpty()) {
                    uiState.value = UiState.Empty
                } else {
                    uiState.value = UiState.Data(list)
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
                // If an earlier list exists, the previous Data state stays on screen after a
                // failed refresh.
                if (orderList.value.isEmpty()) {
                    uiState.value = UiState.Error
                }
            } finally {
                // Runs on success and on failure, so the loading flag always returns to false.
                loading.value = false
            }
        }
    }

    sealed class UiState {
        data object Loading : UiState()

        data object Empty : UiState()

        data class Data(val list: List<OrderItem>) : UiState()

        data object Error : UiState()
    }
}
