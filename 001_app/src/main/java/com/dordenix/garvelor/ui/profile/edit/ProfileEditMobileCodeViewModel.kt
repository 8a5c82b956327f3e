/*
 * Drives the SMS code step of a mobile number change: it resends codes, submits the entered code
 * for the number held in mobile, and counts down the wait before another resend. The countdown is
 * a CountDownTimer that ticks each second, posts the remaining milliseconds to countDownLiveData
 * and posts -1 when done. mobile must be set before resendSMS or verifyCode runs. Launching a
 * countdown cancels any running timer, and onCleared stops it.
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.first

class ProfileEditMobileCodeViewModel(
    private val userRepository: UserRepository,
    private val sysRepository: SysRepository
) : ViewModel() {

    lateinit var mobile: String
    private var countDownTimer: CountDownTimer? = null
    val countDownLiveData = MutableLiveData<Long>()

    suspend fun launchCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
        // Count down what remains of the 60.3 s resend interval
        val timeMin = sysRepository.observeServerTime().first()
        // For example, a first emitted time 20,000 ms before now leaves a 40,300 ms countdown.
        val timeDifference = 60300L - (System.currentTimeMillis() - timeMin)
        countDownTimer = CodeCountDownTimer(timeDifference, this).start()
    }

    suspend fun resendSMS() {
        userRepository.sendSmsCode(mobile, 3)
        sysRepository.markSmsSent()
        launchCountDown()
    }

    suspend fun verifyCode(code: String) {
        userRepository.updateMobile(mobile, code)
    }

    public override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    class CodeCountDownTimer(
        millisInFuture: Long, private val model: ProfileEditMobileCodeViewModel
    ) : CountDownTimer(millisInFuture, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            model.countDownLiveData.postValue(millisUntilFinished)
        }

        override fun onFinish() {
            model.countDownLiveData.postValue(-1L)
        }
    }
}
