/*
 * Sends the SMS code for mobile login and returns the navigation action to the code screen.
 * sendSMS first enforces a cooldown based on the last send time stored by SysRepository. It then
 * checks the mobile with a type, records the send time, and builds directions carrying that type.
 * A caller-set verifyToken switches the type from 2 to 1 and is passed along.
 */
package login

import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import com.dordenix.soda.net.ServerException
import kotlinx.coroutines.flow.first
import app.register.RegisterInfo
import app.data.repository.LoginRegisterRepository
import app.data.repository.SysRepository
import app.data.repository.UserRepository

/**
 * 手机号登录页的 ViewModel，负责发送验证码
 */
class LoginMobileViewModel(
    private val userRepository: UserRepository,
    private val loginRegisterRepository: LoginRegisterRepository,
    private val sysRepository: SysRepository,
) : ViewModel() {

    private var lastSendTime: Long = 0L
    var verifyToken: String? = null

    suspend fun fetchLoginConfig(): RegisterInfo = loginRegisterRepository.getLoginConfig()

    suspend fun sendSMS(mobile: String, session: String, viewFrom: String): NavDirections {
        // Takes the first value of the stored time flow; recordSmsSentTime below updates that
        // stored value after each successful check.
        lastSendTime = sysRepository.observeLongValue().first()
        val downTime = System.currentTimeMillis() - lastSendTime
        // For example, after 45000 ms the check fails with (60300 - 45000) / 1000 = 15 seconds,
        // thrown as IllegalStateException.
        check(downTime > 60300L) {
            val second = (60300L - downTime) / 1000
            "${second}秒后可重新获取验证码"
        }

        return try {
            if (verifyToken == null) {
                userRepository.checkMobileStatus(mobile, 2)
                sysRepository.recordSmsSentTime()
                LoginMobileFragmentDirections.actionLoginToCode(mobile, session, viewFrom, 2)
            } else {
                userRepository.checkMobileStatus(mobile, 1)
                sysRepository.recordSmsSentTime()
                LoginMobileFragmentDirections.actionLoginToCode(mobile, session, viewFrom, 1, verifyToken)
            }
        } catch (e: Exception) {
            // Only a ServerException with code 500100 is retried, using type 1 and no verify
            // token. Every other failure propagates, as does a failure of the retry itself.
            if (e !is ServerException || e.code != 500100) throw e
            userRepository.checkMobileStatus(mobile, 1)
            sysRepository.recordSmsSentTime()
            LoginMobileFragmentDirections.actionLoginToCode(mobile, session, viewFrom, 1)
        }
    }
}
