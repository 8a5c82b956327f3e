package account

import android.webkit.CookieManager
import app.data.repository.ChildRepository
import app.data.repository.LoginRegisterRepository
import app.data.repository.PaymentRepository
import app.data.repository.PushRepository
import app.data.repository.SysRepository

/**
 * Clears the signed-in account: the login, the child, payment and system data, and the web
 * cookies, as the settings' logout does.
 */
object FaceAuthHelper {

    suspend fun clearAccount(
        pushRepository: PushRepository,
        childRepository: ChildRepository,
        paymentRepository: PaymentRepository,
        loginRegisterRepository: LoginRegisterRepository,
        sysRepository: SysRepository,
    ) {
        loginRegisterRepository.logout()
        childRepository.reset()
        paymentRepository.clear()
        sysRepository.reset()
        CookieManager.getInstance().removeAllCookies(null)
    }
}
