package com.dordenix.garvelor.ui.host

import androidx.lifecycle.ViewModel
import d4.EventTracker
import d4.SysRepository
import g6.LoginOutContext
import kotlinx.coroutines.flow.Flow

class SwitchHostViewModel(
    private val sysRepository: SysRepository,
    private val loginOutContext: LoginOutContext
) : ViewModel() {

    val hosts: Flow<String> = sysRepository.hostsFlow()

    /**
     * Logout runs first, so the event is tracked and flushed only when logout returns without
     * throwing.
     */
    suspend fun logout() {
        loginOutContext.logout()
        EventTracker.track("logout")
        EventTracker.flush()
    }

    suspend fun saveHost(host: String) {
        sysRepository.saveHost(host)
    }
}
