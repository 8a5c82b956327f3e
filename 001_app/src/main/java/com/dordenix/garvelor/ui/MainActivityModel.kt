/*
 * Exposes the account, payment, child, config and navigation actions that the main screen needs,
 * mostly by delegating to injected repositories and use cases. Creating it starts three coroutines
 * in viewModelScope: one tags analytics with the user id, one loads remote config and one combines
 * the level state with the VIP flag. Suspend methods return repository results to the caller,
 * while the fire-and-forget methods launch in viewModelScope and handle their own errors.
 */
package com.dordenix.garvelor.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.dordenix.garvelor.data.sys.RemoteNavigation
import a4.PaymentState
import app.data.repository.ChildRepository
import d4.EventTracker
import app.data.repository.LoginRegisterRepository
import d4.PaymentManager
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import g6.LoginOutContext
import p6.UrlCodec
import q3.ChildInfo
import q3.VipUtils
import q6.Logger
import v3.AddButlerUseCase
import v3.NavigationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MainActivityModel(
    application: Application,
    private val userRepository: UserRepository,
    private val childRepository: ChildRepository,
    private val sysRepository: SysRepository,
    private val thirdAppRepository: ThirdAppRepository,
    private val paymentRepository: PaymentRepository,
    private val loginRegisterRepository: LoginRegisterRepository,
    private val navigationUseCase: NavigationUseCase,
    private val addButlerUseCase: AddButlerUseCase,
    private val loginOutContext: LoginOutContext,
) : AndroidViewModel(application) {

    /**
     * Built from the payment and third-app repositories, and used here only by getProductDetail.
     */
    private val productRepository = PaymentManager(
        paymentRepository,
        thirdAppRepository,
    )

    /**
     * The three launches run independently, so a failure or delay in one does not hold up the
     * others, and all are cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            try {
                // firstOrNull reads one emission and gives null for an empty flow, so setUserId is
                // skipped when the detail, parentInfo or prefixUserId is missing.
                val parentInfo = userRepository.userDetailFlow().firstOrNull()
                parentInfo?.parentInfo?.prefixUserId?.let { EventTracker.setUserId(it) }
            } catch (e: Exception) {
                // ignore
            }
        }

        // Pull remote config on startup
        viewModelScope.launch {
            try {
                sysRepository.loadConfig()
            } catch (e: Exception) {
                // ignore
            }
        }

        // Keep observing the level state together with the payment flag
        viewModelScope.launch {
            combine(
                sysRepository.levelStateFlow(),
                paymentRepository.vipFlagFlow()
            ) { levelState, vipInfo ->
                levelState.isVip || vipInfo
            }.collectLatest {
            }
        }
    }

    fun addButler(addButler: AddButlerUseCase.Handler) {
        viewModelScope.launch {
            // Passes the launched coroutine's own scope, so work the use case starts in it is tied
            // to viewModelScope.
            addButlerUseCase.execute(this, addButler)
        }
    }

    suspend fun getPrefixUserId(): String? {
        // Gives null when there is no user detail, when the flow completes without emitting, or
        // when parentInfo is missing.
        return userRepository.userDetailFlow().firstOrNull()?.parentInfo?.prefixUserId
    }

    suspend fun loadUserInfo() =
        loginRegisterRepository.fetchUserInfo()

    suspend fun isToLogin(): Boolean {
        // first() throws if the flow completes without emitting, so this returns true only when
        // the first value is null.
        return userRepository.userDetailFlow().first() == null
    }

    suspend fun loginByAliToken(token: String?, code: String?, scanTime: String?): LoginRegisterRepository.Login.Result {
        // With a null or empty code, only the token is used, and no tracking event is sent.
        if (code.isNullOrEmpty()) {
            return loginRegisterRepository.loginByTokenOnly(token)
        }
        // The event is tracked after the pair login and before the result is saved, with scanTime
        // as the session and both result flags fixed at true whatever loginResult holds.
        val loginResult = loginRegisterRepository.loginByAliPair(token, code)
        EventTracker.track(
            "wechatBindPhone",
            "session" to scanTime,
            "verifyResult" to true,
            "authorizeResult" to true
        )
        return loginRegisterRepository.saveLoginResult(loginResult)
    }

    fun recordThirdAppFrom(from: String) {
        thirdAppRepository.recordFrom(from)
    }

    suspend fun navigateTo(context: Context?, navigation: RemoteNavigation?) =
        navigationUseCase.navigate(context, navigation)

    fun getProductDetail(productId: String?): Flow<PaymentState?> =
        productRepository.productDetail(productId)

    suspend fun loginByCode(code: String?): LoginRegisterRepository.Login.Result =
        loginRegisterRepository.loginByCode(code)

    /**
     * A null vip or any failure from vipInfo gives VipUtils(0), so callers always get a value.
     */
    suspend fun paySuccess(): VipUtils {
        return runCatching {
            val vip = paymentRepository.vipInfo()
            VipUtils(vip?.vipLevel ?: 0)
        }.getOrElse {
            VipUtils(0)
        }
    }

    suspend fun refreshConfigPull() {
        // Failures are discarded, so callers cannot tell whether the refresh succeeded.
        runCatching {
            sysRepository.refreshConfig()
        }
    }

    fun reportOrderCancel() {
        viewModelScope.launch {
            try {
                // Runs fire-and-forget, and errors go to Logger.report instead of reaching the
                // caller.
                paymentRepository.reportCancel()
            } catch (e: Exception) {
                Logger.report(e)
            }
        }
    }

    fun getChildFlow(): Flow<ChildInfo?> =
        childRepository.childFlow().distinctUntilChanged()

    /**
     * The callback runs after logout finishes, whether or not logout throws.
     * Exceptions from the callback itself are swallowed.
     */
    fun tokenExpired(callback: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                loginOutContext.logout()
            } catch (e: Exception) {
            }
            try {
                callback()
            } catch (e: Exception) {
            }
        }
    }

    suspend fun updateUserInfo(info: String?) {
        loginRegisterRepository.updateUserInfo(info)
    }


    suspend fun userStatus(): Int {
        // Unlike most methods here, errors from parentInfo propagate to the caller.
        return userRepository.parentInfo().status
    }

    fun webBuyVipUrl(): Flow<String> =
        paymentRepository.vipUrl()
            .map { UrlCodec.decode(UrlCodec.encode(it)) }
}
