/*
 * Handles verification-code entry for a mobile number. confirm picks login, registration or
 * binding from loginType and registerToken, tracks a verify event, and passes the repository
 * result to handleAuthResult. A resend countdown is rebuilt from the stored last-send time and
 * published through countDown by a CountDownTimer, which onCleared cancels. mobile must be
 * assigned before confirm or resendSMS run.
 */
package com.dordenix.garvelor.ui.login

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.SensorsAnalytics as EventTracker
import app.data.repository.LoginRegisterRepository
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class LoginCodeViewModel(
    private val repository: UserRepository,
    private val loginRegisterRepository: LoginRegisterRepository,
    private val sysRepository: SysRepository,
) : ViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mobile: String

    /**
     * When loginType is 1 and this is non-null, confirm binds through bindWechatByCode instead of
     * registering. A non-empty value also tags tracking as "wechat".
     */
    var registerToken: String? = null

    private var countDownTimer: CountDownTimer? = null

    /**
     * Receives the remaining milliseconds on each tick, and -1 when the countdown finishes.
     */
    val countDown: MutableLiveData<Long> = MutableLiveData()

    // 2: login, 1: sign up
    var loginType = 2

    suspend fun confirm(code: String, session: String): LoginRegisterRepository.AuthResult.AuthStatus {
        // Any loginType other than 1 or 2 passes null to handleAuthResult.
        val data = if (loginType == 2) {
            loginRegisterRepository.loginByCode(mobile, code)
        } else if (loginType == 1) {
            if (registerToken == null) {
                loginRegisterRepository.registerByCode(mobile, code)
            } else {
                loginRegisterRepository.bindWechatByCode(
                    checkNotNull(registerToken) { "register token is null" }, mobile, code
                )
            }
        } else {
            null
        }
        // The event is tracked with true only after the repository call returns; if that call
        // throws, nothing is tracked here.
        trackSmsVerify(session, true)

        return loginRegisterRepository.handleAuthResult(data)
    }

    suspend fun getPrefixUserId(): String? {
        val userInfo = repository.userFlow().firstOrNull()
        return userInfo?.parent?.prefixUserId
    }

    suspend fun launchCountDown() {
        // The running timer is cancelled first so that two timers never post to countDown at once.
        countDownTimer?.cancel()
        countDownTimer = null

        val last = sysRepository.lastSendTimeFlow().first()
        // Example: a code sent 20,000 ms ago leaves 60,300 - 20,000 = 40,300 ms to count down.
        val timeMillis = 60_300
        val distance = timeMillis - (System.currentTimeMillis() - last)

        countDownTimer = CountDownHelper(distance, this).start()
    }

    suspend fun resendSMS() {
        repository.sendVerifyCode(mobile, loginType)
        // The send time is recorded before launchCountDown reads lastSendTimeFlow.
        sysRepository.recordSmsSentTime()
        launchCountDown()
    }

    suspend fun verifyMobile(mobile: String) {
        repository.checkMobileStatus(mobile, loginType)
    }

    fun trackSmsVerify(session: String, verifyResult: Boolean?) {
        // Any loginType other than 2 is labelled "signup".
        val pattern = if (loginType == 2) "login" else "signup"
        EventTracker.trackEvent("smsVerify", mutableMapOf<String, Any>(
            "session" to session,
        ).apply {
            verifyResult?.let { this["verifyResult"] = it }
            put("pattern", pattern)
            put("viewFromString", if (registerToken.isNullOrEmpty()) "otherNum" else "wechat")
        })

        // The bind event is sent only when a result is given and registerToken is non-empty.
        if (verifyResult != null && !registerToken.isNullOrEmpty()) {
            EventTracker.trackEvent(
                "wechatBindPhone", "session" to session, "verifyResult" to verifyResult,
                "authorizeResult" to true
            )
        }
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Ticks every 1000 ms. postValue is used so that updates can be posted from any thread.
     */
    class CountDownHelper(distance: Long, private val viewModel: LoginCodeViewModel) :
        CountDownTimer(distance, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            viewModel.countDown.postValue(millisUntilFinished)
        }

        override fun onFinish() {
            viewModel.countDown.postValue(-1)
        }
    }
}
