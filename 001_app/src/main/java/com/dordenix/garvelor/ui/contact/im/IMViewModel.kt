package com.dordenix.garvelor.ui.contact.im

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.butler2.AddButlerUseCase
import app.child.Child
import com.dordenix.garvelor.data.track.CallTrackParam
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.garvelor.args.CallTrackProvider
import im.message.IMMessage
import app.chat.model.IMUserDetailResponse
import app.chat.model.ImQuickSendConfigInfo
import repository.ICallRepository
import repository.ImRepository
import app.data.repository.SensorsAnalytics
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class IMViewModel @AssistedInject constructor(
    @Assisted private val userId: Long,
    @Assisted private val sourceType: Int,
    private val imRepository: ImRepository,
    private val callRepository: ICallRepository,
    private val uiBridge: IUiBridge,
    private val conditionUseCase: CheckLevelConditionUseCase,
    private val imAutoReportSource: IMAutoReportSource,
    private val userRepository: IUserRepository
) : ViewModel() {

    val contactButlerGuideBalloon: StateFlow<Boolean> = userRepository.contactButlerGuideBalloon
    private val _exitState = MutableStateFlow<String?>(null)
    val exitState = _exitState.asStateFlow()
    private val playStartTimeFlow = MutableStateFlow(0L)
    /**
     * WhileSubscribed(5000) keeps the upstream alive for 5 seconds after the last subscriber
     * leaves. Until then the value is null to 0L.
     */
    val ohterPageStateFlow = combine(imAutoReportSource.autoReport(userId), playStartTimeFlow) {
        autoReport, time -> autoReport to time
    }.stateIn(scope = viewModelScope, SharingStarted.WhileSubscribed(5000), null to 0L)

    /**
     * A null afterId is sent as 0, which the initial load uses to request the first page.
     */
    private suspend fun fetchMessages(
        afterId: Long? = null,
        size: Int = 30
    ): List<IMMessage> = imRepository.getMessagesAfterId(
        userId,
        afterId ?: 0,
        size
    )

    private val executor = ConcurrentExecutor(this, uiBridge)
    /**
     * The initial load size matches fetchMessages' default size of 30.
     */
    val pagingFlow: StateFlow<PagingData<IMMessage>?> = Pager(
        config = PagingConfig(pageSize = 30, initialLoadSize = 30),
        pagingSourceFactory = { MessagePagingSource(::fetchMessages) }
    ).flow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    private val _ui = MutableStateFlow<UI?>(null)
    val ui: StateFlow<UI?> = _ui.asStateFlow()

    init {
        // Reports the page entry once, as soon as the page data is available
        viewModelScope.launch {
            ui.filter { it is UI.IMPageData }
                .map { it as UI.IMPageData }
                .collectLatest {
                    SensorsAnalytics.track("enterImPage", "chatID" to chatIdOf(it.userId))
                    // Cancelling the collecting coroutine after the first IMPageData keeps the
                    // event to one report per view model, even when retry() emits new page data.
                    this@launch.cancel()
                }
        }
        initChildAndMessageList()
    }

    @Suppress("UNCHECKED_CAST")
    private fun initChildAndMessageList() {
        viewModelScope.launch {
            val deferreds = listOf(
                async {
                    val detail = imRepository.getUserDetail(userId, sourceType)
                    // A missing info block for sourceType 2, 3 or 4 throws here and fails the
                    // whole page load. Missing text fields fall back to empty strings.
                    when (sourceType) {
                        2 -> IMUser.OfficeUser(
                            detail.officialUserInfo ?: throw IllegalStateException("officialUserInfo不存在")
                        )

                        3 -> {
                            val officialButlerInfo = detail.officialButlerInfo
                                ?: throw IllegalStateException("officialButlerInfo不存在")
                            IMUser.OfficialButler(
                                officialButlerInfo.userId,
                                officialButlerInfo.avatar ?: "",
                                officialButlerInfo.name ?: "",
                                officialButlerInfo.simpleInfo ?: "",
                                officialButlerInfo.picaButlerJump
                            )
                        }

                        4 -> {
                            val adminButlerInfo = detail.adminButlerInfo
                                ?: throw IllegalStateException("adminButlerInfo 不存在")
                            IMUser.AdminButler(
                                adminButlerInfo.userId,
                                adminButlerInfo.avatar ?: "",
                                adminButlerInfo.name ?: "",
                                adminButlerInfo.picaButlerJump
                            )
                        }

                        else -> IMUser.ChildInfo(detail.userInfo)
                    }
                },
                async {
                    fetchMessages()
                },
                async {
                    // If no parent info is emitted, the id falls back to 0 and the play start time
                    // is reset.
                    setPlayStartTime(userRepository.parentInfoFlow.firstOrNull()?.parent?.id ?: 0L)
                },
                async {
                    // Only sourceType 1 loads quick-send configs. A failed request or null data
                    // gives an empty list, so this branch never fails the page load.
                    runCatching {
                        if (sourceType != 1) {
                            emptyList()
                        } else {
                            imRepository.getQuickSendConfigs().data
                        }
                    }.getOrNull() ?: emptyList()
                }
            )
            // awaitAll returns results in the order of the list above, and the destructuring and
            // unchecked casts depend on that order (user, messages, the Unit from
            // setPlayStartTime, quick-send configs). If any branch throws, _ui is left unchanged
            // and retry() runs the whole load again.
            val (user, messages, _, quickSendConfigs) = deferreds.awaitAll()
            _ui.value = UI.IMPageData(
                user as IMUser,
                messages as List<IMMessage>,
                quickSendConfigs as List<ImQuickSendConfigInfo>
            )
        }
    }

    private fun setPlayStartTime(parentId: Long) {
        // A parent id of 0 resets the start time to 0. Otherwise the first non-zero stamp is kept:
        // with a stored 1700 and parentId 5, the value stays 1700 and is not replaced by the
        // current time.
        playStartTimeFlow.update {
            if (parentId == 0L){
                0
            }else{
                it.takeIf { it != 0L } ?: System.currentTimeMillis()
            }
        }
    }

    fun retry() {
        initChildAndMessageList()
    }

    fun exit(fromType: String) {
        _exitState.value = fromType
        // The exit reason is published before the scope is cancelled. After cancellation, nothing
        // launched in viewModelScope runs.
        viewModelScope.cancel()
    }

    fun call(child: Child) {
        viewModelScope.launch {
            callRepository.callClick(child.parentId)
        }
    }

    private fun chatIdOf(contactId: Long): String =
        ccTrackInfo.chatIdOf(contactId)

    fun openChat(user: IMChatUser) {
        executor.launchWithLoading {
            imRepository.openChat(user)
        }
    }

    suspend fun addContactUser(): Boolean {
        return imRepository.addContactUser(userId)
    }

    suspend fun isAdminButlerVisibled(): Boolean {
        return imRepository.isAdminButlerVisibled()
    }

    suspend fun isSuspendButler(): Boolean {
        return imRepository.isSuspendButler()
    }

    fun isScienceUser(): Boolean {
        return imRepository.isScienceUser(userId, sourceType)
    }

    fun userIdOf(): Long {
        return userId
    }

    fun sourceTypeOf(): Int {
        return sourceType
    }

    suspend fun currentParentIdOf(): Long {
        return userRepository.queryParentInfo()?.id ?: 0L
    }

    fun adminButlerIdOf() : Long {
        return userRepository.queryAdminButlerId()
    }
    suspend fun createMessage(
        content: String,
        replyMessageId: Long?,
        sendReplyNickname: String
    ): Boolean {
        val result = imRepository.createMessage(userId, sourceType, content, replyMessageId, sendReplyNickname)
        // 未能发出消息，需要处理发言白名单管理规则
        if (result == null) {
            val childInfo = (ui.value as UI.IMPageData).childInfo
            childInfo.messageRule?.let {
                executor.launchWithLoading {
                    handleChatRuleIntercept(
                        IMChatRuleIntercept(
                            response = it.tipResponse,
                            callTrack = IMChatRuleCallTrack(
                                source = "message_rule_auth_dialog",
                                fromType = "child",
                                fromChatType = "chat",
                                widget = it.tipResponse.toMessageRuleWidget(),
                                fromSignal = it.tipResponse.fromSignal(),
                                botExperimentSign = it.tipResponse.botExperimentSign(),
                                botOperateSign = it.tipResponse.botOperateSign()
                            )
                        )
                    )
                }
                // False is returned only when the send failed and a message rule exists. A failed
                // send with no rule still returns true.
                return false
            }
        }
        return true
    }

    suspend fun handleChatRuleIntercept(chatRuleIntercept: IMChatRuleIntercept) {
        val currentState = ui.value
        // Before the page data has loaded there is no selection state to update, so the intercept
        // is dropped.
        if (currentState !is UI.IMPageData) {
            return
        }
        val response = chatRuleIntercept.response

        // An open message-rule dialog is removed before the new tip is posted, so the two are not
        // shown together.
        if (currentState.selectionState.dialog is IMDialogResult.MessageRuleAuth) {
            uiBridge.updateSelectionState(
                IMSelectionUpdate.RemoveDialogAndTip(
                    userId = response.connectUserId,
                    messageRuleDismissTip = true
                )
            )
        }
        uiBridge.updateSelectionState(
            IMSelectionUpdate.MessageRuleTip(
                response = response,
                toEmpty = chatRuleIntercept.toEmpty,
                callTrack = chatRuleIntercept.callTrack
            )
        )
    }
    suspend fun canPlayVoice(): Boolean {
        return imRepository.checkVoiceConfig()
    }

    fun grantVoice() {
        executor.launch {
            imRepository.grantVoice()
        }
    }

    fun ignoreVoiceGuide() {
        executor.launch {
            imRepository.ignoreVoiceGuide()
        }
    }

    fun checkLevelCondition(block: (Boolean) -> Unit) {
        executor.launch {
            val conditionResult = conditionUseCase.checkContactCondition()
            // A null condition result is treated as every level met, with no residue shown.
            val result = conditionResult ?: CheckLevelConditionResult(
                level1 = true,
                level2 = true,
                level3 = true,
                showResidue = false
            )
            if (!result.getOpenConditionForChat()) {
                // When the chat condition fails, only the VIP dialog is shown and block is never
                // invoked.
                executor.launchSilent { uiBridge.showOpenVipDialog("回复率提升", "chat") }
            } else {
                block.invoke(result.getOpenCondition())
            }

        }
    }
    sealed class IMUser {
        class ChildInfo(val child: IMUserDetailResponse.UserInfo) : IMUser()
        class AdminButler(
            val userId: Long,
            val avatar: String,
            val name: String,
            val navigation: Boolean
        ) : IMUser()

        class OfficeUser(val officialUser: IMUserDetailResponse.OfficialUserInfo) : IMUser()

        class OfficialButler(
            val userId: Long,
            val avatar: String,
            val name: String,
            val simpleInfo: String,
            val navigation: Boolean
        ) : IMUser()

    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun provideFactory(
            provider: CallTrackProvider,
            userId: Long,
            sourceType: Int,
            callTrackParam: CallTrackParam
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * modelClass is ignored, and whatever the provider returns is cast to T.
                 */
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return provider.provide(userId, sourceType, callTrackParam) as T
                }
            }
        }

    }


    fun addButler() {
        viewModelScope.launch {
            // Failures from addButler are caught and dropped without notice.
            runCatching {
                callRepository.addButler(
                    AddButlerUseCase.AddButlerSource.ImTopButtonSource.source,
                    true
                )
            }
        }
    }

}
