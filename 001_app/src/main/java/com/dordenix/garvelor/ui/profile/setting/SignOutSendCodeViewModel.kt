/*
 * Runs the sign-out verification screen. It reads the parent account's mobile, has the repository
 * text a code to it, and submits the entered code to sign out. Each send restarts a countdown that
 * publishes the remaining milliseconds into countdown.
 */
package com.dordenix.garvelor.ui.profile.setting

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class SignOutSendCodeViewModel(
    private val userRepository: UserRepository
) : ViewModel() {
    private var timer: Timer? = null

    // Remaining countdown in milliseconds, -1 when no countdown is running
    val countdown = MutableStateFlow(-1L)

    suspend fun mobile(): String {
        // Only the first emission is read; a flow that ends without one, or a null mobile, yields
        // an empty string.
        val response = userRepository.observeParent().firstOrNull()
        return response?.mobile.orEmpty()
    }

    suspend fun sendCode() {
        // Stops the previous timer so that only one timer writes countdown.
        timer?.cancel()
        timer = null
        // The new timer starts only after sendSMS returns without throwing.
        userRepository.sendSMS(mobile(), 601)
        val newTimer = Timer()
        newTimer.start()
        timer = newTimer
    }

    suspend fun getSavedPhone(): String? {
        return userRepository.observeSavedPhone().first()
    }

    suspend fun submitCode(code: String) {
        userRepository.signOut(code)
    }

    override fun onCleared() {
        timer?.cancel()
        timer = null
    }

    /**
     * Ticks about once a second for 60300 ms, then onFinish sets countdown back to -1.
     */
    private inner class Timer : CountDownTimer(60300, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            countdown.value = millisUntilFinished
        }

        override fun onFinish() {
            countdown.value = -1
        }
    }
}
