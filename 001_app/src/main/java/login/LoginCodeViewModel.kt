/*
 * Drives the SMS code screen. confirm sends the entered code to log in, register or bind WeChat,
 * depending on type and registerToken. It then records an analytics event and turns the result
 * into an auth status. The view model owns a CountDownTimer that publishes the remaining resend
 * wait through countDownLiveData. launchCountDown replaces any running timer, and onCleared stops
 * it.
 */
package login

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.LoginRegisterRepository
import app.data.repository.SensorsAnalytics
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class LoginCodeViewModel(
    private val repository: UserRepository,
    private val loginRegisterRepository: LoginRegisterRepository,
    private val sysRepository: SysRepository
) : ViewModel() {

    /**
     * Must be assigned before confirm or resendSMS run, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mobile: String
    /**
     * When non-null, type 1 binds the phone to this token instead of registering, and analytics
     * report "wechat".
     */
    var registerToken: String? = null

    private var countDownTimer: CountDownTimer? = null
    val countDownLiveData = MutableLiveData<Long>()

    /**
     * 2 means code login and 1 means registration; any other value makes confirm pass a null
     * result to handleAuthResult.
     */
    var type = 2

    suspend fun confirm(code: String,session: String): LoginRegisterRepository.AuthResult.AuthStatus {
        val result = when {
            type == 2 -> loginRegisterRepository.loginByCode(mobile, code)
            type == 1 -> {
                if (registerToken == null) {
                    loginRegisterRepository.registerByCode(mobile, code)
                } else {
                    checkNotNull(registerToken) { "register token is null" }
                    loginRegisterRepository.bindWechatByCode(registerToken!!,mobile, code)
                }
            }
            else -> null
        }
        // Always records verifyResult as true, whatever the auth result turns out to be.
        trackSmsVerify(session,true)
        return loginRegisterRepository.handleAuthResult(result)
    }

    suspend fun getPrefixUserId(): String? {
        return repository.observeUser().firstOrNull()?.parent?.prefixUserId
    }

    suspend fun launchCountDown() {
        // Cancel first so that two timers never post into the same LiveData.
        countDownTimer?.cancel()
        countDownTimer = null

        val lastSendTime = sysRepository.observeLongValue().first()
        // remaining time of the resend interval, counted from the last send
        var remainingMillis = 60300L - (System.currentTimeMillis() - lastSendTime)
        countDownTimer = CodeCountDownTimer(remainingMillis, this).also {
            it.start()
        }
    }

    suspend fun resendSMS() {
        // If sending throws, editPrefsX and the countdown restart are skipped.
        repository.sendVerifyCode(mobile, type)
        sysRepository.editPrefsX()
        launchCountDown()
    }

    fun trackSmsVerify(session: String, verifyResult: Boolean?) {
        val pattern = if (type == 2) "login" else "signup"
        val map = LinkedHashMap<String, Any>()
        map["session"] = session
        if (verifyResult != null) {
            map["verifyResult"] = verifyResult
        }
        map["pattern"] = pattern
        map["viewFromString"] = if (registerToken.isNullOrEmpty()) "otherNum" else "wechat"
        SensorsAnalytics.track("smsVerify", map)
        // The extra bind event fires only for a verify attempt (non-null result) made with a
        // non-empty registerToken.
        if (verifyResult != null && registerToken?.isNotEmpty() == true) {
            SensorsAnalytics.trackEvent("wechatBindPhone",
                "session" to session,
                "verifyResult" to verifyResult,
                "authorizeResult" to true)
        }
    }

    suspend fun submitSession(session: String){
        loginRegisterRepository.sendSession(session)
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    class CodeCountDownTimer(start: Long, private val viewModel: LoginCodeViewModel) : CountDownTimer(start, 1000) {
        override fun onFinish() {
            // -1 tells observers the wait is over and resending is allowed.
            viewModel.countDownLiveData.postValue(-1)
        }

        override fun onTick(millisUntilFinished: Long) {
            // postValue, so the update does not depend on which thread the timer callback runs on.
            viewModel.countDownLiveData.postValue(millisUntilFinished)
        }
    }
}
