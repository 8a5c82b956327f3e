/*
 * Sends a verification SMS for a mobile number and returns the NavDirections from
 * SmsSender.sendSms. A send is refused until more than 60,300 ms have passed since the stored last
 * send. Otherwise it sends with type 2, or with type 1 when captchaToken is set, recording the
 * send time each time.
 */
package com.dordenix.garvelor.ui.login

import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import app.register.RegisterInfo as UserInfo
import com.dordenix.soda.net.ServerException
import app.data.repository.LoginRegisterRepository
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.first

class LoginMobileViewModel(
    private val repository: UserRepository,
    private val loginRegisterRepository: LoginRegisterRepository,
    private val sysRepository: SysRepository,
) : ViewModel() {

    /**
     * Holds the last-send time read by sendSMS; it stays 0 until the first call.
     */
    var lastSendTime = 0L

    var captchaToken: String? = null

    suspend fun fetchAuthConfig(): UserInfo? {
        return loginRegisterRepository.getLoginConfig()
    }

    // verify type 2: login, 1: sign up
    suspend fun sendSMS(
        mobile: String,
        areaCode: String,
        callCountry: String
    ): NavDirections {
        lastSendTime = sysRepository.lastSendTimeFlow().first()
        val diff = System.currentTimeMillis() - lastSendTime
        // error throws IllegalStateException carrying the remaining seconds. Example: with diff
        // 15,000, the wait is (60,300 - 15,000) / 1000 = 45 seconds, using integer division.
        if (diff <= 60_300) {
            error("${(60_300 - diff) / 1000}秒后可重新获取验证码")
        }
        return try {
            if (captchaToken == null) {
                repository.sendVerifyCode(mobile, 2)
                sysRepository.recordSmsSentTime()
                SmsSender.sendSms(
                    mobile,
                    areaCode,
                    callCountry,
                    2
                )
            } else {
                repository.sendVerifyCode(mobile, 1)
                sysRepository.recordSmsSentTime()
                SmsSender.sendSms(
                    mobile, areaCode, callCountry, 1, captchaToken
                )
            }
        } catch (e: Exception) {
            // Non-server exceptions are rethrown. Server code 500100 retries with type 1 and no
            // captchaToken; any other code is rethrown.
            val exception = e as? ServerException ?: throw e
            if (exception.code == 500100) {
                repository.sendVerifyCode(mobile, 1)
            } else {
                throw e
            }
            sysRepository.recordSmsSentTime()
            SmsSender.sendSms(
                mobile, areaCode, callCountry, 1,
            )
        }
    }
}
