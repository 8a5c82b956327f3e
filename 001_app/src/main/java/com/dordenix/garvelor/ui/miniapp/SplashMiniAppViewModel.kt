/*
 * Backs a screen that opens a mini app and signs the user in, mostly by handing each call to one
 * of the injected repositories. Launching the mini app needs the account token from
 * AccountProvider, so login has to happen before launchMiniApp. The three login methods return the
 * repository's auth status, and they differ only in which credential they pass on.
 */
package com.dordenix.garvelor.ui.miniapp

import app.net.AccountProvider
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.data.repository.LoginRegisterRepository
import app.data.repository.LoginRegisterRepository.AuthResult.AuthStatus as LoginResult
import com.dordenix.garvelor.data.user.UserStatus
import kotlinx.coroutines.flow.firstOrNull
import app.register.RegisterInfo as LoginInfo
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import route.miniAppPath

class SplashMiniAppViewModel(
    application: Application,
    private val accountProvider: AccountProvider,
    private val userRepository: UserRepository,
    private val thirdAppRepository: ThirdAppRepository,
    private val loginRegisterRepository: LoginRegisterRepository
) : AndroidViewModel(application) {
    fun releaseThirdApp() {
        thirdAppRepository.release()
    }

    fun launchMiniApp() {
        // A missing token throws IllegalStateException instead of opening the mini app without
        // one, so callers must check login state first.
        val token = accountProvider.token ?: throw IllegalStateException("token is null when launch mini app")
        thirdAppRepository.openMiniApp(miniAppPath(token))
    }

    suspend fun getPrefixUserId(): String? {
        // Only the first user emitted is read. The result is null when the flow ends empty or when
        // the user or its parent is null.
        return userRepository.observeUser().firstOrNull()?.parent?.prefixUserId
    }

    suspend fun getLoginInfo(): LoginInfo  {
        return loginRegisterRepository.getRegisterInfo()
    }

    suspend fun getUserStatus(): UserStatus {
        return loginRegisterRepository.getUserStatus()
    }

    suspend fun loginByAliToken(bizToken: String, token: String?): LoginResult {
        // Without a second token the biz token alone is used for login
        return if (token.isNullOrEmpty()) {
            loginRegisterRepository.loginByAliTokenOnly(bizToken)
        } else {
            // When both tokens are present, they are exchanged first and the login then uses that
            // exchange result, so the two calls must stay in this order.
            val request = loginRegisterRepository.exchangeAliToken(bizToken, token)
            loginRegisterRepository.loginWithTokenResponse(request)
        }
    }

    suspend fun loginByCode(resultCode: String): LoginResult {
        return loginRegisterRepository.loginByCode(resultCode)
    }
}
