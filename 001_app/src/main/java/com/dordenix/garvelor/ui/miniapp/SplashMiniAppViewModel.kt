package com.dordenix.garvelor.ui.miniapp

import account.AccountProvider
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dordenix.garvelor.data.repositories.LoginRegisterRepository
import com.dordenix.garvelor.data.repositories.LoginRegisterRepository.Login.LoginResult
import com.dordenix.garvelor.data.user.UserStatus
import kotlinx.coroutines.flow.firstOrNull
import login.LoginInfo
import repository.ThirdAppRepository
import repository.UserRepository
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
        // A missing token is a state error here, because the mini app path is built from the token
        // and nothing can open without it.
        val token = accountProvider.token ?: throw IllegalStateException("token is null when launch mini app")
        thirdAppRepository.openMiniApp(miniAppPath(token))
    }

    suspend fun getPrefixUserId(): String? {
        // Null when the flow completes without emitting, or when there is no user or no prefix id.
        return userRepository.userInfoFlow().firstOrNull()?.user?.prefixUserId
    }

    suspend fun getLoginInfo(): LoginInfo  {
        return loginRegisterRepository.getLoginInfo()
    }

    suspend fun getUserStatus(): UserStatus {
        return loginRegisterRepository.getUserStatus()
    }

    suspend fun loginByAliToken(bizToken: String, token: String?): LoginResult {
        // Without a second token the biz token alone is used for login
        return if (token.isNullOrEmpty()) {
            loginRegisterRepository.loginByToken(bizToken)
        } else {
            val request = loginRegisterRepository.createLoginRequest(bizToken, token)
            loginRegisterRepository.login(request)
        }
    }

    suspend fun loginByCode(resultCode: String): LoginResult {
        return loginRegisterRepository.loginByCode(resultCode)
    }
}
