/*
 * Main-screen ViewModel that wires repositories and use cases into startup side effects and
 * on-demand calls. On creation it launches four independent coroutines in viewModelScope: an
 * analytics login, a banner flag fetch, two config refreshes, and a trial-or-VIP combine whose
 * values are collected and discarded. The other methods mostly delegate. Suspend functions must be
 * called from a coroutine, a few fire-and-forget launchers send failures to ErrorReporter, and
 * Flow accessors are left for the UI to collect. Order tracking goes through one
 * PaymentProcessModel built from the payment and third-app repositories.
 */
package app.main

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import android.app.Application
import android.content.Context
import app.auth.TokenResponse
import app.billing.OrderStatus
import app.billing.TrialStatus
import app.butler2.AddButlerUseCase
import app.butler2.RemoteNavigationUseCase
import app.child.PhoneFeedback
import app.child.VipLevel
import app.data.repository.ChildRepository
import app.data.repository.LoginRegisterRepository
import app.data.repository.PaymentProcessModel
import app.data.repository.PaymentRepository
import app.data.repository.SensorsAnalytics
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import app.error.ErrorReporter
import app.net.ApiUrls
import app.register.RegisterInfo
import app.res.LinkBuilder
import app.ui.LoginOutViewModel
import com.dordenix.garvelor.data.sys.RemoteNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import response.AccountBalance

class MainActivityModel(
    application: Application,
    private val userRepository: UserRepository,
    private val childRepository: ChildRepository,
    private val sysRepository: SysRepository,
    private val thirdAppRepository: ThirdAppRepository,
    private val paymentRepository: PaymentRepository,
    private val loginRegisterRepository: LoginRegisterRepository,
    private val navigationUseCase: RemoteNavigationUseCase,
    private val addButlerUseCase: app.butler2.AddButlerUseCase,
    private val loginOutContext: LoginOutViewModel,
) : AndroidViewModel(application) {


    /**
     * Built once per ViewModel and shared by every observeVipInfo call.
     */
    private val historyChildRef = PaymentProcessModel(paymentRepository, thirdAppRepository)

    init {
        // Any exception is swallowed so startup analytics cannot fail the scope; when there is no
        // user or prefixUserId is null, the let block is skipped and no login is sent.
        viewModelScope.launch {
            try {
                userRepository.user.firstOrNull()?.parent?.prefixUserId?.let { uid ->
                    SensorsAnalytics.login(uid)
                }
            } catch (e: Exception) {
            }
        }

        viewModelScope.launch {
            try {
                sysRepository.getBannerFlag()
            } catch (e: Exception) {
            }
        }

        viewModelScope.launch {
            // Each refresh is wrapped on its own, so a failing sys config refresh still lets the
            // hello config refresh run afterwards.
            runCatching { sysRepository.refreshSysConfig() }
            runCatching { sysRepository.refreshHelloConfig() }
        }

        viewModelScope.launch {
            // The combined value is true when the trial is active or the user is VIP.
            // collectLatest keeps both upstream flows subscribed while the scope lives, but its
            // empty body discards every value.
            sysRepository.observeHistoryCondition().combine(
                paymentRepository.isVip()
            ) { trialStatus, flag ->
                trialStatus.isActive() || flag
            }.collectLatest { }
        }
    }

    fun addButler(addButler: AddButlerUseCase.AddButlerSource) {
        viewModelScope.launch {
            // Passes the launched coroutine as the scope, so anything the use case launches in it
            // is cancelled along with the ViewModel.
            addButlerUseCase.invokeAddButler(this, addButler)
        }
    }

    suspend fun getPrefixUserId(): String? {
        return userRepository.user.firstOrNull()?.parent?.prefixUserId
    }

    suspend fun fetchProfile(): RegisterInfo = loginRegisterRepository.getRegisterInfo()

    suspend fun isToLogin(): Boolean {
        // first() suspends until the user flow emits once; a null user means login is needed.
        return userRepository.user.first() == null
    }

    suspend fun loginByAliToken(
        unionId: String?,
        token: String?,
        session: String?
    ): LoginRegisterRepository.AuthResult.AuthStatus {
        // With a null or empty token it logs in by unionId alone, skipping the token exchange and
        // the analytics event.
        if (token.isNullOrEmpty()) {
            return loginRegisterRepository.loginByAliTokenOnly(unionId)
        }
        val tokenResponse: TokenResponse = loginRegisterRepository.exchangeAliToken(unionId, token)
        // Sent only after the exchange returns; if exchangeAliToken throws, no event is tracked
        // and the exception reaches the caller.
        SensorsAnalytics.trackWithPairs(
            "wechatBindPhone",
            "session" to session,
            "verifyResult" to true,
            "authorizeResult" to true
        )
        return loginRegisterRepository.loginWithTokenResponse(tokenResponse)
    }

    fun saveSource(from: String) {
        thirdAppRepository.requestAuth(from)
    }

    suspend fun navigate(context: Context?, navigation: RemoteNavigation?): app.butler2.RemoteNavigationUseCase.NavigationResult {
        // checkNotNull throws IllegalStateException for a null context or navigation before the
        // use case runs.
        return navigationUseCase.execute(checkNotNull(context), checkNotNull(navigation))
    }

    // 监听订单信息
    fun observeVipInfo(watchParty: String?): Flow<OrderStatus> {
        return historyChildRef.observeOrder(watchParty)
    }

    suspend fun loginByCode(code: String?) = loginRegisterRepository.loginByCode(code)

    // 获取会员等级
    suspend fun paySuccess(): VipLevel {
        // Any failure, a null balance or a null vipLevel all give level 0; for example, a failed
        // balance request returns VipLevel(0).
        return kotlin.runCatching {
            val accountBalance: AccountBalance? = paymentRepository.getAccountBalance()
            VipLevel(accountBalance?.vipLevel ?: 0)
        }.getOrElse {
            VipLevel(0)
        }
    }

    fun reportOrderCancel() {
        viewModelScope.launch {
            try {
                paymentRepository.cancelPayment()
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    fun observeOrderList(): Flow<PhoneFeedback?> {
        // distinctUntilChanged drops consecutive equal records, so collectors only see changes.
        return childRepository.getChildRecordFlow().distinctUntilChanged()
    }

    fun tokenExpired(callback: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                // The callback runs after logout finishes, whether or not logout throws.
                loginOutContext.logout()
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
            callback.invoke()
        }
    }

    suspend fun updateUserInfo(ip: String?) {
        // A null ip is sent as an empty string.
        loginRegisterRepository.sendSession(ip.orEmpty())
    }

    suspend fun userStatus(): Int {
        val entity = userRepository.getParent()
        return entity.status
    }

    // 监听buyVip的地址
    fun webBuyVipUrl(): Flow<String?> {
        // Each emitted VIP level becomes an order page path, which is then normalized and made
        // absolute, so every level emission yields a new URL.
        return paymentRepository.observeVipLevel().map { LinkBuilder.orderPagePath(it) }.map {
            ApiUrls.absoluteUrl(ApiUrls.normalizeUrl(it))
        }
    }

}
