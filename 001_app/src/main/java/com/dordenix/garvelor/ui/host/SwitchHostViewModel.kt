/*
 * Exposes the host values from SysRepository as a Flow, saves a chosen host there, and runs a
 * logout sequence.
 */
package com.dordenix.garvelor.ui.host

import androidx.lifecycle.ViewModel
import app.data.repository.SensorsAnalytics as EventTracker
import app.data.repository.SysRepository
import app.ui.LoginOutViewModel as LoginOutContext
import kotlinx.coroutines.flow.Flow

class SwitchHostViewModel(
    private val sysRepository: SysRepository,
    private val loginOutContext: LoginOutContext
) : ViewModel() {

    val hosts: Flow<String> = sysRepository.hostsFlow()

    suspend fun logout() {
        // The session logout runs first, then the logout event is tracked, and only after that is
        // EventTracker.logout() called.
        loginOutContext.logout()
        EventTracker.track("logout")
        EventTracker.logout()
    }

    suspend fun saveHost(host: String) {
        sysRepository.saveHost(host)
    }
}
