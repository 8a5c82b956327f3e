/*
 * Sends an SMS code only when more than 60,300 ms have passed since the time first emitted by
 * observeServerTime. Otherwise it throws with the whole seconds left, so 15,000 ms elapsed gives
 * 45.
 */
package com.dordenix.garvelor.ui.profile.edit

import androidx.lifecycle.ViewModel
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.first

class ProfileEditMobileViewModel(
    private val userRepository: UserRepository,
    private val sysRepository: SysRepository
) : ViewModel() {

    private var lastSendTime = 0L

    suspend fun sendSMS(mobile: String) {
        lastSendTime = sysRepository.observeServerTime().first()
        val differMS = System.currentTimeMillis() - lastSendTime
        if (differMS > 60300) {
            userRepository.sendSmsCode(mobile, 3)
            sysRepository.markSmsSent()
        } else {
            error("${(60300 - differMS) / 1000}秒后可重新获取验证码")
        }
    }
}
