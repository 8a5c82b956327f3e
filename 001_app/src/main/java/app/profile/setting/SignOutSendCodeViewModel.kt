/*
 * Sends an account-cancel SMS code to the user's mobile, verifies the code through signOut and
 * exposes a resend countdown. countdown holds -1 when idle and otherwise the milliseconds left. A
 * CountDownTimer updates it about once a second, and a new timer starts only after sendSMS
 * returns.
 */
package app.profile.setting

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull

class SignOutSendCodeViewModel constructor(
    private val userRepository: UserRepository
) : ViewModel() {
    private var timer: CountDownTimer? = null
    /**
     * -1 means no countdown is running; onFinish resets it to this value.
     */
    internal val countdown: MutableStateFlow<Long> = MutableStateFlow(-1L)


    internal suspend fun getMobile(): String {
        // An empty user flow, or a null user, parent or mobile, yields an empty string.
        return userRepository.observeUser().firstOrNull()?.parent?.mobile ?: ""
    }

    internal suspend fun verifyCode(code: String) {
        userRepository.signOut(code)
    }

    suspend fun sendCode() {
        // Cancelling any running timer first keeps two timers from writing to countdown at once.
        timer?.cancel()
        timer = null
        // The account-cancel code (SMS type 601) goes to the account's own mobile.
        userRepository.sendSMS(getMobile(), 601)
        // If sending throws, no new timer is started.
        timer = SendCodeCountDownTimer().start()
    }

    override fun onCleared() {
        // Stops the timer so it no longer updates countdown after the ViewModel is cleared.
        timer?.cancel()
        timer = null
    }

    private inner class SendCodeCountDownTimer :
        CountDownTimer(60300L, 1000L) {
        override fun onFinish() {
            countdown.value = -1L
        }

        override fun onTick(millisUntilFinished: Long) {
            countdown.value = millisUntilFinished
        }

    }

}
