/*
 * Drives the SMS verification step for the number in mobile, which must be assigned before
 * resendSms or verifyCode run. launchCountDown rebuilds a one-second countdown from a time stored
 * in SysRepository and posts the remaining milliseconds to countDownLiveData, with -1 marking the
 * end. resendSms sends a code, calls editString, then restarts the countdown, and onCleared stops
 * the timer.
 */
package app.profile.edit

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.first
import javax.inject.Inject

@HiltViewModel
class MobileCodeViewModel @Inject constructor(
    private val repository: UserRepository,
    private val sysRepository: SysRepository
) : ViewModel() {

    lateinit var mobile: String

    val countDownLiveData = MutableLiveData<Long>()

    private var countDownTimer: CountDownTimer? = null

    suspend fun launchCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
        val prevLongValue = sysRepository.observeLongValue().first()
        // Example: a stored time 20 000 ms ago gives 60 000 + 300 - 20 000 = 40 300 ms left on the
        // new timer.
        val diffTime = System.currentTimeMillis() - prevLongValue
        // 60 s countdown plus a 300 ms margin, minus the time already elapsed
        val lastTime = 60 * 1000L + 300 - diffTime
        countDownTimer = object : CountDownTimer(lastTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countDownLiveData.postValue(millisUntilFinished)
            }

            override fun onFinish() {
                countDownLiveData.postValue(-1L)
            }
        }.apply {
            start()
        }
    }

    suspend fun resendSms() {
        repository.sendSMS(mobile, 3)
        sysRepository.editString()
        launchCountDown()
    }

    suspend fun verifyCode(code: String) {
        repository.updateMobile(mobile, code)
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

}
