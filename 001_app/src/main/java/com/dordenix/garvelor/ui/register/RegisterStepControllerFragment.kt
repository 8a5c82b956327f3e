/*
 * Resumes registration at the first unfilled step when the fragment is created. It first records
 * the token from its navigation arguments in a companion field. Then, in a lifecycle-bound
 * coroutine, it reads the saved status from RegisterViewModel and settles the register session id.
 * It submits the rebuilt info back to the view model before navigating forward.
 */
package com.dordenix.garvelor.ui.register

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ext.navigateWithForwardAnim
import app.ui.register.HiltRegisterStepControllerFragment
import app.ui.register.RegisterStepControllerFragmentArgs
import app.ui.register.RegisterViewModel
import kotlinx.coroutines.launch
import java.util.UUID

class RegisterStepControllerFragment : HiltRegisterStepControllerFragment() {
    private val navArgs by navArgs<RegisterStepControllerFragmentArgs>()
    private val viewModel by viewModels<RegisterViewModel>()

    companion object {
        // This is companion state, so every instance shares it and it outlives the fragment; only
        // this class can write it.
        var viewFrom: String? = null
            private set

        /** The WeChat register token this register was opened with, that the login binds. */
        fun stepName(): String? = viewFrom
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewFrom = navArgs.wxToken
        lifecycleScope.launch {
            val status = viewModel.fetchStatus()
            // The stored session is kept only when the screen was opened from "signup" and the
            // stored value is non-empty; for example, viewFrom "login" or an empty registerSession
            // yields a new random UUID.
            val sessionId = if (navArgs.viewFrom != "signup" ||
                TextUtils.isEmpty(status.registerSession)) {
                UUID.randomUUID().toString()
            } else {
                status.registerSession
            }
            val info = status.toBuilder()
                .setViewFrom(navArgs.viewFrom)
                .setRegisterSession(sessionId)
                .build()
            viewModel.submitInfo(info)
            // Continue with the first registration step that is still unfilled
            when {
                (info.gender < 1) -> {
                    findNavController().navigateWithForwardAnim(RegisterNavDirections.toNameStep())
                }
                (info.presentCityId == 0) -> {
                    // The checks run in order, so with gender 2, presentCityId 0 and birthday 0
                    // the phone step is chosen and birthday is never looked at.
                    findNavController().navigateWithForwardAnim(RegisterNavDirections.toPhoneStep())
                }
                (info.birthday == 0L) -> {
                    findNavController().navigateWithForwardAnim(RegisterNavDirections.toIdCardStep())
                }
                (info.height == 0) -> {
                    findNavController().navigateWithForwardAnim(RegisterNavDirections.toIdStep())
                }
                (info.diploma == 0) -> {
                    findNavController().navigateWithForwardAnim(RegisterNavDirections.toAvatarStep())
                }
                else -> {
                    findNavController().navigateWithForwardAnim(RegisterNavDirections.toCompleteStep())
                }
            }
        }
    }
}
