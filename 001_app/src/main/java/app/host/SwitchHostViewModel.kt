/*
 * Backs a host-switching screen: it exposes a stored string preference as a flow, saves a chosen
 * host into it, and logs the user out.
 */
package app.host

import androidx.lifecycle.ViewModel
import app.data.repository.SensorsAnalytics
import app.data.repository.SysRepository
import app.ui.LoginOutViewModel

class SwitchHostViewModel(
    private val sysRepository: SysRepository,
    private val loginOutContext: LoginOutViewModel
) : ViewModel() {

    val hostFlow = sysRepository.observeString()

    suspend fun selectHost(host: String) {
        sysRepository.editStringPref(host)
    }

    suspend fun logout() {
        // The app logout runs first, so if it throws, neither the "logout" event nor
        // SensorsAnalytics.logout is reached.
        loginOutContext.logout()
        SensorsAnalytics.track("logout")
        SensorsAnalytics.logout()
    }

}
