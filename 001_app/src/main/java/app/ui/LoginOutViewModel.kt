/*
 * Clears a signed-in session: logout calls the login repository's logout, resets or clears the
 * child, payment and system repositories, refreshes the IM unread count and removes all WebView
 * cookies.
 */
package app.ui

import android.webkit.CookieManager
import app.data.repository.ChildRepository
import app.data.repository.IMRepository
import app.data.repository.LoginRegisterRepository
import app.data.repository.PaymentRepository
import app.data.repository.PushRepository
import app.data.repository.SysRepository

class LoginOutViewModel(
    private val pushRepository: PushRepository,
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    private val loginRegisterRepository: LoginRegisterRepository,
    private val sysRepository: SysRepository,
    private val imRepository: IMRepository
) {

    suspend fun logout() {
        loginRegisterRepository.logout()
        childRepository.reset()
        paymentRepository.clear()
        sysRepository.reset()
        imRepository.refreshUnReadNumber()
        // Passing null means no completion callback, so the cookie removal is not awaited.
        CookieManager.getInstance().removeAllCookies(null)
    }
}
