package ui.profile

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.VipInfo
import app.butler.ButlerManager
import app.child.Child
import app.data.repository.PaymentRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import app.error.ErrorReporter
import app.ext.WxShareHelper
import app.net.DataUtils
import app.profile.ParentEntity
import app.profile.UserWithChildren
import com.tencent.mm.opensdk.modelbase.BaseReq
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view model of ProfileSelfFragment (the "me" tab): the account's own child card, or the step
 * the account still has to take, and its member card. The profile comes from the server through
 * UserRepository (refreshUser stores it; user reads it back).
 */
@HiltViewModel
class UserPhoto @Inject constructor(
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository,
    private val butlerManager: ButlerManager,
) : ViewModel() {

    sealed class ProfileUiState {
        /** Nothing read yet. */
        object Loading : ProfileUiState()

        /** The account is being cancelled; it shows the reactivation card. */
        object ActivationState : ProfileUiState()

        /** 1 = no phone bound, 2 = no child registered, other = not registered. */
        data class LoginState(val status: Int) : ProfileUiState()

        data class ChildCardState(
            val child: Child,
            val user: ParentEntity,
            val tip: String,
            val showBindWechatArrow: Boolean,
        ) : ProfileUiState()
    }

    /** The look of the non-member card. */
    enum class VipStatus { DEFAULT, NO_VIP_APP, VIP_TRIAL }

    /** Whether the page's marked entry was opened in this session. */
    val entryClicked = MutableStateFlow(false)

    val profileState: StateFlow<ProfileUiState> = userRepository.user
        .map { toUiState(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ProfileUiState.Loading)

    val vipCardState: Flow<VipCardState> =
        combine(userRepository.user, paymentRepository.observeVip()) { user, vip -> toVipCardState(user, vip) }

    val butlerStrategy: Flow<ButlerManager.ButlerStrategy>
        get() = butlerManager.butlerStrategy()

    private fun toUiState(user: UserWithChildren?): ProfileUiState {
        val parent = user?.parent ?: return ProfileUiState.LoginState(0)
        // 3: the account cancel is under way (SignOutStateCode).
        if (parent.signOutState == 3) return ProfileUiState.ActivationState
        if (parent.mobile.isNullOrEmpty()) return ProfileUiState.LoginState(1)
        val child = with(DataUtils) { user.toChild() } ?: return ProfileUiState.LoginState(2)
        return ProfileUiState.ChildCardState(
            child = child,
            user = parent,
            tip = "",
            showBindWechatArrow = parent.bindWechat != true,
        )
    }

    private fun toVipCardState(user: UserWithChildren?, vip: VipInfo): VipCardState = when {
        user?.childList.isNullOrEmpty() -> VipCardState.HiddenCard
        vip.vipLevel > 0 -> VipCardState.VIPCard(vip)
        else -> VipCardState.NOVIPCard(vip, VipStatus.DEFAULT)
    }

    /** Reads the account's profile and member state from the server again. */
    suspend fun loadProfile() {
        try {
            userRepository.refreshUser()
            paymentRepository.refreshVipInfo()
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    fun refresh() {
        viewModelScope.launch { loadProfile() }
    }

    fun markEntryClicked() {
        entryClicked.value = true
    }

    /** The WeChat mini-program card that shares the app. */
    suspend fun createShareRequest(context: Context): BaseReq = withContext(Dispatchers.IO) {
        val wx = WxShareHelper
        wx.createMiniProgramReq(
            wx.buildMiniProgramMessage(
                miniProgram = wx.createMiniProgramObject { it.path = "pages/cardList/cardList" },
                eachField = {
                    it.description = "真实家长相亲平台，帮孩子找对象"
                    it.thumbData = context.assets.open("mini_garvelor_home.jpg").use { stream -> stream.readBytes() }
                }
            )
        )
    }

    fun sendShareRequest(req: BaseReq) {
        thirdAppRepository.sendWxRequest(req)
    }
}
