package com.dordenix.garvelor.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The main screen's state that the register steps set from outside it: the status of the child's
 * sync after binding (0 once the bind-success dialog is confirmed).
 */
class MainViewModel : ViewModel() {
    companion object {
        private val syncChildStatusFlow = MutableStateFlow(0)
        val syncChildStatus: StateFlow<Int> = syncChildStatusFlow

        suspend fun updateSyncChildStatus(status: Int) {
            syncChildStatusFlow.emit(status)
        }

        private val currentTabFlow = MutableStateFlow(0)
        /** The main tab the register's last screen asks for (0, home) before it navigates home. */
        val currentTab: StateFlow<Int> = currentTabFlow

        fun setCurrentTab(index: Int) {
            currentTabFlow.value = index
        }
    }
}
