/*
 * Backs the user's own profile screen by exposing repository data as flows and suspend calls.
 * Several methods merge user, payment, system and wallet-strategy flows with combine, so their
 * results re-emit whenever any source emits. A saved timestamp throttles user refreshes, but the
 * strategy context is refreshed on every call. The wallet flow maps strategy states and VIP status
 * into display models, and it fetches lock info for loaded wallets that are not on a trial. WeChat
 * requests are built off the main thread and sent through the third-party repository.
 */
package com.dordenix.garvelor.ui.profile

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordenix.garvelor.data.child.FaceAuthStatus
import com.dordenix.garvelor.data.payment.PaymentInfo
import com.dordenix.garvelor.data.payment.response.GoodResponse
import com.dordenix.garvelor.data.repositories.LoginRegisterRepository
import app.data.repository.PaymentRepository
import com.tencent.mm.opensdk.modelbase.BaseReq
import common.FaceStatusConverter
import common.VipLevelUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logininfo.LoginInfo
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import strategy.StrategyContext
import strategy.WalletState
import userinfo.SpringFestivalResult
import walletinfo.ProfileWalletInfo
import wechat.WxShareHelper

class ProfileSelfViewModel(
    private val userRepository: UserRepository,
    private val thirdAppRepository: ThirdAppRepository,
    private val paymentRepository: PaymentRepository,
    private val sysRepository: SysRepository,
    private val savedStateHandle: SavedStateHandle,
    private val loginRegisterRepository: LoginRegisterRepository,
    private val strategyContext: StrategyContext,
) : ViewModel() {
    /**
     * With BUILD_FLAVOR fixed to "release", this is 1000 × 60 × 30 = 1,800,000 ms (30 minutes);
     * the other flavors get 60,000 ms.
     */
    private val refreshIntervalMs: Long = when (BUILD_FLAVOR) {
        "release" -> 1000L * 60L * 30L
        "preview" -> 1000L * 60L
        else -> 1000L * 60L
    }

    init {
        // Resetting to 0 on every construction replaces any restored value, so the first
        // refreshUser call always passes the interval check.
        savedStateHandle.set(SELF_REFRESH_TIME_KEY, 0L)
    }

    suspend fun getLoginInfo(): LoginInfo {
        return loginRegisterRepository.getLoginInfo()
    }

    suspend fun prefetchUser() {
        userRepository.fetchUser()
    }

    suspend fun isForceAuthFace(): Boolean {
        // An empty flow or a null first value gives false; only a FORCE status gives true.
        return userRepository.faceAuthFlow().firstOrNull()?.let {
            FaceStatusConverter.toFaceAuthStatus(it.faceStatus) == FaceAuthStatus.FORCE
        } == true
    }

    fun isSettingRedPoint(): Flow<Boolean> {
        // Gives true only when the red point is not marked as shown (false or null) and
        // isSettingRead returns exactly false; a null user maps to null, which gives false.
        return sysRepository.settingRedPointShownFlow().combine(
            userRepository.userFlow().map { it?.settingInfo()?.isSettingRead() }
        ) { isShow, faceAuth ->
            isShow != true && faceAuth == false
        }
    }

    fun setLoveForeverWeb(): Job {
        return viewModelScope.launch {
            sysRepository.setLoveForeverWeb()
        }
    }

    fun setSettingRedPoint(): Job {
        return viewModelScope.launch {
            // first() suspends until the user flow emits, and the point is marked only when that
            // first value is non-null.
            val faceAuth = userRepository.userFlow().first()
            if (faceAuth != null) {
                sysRepository.setSettingRedPoint()
            }
        }
    }

    fun sendRequest(request: BaseReq) {
        thirdAppRepository.sendReq(request)
    }

    suspend fun refreshUser() {
        // runCatching swallows any failure, so if the user refresh throws, strategyContext.refresh
        // is skipped for that call.
        runCatching {
            val lastRefreshTime = savedStateHandle.get<Long>(SELF_REFRESH_TIME_KEY) ?: 0L
            val currentTime = System.currentTimeMillis()
            // If the last refresh was at time t, a call at t plus 10 minutes skips the user
            // refresh under the 30-minute interval but still refreshes the strategy.
            if (currentTime - lastRefreshTime > refreshIntervalMs) {
                // The timestamp is stored before refreshing, so a failed refresh still blocks
                // retries until the interval passes.
                savedStateHandle.set(SELF_REFRESH_TIME_KEY, currentTime)
                userRepository.refreshUser()
            }
            strategyContext.refresh()
        }
    }

    suspend fun getCustomerServiceUrl(): String {
        return userRepository.customerServiceUrlFlow().first()
    }

    fun getUserFlow(): Flow<SpringFestivalResult?> {
        return userRepository.userFlow()
    }

    fun isShowLing(): Flow<Boolean> {
        return combine(
            sysRepository.lingShownFlow(),
            paymentRepository.paymentInfoFlow().map { VipLevelUtil(it.vipLevel()) }
        ) { isShow, vip ->
            !isShow && (vip.isFriend() || vip.has())
        }
    }

    suspend fun showGoods(): GoodResponse {
        return paymentRepository.fetchGoods().data()
    }

    fun getCardInfo(): Flow<Pair<SpringFestivalResult?, PaymentInfo>> {
        return combine(
            userRepository.userFlow(),
            paymentRepository.paymentInfoFlow().distinctUntilChangedBy { it.vipLevel() }
        ) { a, b -> a to b }
    }

    suspend fun createWxMini(context: Context): BaseReq {
        // Runs on IO because the thumbnail asset is read fully into memory; use closes the stream
        // afterward.
        return withContext(Dispatchers.IO) {
            WxShareHelper.sendMessageReq(
                WxShareHelper.mediaMessage(
                    WxShareHelper.miniProgramObject { it.path = "pages/cardList/cardList" }
                ) {
                    it.description = "真是家长相亲平台，帮孩子找对象"
                    it.thumbData = context.applicationContext.assets.open("mini_garvelor_home.jpeg")
                        .use { x -> x.readBytes() }
                }
            )
        }
    }

    suspend fun profileWalletInfo(): Flow<ProfileWalletInfo> {
        // Repeated equal wallet states are skipped, but each VIP status emission still recomputes
        // the result; states other than Failed or Loaded map to Empty.
        return strategyContext.walletStateFlow().distinctUntilChangedBy { it }
            .combine(sysRepository.vipStatusFlow()) { state, vip ->
                when (state) {
                    is WalletState.Failed -> ProfileWalletInfo.Text(state.failure().displayValue().toString())
                    is WalletState.Loaded -> {
                        // A status of 2 returns Expired directly through return@combine and skips
                        // all lock-state work.
                        val lockState = if (state.walletInfo().status() == 2) {
                            return@combine ProfileWalletInfo.Expired(state.walletInfo())
                        } else if (vip.isTrial()) {
                            LockState.VIP_TRIAL
                        } else {
                            // This is fetched again on every emission that reaches this branch: a
                            // loaded state, a status other than 2, and no trial.
                            val lockInfo = paymentRepository.fetchVipLockInfo()
                            // appLock is checked first, so appLock with a lockCount of 12 still
                            // yields NO_VIP_APP.
                            if (lockInfo.appLock) {
                                LockState.NO_VIP_APP
                            } else if (lockInfo.lockCount == 12) {
                                LockState.NO_VIP_12
                            } else {
                                LockState.DEFAULT
                            }
                        }
                        ProfileWalletInfo.Wallet(state.walletInfo(), lockState)
                    }
                    else -> ProfileWalletInfo.Empty
                }
            }
    }

    enum class LockState {
        DEFAULT, NO_VIP_12, NO_VIP_APP, VIP_TRIAL
    }

    private companion object {
        /**
         * Holds the last user refresh time in the SavedStateHandle; refreshUser reads and writes
         * it.
         */
        const val SELF_REFRESH_TIME_KEY = "self_refresh_time_key"

        // Build flavor this code was compiled for; non-release flavors refresh more often
        const val BUILD_FLAVOR = "release"
    }
}
