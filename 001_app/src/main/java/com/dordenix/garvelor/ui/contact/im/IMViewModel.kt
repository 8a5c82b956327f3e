/*
 * Backs a one-to-one chat screen for the contact given by userId and sourceType. uiState is the
 * single page state: initChildAndMessageList fills it with IMPageData or an error state, and the
 * send, delete, recall, history and refresh paths then rewrite its message list. messageStateFlow
 * combines uiState with the playing voice id to build the flat IMUIItem list the screen draws,
 * adding time tips, a safe tip and a contact card. Recording and playback share countDownTimer,
 * voiceRecorder, recordStartTime and audioPlayer, so startRecording has to run before
 * stopRecording. Analytics events carry chat ids built from chatTargetId, which the initial load
 * sets.
 */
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
import android.content.Context
import android.os.CountDownTimer
import android.os.Vibrator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlin.math.max
import android.content.ContentResolver
import android.net.Uri
import androidx.annotation.VisibleForTesting
import app.garvelor.args.DateFormatHolder.timestampFormat
import app.butler2.RemoteNavigationUseCase
import app.child.StateCheck
import com.blankj.utilcode.util.Utils
import com.dordenix.garvelor.data.sys.RemoteNavigation
import com.dordenix.garvelor.utilities.exceptions.ActivationException
import com.dordenix.soda.net.ServerException
import app.ui.AudioPlayer
import helper.PhoneUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import app.data.repository.ChildRepository
import app.data.repository.IMRepository
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import strategy.StrategyContext
import strategy.StrategyResult
import app.net.CommonUtils as ClipboardUtils
import app.net.CommonUtils
import app.net.TimeFormatter
import app.net.VoiceRecorder
import app.net.fillTrackParams

/**
 * userId, sourceType and callTrackParam are given per screen through assisted injection, which the
 * companion factories forward. The other dependencies come from the injection graph.
 */
class IMViewModel @AssistedInject constructor(
    @Assisted private val userId: Long,
    @Assisted private val sourceType: Int,
    @Assisted private val callTrackParam: CallTrackParam,
    private val childRepository: ChildRepository,
    private val imRepository: IMRepository,
    private val sysRepository: SysRepository,
    private val userRepository: UserRepository,
    private val navigationUseCase: RemoteNavigationUseCase,
    private val addButlerUseCase: AddButlerUseCase,
    private val strategyContext: StrategyContext,
    private val paymentRepository: PaymentRepository,
    private val callRepository: ICallRepository,
    private val uiBridge: IUiBridge,
    private val conditionUseCase: CheckLevelConditionUseCase,
    private val imAutoReportSource: IMAutoReportSource
) : ViewModel() {

    /**
     * Exposes the repository's flow directly, so this view model holds no copy of the value.
     */
    val contactButlerGuideBalloon: StateFlow<Boolean> = userRepository.contactButlerGuideBalloon
    private val _exitState = MutableStateFlow<String?>(null)
    val exitState = _exitState.asStateFlow()
    /**
     * Holds the start timestamp written by setPlayStartTime. 0 means no start time is recorded.
     */
    private val playStartTimeFlow = MutableStateFlow(0L)
    /**
     * Pairs the latest auto-report value for userId with the play start time. combine emits only
     * after both sources have produced a value, so collectors see null to 0L until then.
     * WhileSubscribed(5000) keeps the upstream alive for five seconds after the last collector
     * leaves.
     */
    val ohterPageStateFlow = combine(imAutoReportSource.autoReport(userId), playStartTimeFlow) {
        autoReport, time -> autoReport to time
    }.stateIn(scope = viewModelScope, SharingStarted.WhileSubscribed(5000), null to 0L)

    /**
     * A null afterId becomes 0 before the repository call. This loader is handed to each
     * MessagePagingSource, so every page it serves comes from getMessagesAfterId with at most size
     * items.
     */
    private suspend fun fetchMessages(
        afterId: Long? = null,
        size: Int = 30
    ): List<IMMessage> = imRepository.getMessagesAfterId(
        userId,
        afterId ?: 0,
        size
    )

    /**
     * Built with this view model and uiBridge. The launch, launchWithLoading and launchSilent
     * calls below go through it.
     */
    private val executor = ConcurrentExecutor(this, uiBridge)
    /**
     * The factory lambda creates a fresh MessagePagingSource each time the pager needs one, and
     * all of them share fetchMessages. The first page and later pages both ask for 30 items. The
     * flow is shared in viewModelScope and starts as null.
     */
    val pagingFlow: StateFlow<PagingData<IMMessage>?> = Pager(
        config = PagingConfig(pageSize = 30, initialLoadSize = 30),
        pagingSourceFactory = { MessagePagingSource(::fetchMessages) }
    ).flow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Nothing in the shown code writes _ui, so ui stays null unless another member sets it. The
     * init collector and createMessage both read page data from it.
     */
    private val _ui = MutableStateFlow<UI?>(null)
    val ui: StateFlow<UI?> = _ui.asStateFlow()

    init {
        // Reports the page entry once, as soon as the page data is available
        viewModelScope.launch {
            ui.filter { it is UI.IMPageData }
                .map { it as UI.IMPageData }
                .collectLatest {
                    SensorsAnalytics.track("enterImPage", "chatID" to chatIdOf(it.userId))
                    this@launch.cancel()
                }
        }
        // The full load starts during construction, so creating the view model already issues the
        // user, message, account and quick-list requests.
        initChildAndMessageList()
    }

    /**
     * A parentId of 0 resets the start time to 0. Any other id keeps an existing non-zero start
     * and only stamps the current time when none is set. Example: a call with 5 at time T stores
     * T, a second call with 5 keeps T, and a call with 0 clears it.
     */
    private fun setPlayStartTime(parentId: Long) {
        playStartTimeFlow.update {
            if (parentId == 0L){
                0
            }else{
                it.takeIf { it != 0L } ?: System.currentTimeMillis()
            }
        }
    }

    /**
     * Runs the whole initial load again, which replaces uiState with fresh page data or with an
     * error state.
     */
    fun retry() {
        initChildAndMessageList()
    }

    /**
     * Records fromType first and then cancels viewModelScope. That cancellation stops the
     * stateIn-shared flows, the init collectors and every later viewModelScope.launch in this
     * class, so the view model is unusable after exit.
     */
    fun exit(fromType: String) {
        _exitState.value = fromType
        viewModelScope.cancel()
    }

    /**
     * Fire-and-forget: the result of callClick is not observed, and the call is keyed by the
     * child's parentId, not by childId.
     */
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

    /**
     * Delegates to the repository with this chat's userId and returns its answer unchanged.
     */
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

    /**
     * Returns 0 when the repository has no parent info.
     */
    suspend fun currentParentIdOf(): Long {
        return userRepository.queryParentInfo()?.id ?: 0L
    }

    fun adminButlerIdOf() : Long {
        return userRepository.queryAdminButlerId()
    }
    /**
     * Sends through the repository and treats a null result as "not sent". A rule prompt is raised
     * only when the page data held in ui carries a messageRule.
     */
    suspend fun createMessage(
        content: String,
        replyMessageId: Long?,
        sendReplyNickname: String
    ): Boolean {
        val result = imRepository.createMessage(userId, sourceType, content, replyMessageId, sendReplyNickname)
        // 未能发出消息，需要处理发言白名单管理规则
        if (result == null) {
            // Reads the page data from ui, not from uiState, so the rule check depends on what ui
            // currently holds.
            val childInfo = (ui.value as? UI.IMPageData)?.childInfo
            childInfo?.messageRule?.let {
                // The intercept runs in its own launched coroutine, so createMessage returns false
                // before the dialog update has finished.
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
                // false is returned only when a message rule exists and its prompt was scheduled.
                return false
            }
        }
        // Also reached when the send returned null but no page data or message rule was available,
        // so true does not guarantee the message was delivered.
        return true
    }

    /**
     * Does nothing unless ui holds page data. When a message-rule auth dialog is already open, it
     * is removed together with its tip for the response's connectUserId before the new tip is
     * posted. The two bridge updates are therefore applied in that order.
     */
    suspend fun handleChatRuleIntercept(chatRuleIntercept: IMChatRuleIntercept) {
        val currentState = ui.value
        if (currentState !is UI.IMPageData) {
            return
        }
        val response = chatRuleIntercept.response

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
    /**
     * Returns the repository's voice-config check unchanged.
     */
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

    /**
     * A null condition result counts as every level passed with no residue. When the chat
     * condition fails, the VIP dialog is shown and block is never called. Otherwise block gets
     * getOpenCondition(). Either way this happens inside the executor coroutine, not before
     * checkLevelCondition returns.
     */
    fun checkLevelCondition(block: (Boolean) -> Unit) {
        executor.launch {
            val conditionResult = conditionUseCase.checkContactCondition()
            val result = conditionResult ?: CheckLevelConditionResult(
                level1 = true,
                level2 = true,
                level3 = true,
                showResidue = false
            )
            if (!result.getOpenConditionForChat()) {
                executor.launchSilent { uiBridge.showOpenVipDialog("回复率提升", "chat") }
            } else {
                block.invoke(result.getOpenCondition())
            }

        }
    }
    /**
     * Any failure from addButler is dropped by runCatching, so the caller gets no error signal.
     */
    fun addButler() {
        viewModelScope.launch {
            runCatching {
                callRepository.addButler(
                    AddButlerUseCase.AddButlerSource.IMTopButton.label,
                    true
                )
            }
        }
    }

    /**
     * The lambda reads countDownTimer each time it is invoked, so it always cancels whichever
     * timer is current at that moment.
     */
    private val cancelCountdownTimer = {
        countDownTimer?.cancel()
    }

    /**
     * 录音倒计时
     */
    private class RecordCountdownTimer(
        private val appContext: Context, private val producer: ProducerScope<String?>
    ) : CountDownTimer(119700L, 1000) {
        /**
         * Ticks come every second of a 119700 ms countdown. Example: with 10400 ms left, second is
         * 10, so the phone vibrates for 3000 ms and the stop warning for 10 is sent. With 500 ms
         * left, second is 0, but max keeps the warning at 1.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (millisUntilFinished <= 1000 * 11) {
                val second = millisUntilFinished / 1000
                if (second == 10L) {
                    (appContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
                        3000
                    )
                }
                producer.trySend("${max(1L, second)}秒后将停止录音")
            } else {
                // Before the last 11 seconds, elapsed whole seconds are shown instead. Example:
                // with 100000 ms left, (119700 - 100000) / 1000 = 19 gives "19s". The first tick
                // computes 0, which timeSecond > 0 skips.
                val timeSecond = (119700L - millisUntilFinished) / 1000
                if (timeSecond > 0) {
                    producer.trySend("${timeSecond}s")
                }
            }
        }

        override fun onFinish() {
            // null marks the end of the countdown for the producer's consumer.
            producer.trySend(null)
        }

    }
    /**
     * Runs the four loaders concurrently and returns their results in declaration order. Inside
     * coroutineScope, the first failure cancels the other three and is rethrown by awaitAll.
     */
    private suspend fun initChildAndMessageListFetch(): List<Any?> {
        return coroutineScope {
            awaitAll(
                async {
                    initChildInfo()
                },
                async {
                    initMessageList()
                },
                async {
                    getParentId()
                },
                async {
                    initButler()
                },
            )
        }
    }

    /**
     * As an extension on CoroutineScope, its async children belong to the caller's scope. The
     * new-message load runs only if uiState holds page data, and needInvoke is evaluated at that
     * moment. The unread count is queried in parallel. Both must finish before the five-second
     * pause starts.
     */
    private suspend fun CoroutineScope.refreshCoroutine(needInvoke:() -> Boolean) {
        awaitAll(
            async {
                val pageData = uiState.value
                if (pageData is IMUiState.IMPageData) {
                    loadNewMessage(pageData,needInvoke())
                }
            },
            async { imRepository.queryUnReadNumber() }
        )
        delay(1000 * 5)

    }

    /**
     * Created on the first playVoice and reused afterwards. It stays null if nothing was ever
     * played.
     */
    private var audioPlayer: AudioPlayer? = null
    /**
     * Set by startRecording and read by stopRecording to compute the recorded length.
     */
    private var recordStartTime = 0L
    /**
     * Assigned only by recordTimer. startRecording, stopRecording, releasePlayback and
     * cancelTimerAndPlayback use it through safe calls, so they do nothing to it while recordTimer
     * has not run.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Filled with the current user's id during the initial load. Chat ids built before that load
     * finishes contain 0.
     */
    private var chatTargetId: Long = 0

    /**
     * The authoritative page state. Every load and mutation writes a new value here, and
     * messageStateFlow derives the rendered list from it.
     */
    private val uiState = MutableStateFlow<IMUiState>(IMUiState.Loading)
    /**
     * -1 means no voice message is playing. Changing it rebuilds the item list so the playing
     * flags update.
     */
    private val playingMsgId = MutableStateFlow(-1L)

    /**
     * The flow object itself goes into SafeTipUI, so the view can toggle it directly without a
     * rebuild of the item list.
     */
    private val safeTipExpanded = MutableStateFlow(false)

    private val vipStatusFlow = paymentRepository.isVip()

    // Builds the rendered item list from the page data and the currently playing voice message
    private val messageStateFlow = uiState.combine(playingMsgId) { uiState, playingMsgId ->
        if (uiState is IMUiState.IMPageData) {
            // Tracks the previous message so the gap to the current one can be measured.
            var lastMessage: IMMessage? = null
            val itemList = mutableListOf<IMUIItem>()
            uiState.list.forEachIndexed { index, message ->
                val time = message.msgTime
                if (index == 0) {
                    // The first message always gets a time tip. Its id is the timestamp plus one,
                    // so a message at 1000 ms gets a tip with id 1001.
                    itemList.add(IMUIItem.TipUI(time + 1, TimeFormatter.formatFullDate(time)))
                } else {
                    // time tip when more than 5 minutes passed since the previous message
                    val diff = time - (lastMessage?.msgTime ?: time)
                    // Example: messages at 0 ms and 360000 ms differ by more than 300000, so a tip
                    // is inserted. A gap of exactly five minutes adds none.
                    if (diff > 5 * 60 * 1000) {
                        itemList.add(IMUIItem.TipUI(time + 1, TimeFormatter.formatFullDate(time)))
                    }
                }
                lastMessage = message
                // A message can expand into several items, such as recommendation cards, or into
                // none.
                itemList.addAll(message.convertToUiItems(uiState, playingMsgId))
                // The reply-origin item comes after the message's own items.
                if (message.repliedToMsg != null) {
                    itemList.add(IMUIItem.ReplyOriUI(message))
                }
            }

            // Only child chats get these extras. A card is prepended when no system message
            // produced one, and the safe tip is then inserted at index 0, giving the order: safe
            // tip, card, messages.
            if (uiState.user is IMUser.ChildInfo) {
                val hasCard = itemList.any { it is IMUIItem.CardItem }
                if (!hasCard) {
                    val child = uiState.user.child
                    if (child != null) {
                        itemList.add(0, IMUIItem.CardItem(child, uiState.isSelfVip))
                    }
                }
                itemList.add(0, IMUIItem.SafeTipUI(safeTipExpanded))
            }
            // Only the rendered list changes. States other than IMPageData pass through untouched,
            // and flowOn moves the list building to the Default dispatcher.
            uiState.copy(itemList = itemList)
        } else {
            uiState
        }
    }.flowOn(Dispatchers.Default)

    /**
     * Marks the conversation read once, at the time of the first page data. take(1) ends the
     * collection after that first value.
     */
    init {
        viewModelScope.launch {
            val scope = this
            getMessageFlow()
                .filterIsInstance<IMUiState.IMPageData>()
                .map { it.user }
                .take(1)
                .collectLatest {
                    // markRead is launched as a child of the outer coroutine rather than run
                    // inside the collectLatest block.
                    scope.launch {
                        imRepository.markRead(userId, System.currentTimeMillis())
                    }
                }
        }
    }

    private val voiceRecorder = VoiceRecorder()
    /**
     * Collects serverMsgId values from type-3 messages across every getMessage call. It only grows
     * in the shown code, so a message hidden once stays hidden for this view model's life.
     */
    private val serverMsgIds = mutableListOf<Long>()

    /**
     * Applies only to child chats with a child. The repository delete runs first, so when it
     * throws, the local list is left unchanged. scrollBottom false keeps the scroll position.
     */
    suspend fun deleteMessage(msgId: Long) {
        val value = uiState.value
        if (value !is IMUiState.IMPageData) return
        if (value.user !is IMUser.ChildInfo || value.user.child == null) return
        imRepository.deleteMessage(msgId)

        val newList = value.list.filter {
            it.msgId != msgId
        }
        uiState.value = value.copy(list = newList, scrollBottom = false)
    }

    /**
     * Returns the draftMap entry stored under userId, or null when none exists.
     */
    fun getChildName(): String? {
        return imRepository.draftMap[userId]
    }

    /**
     * All ids are registered before filtering, so a system message can hide a message on the same
     * page. Example: a type-3 message with serverMsgId 42 removes the message whose msgId is 42.
     * Only status 1 messages are kept, and a null page becomes an empty list.
     */
    private suspend fun getMessage(msgSeq: String = "0", pageSize: Int = 20): List<IMMessage> {
        val messages = imRepository.getMessage(userId, msgSeq, pageSize)
        messages?.forEach {
            if (it.msgType == 3) {
                val systemMsgData = it.systemMsgData
                val serverMsgId = systemMsgData?.serverMsgId
                if (serverMsgId != null) {
                    serverMsgIds.add(serverMsgId)
                }
            }
        }
        val result = messages?.filter { it.status == 1 && !serverMsgIds.contains(it.msgId) } ?: emptyList()

        // Only a fetch with msgSeq "0" that returned messages marks read, using the msgTime of the
        // last kept message.
        if (msgSeq == "0" && result.isNotEmpty()) {
            imRepository.markRead(userId, result.last().msgTime)
        }

        return result
    }

    /**
     * messageStateFlow is a cold combine, so each collector of the returned flow runs its own list
     * building.
     */
    fun getMessageFlow(): Flow<IMUiState> {
        return messageStateFlow
    }

    /**
     * The four requests run concurrently, and result indexes follow the order of the async blocks.
     * A failure in any of them cancels the others and lands in the catch block. Collecting the
     * account also sets chatTargetId as a side effect.
     */
    fun initChildAndMessageList() {
        viewModelScope.launch {
            try {
                val result = coroutineScope {
                    awaitAll(
                        async {
                            val detail = imRepository.getUserDetail(userId, sourceType)
                            val officialUser = detail.officialUserInfo
                            if (officialUser != null) {
                                // Official user info, when present, takes priority over the
                                // contact's user info.
                                IMUser.OfficeUser(officialUser)
                            } else {
                                IMUser.ChildInfo(detail.userInfo)
                            }
                        },
                        async { getMessage() },
                        async { userRepository.getUser().also { chatTargetId = it.userId } },
                        async { imRepository.getQuickList() }
                    )
                }
                val user = result[0] as IMUser
                val messages = result[1] as List<IMMessage>
                val cardMsgList = messages
                    .mapNotNull { it.recMsgDTO?.cardMsgData }
                    .filter { it.isNotEmpty() }

                // A result that is not a list becomes an empty quick-reply list.
                val quickList = result[3] as? List<ImQuickSendConfigInfo> ?: emptyList()

                // Uses the first value of the VIP flow, and false if that flow completes without
                // emitting.
                val isSelfVip = paymentRepository.isVip().firstOrNull() ?: false
                // The detail guide is offered only for child chats that have a child.
                val isShowGuide = if (user is IMUser.ChildInfo && user.child != null) {
                    sysRepository.shouldShowImDetailGuide()
                } else {
                    false
                }
                // Office and OfficeUser chats never see the image guide. Other users fall back to
                // the current time when no createTime is known, then compare it with the fixed
                // cutoff before asking the system repository.
                val sendImageGuide = if (user is IMUser.Office || user is IMUser.OfficeUser) {
                    false
                } else {
                    val createTime = userRepository.observeUserInfo().first()?.user?.createTime
                        ?: System.currentTimeMillis()
                    // only accounts created before 2024-12-06 00:00 (UTC+8) may see the image guide
                    if (createTime >= 1733414400000L) false else sysRepository.shouldShowSendImageGuide()
                }

                // The fresh page asks for a scroll to the bottom. itemList stays empty here
                // because messageStateFlow fills it.
                uiState.value = IMUiState.IMPageData(
                    user,
                    messages,
                    scrollBottom = true,
                    isShowGuide = isShowGuide,
                    sendImageGuide = sendImageGuide,
                    isSelfVip = isSelfVip,
                    quickList = quickList
                )

                // The intro event needs the child's unlock time and passive flag, so it is sent
                // only when a child is present. Official butler chats send a separate page event.
                if (user is IMUser.ChildInfo && user.child != null) {
                    val child = user.child
                    val trackParams = mutableMapOf<String, Any?>(
                        "from" to callTrackParam.viewFrom,
                        "chatCreateTimeNew" to timestampFormat.format(child.unlockTime),
                        "chatID" to chatIdSuffix(user),
                        "userType" to if (child.passiveContacted) "被解锁方" else "解锁方"
                    )
                    trackParams.fillTrackParams(child, callTrackParam)
                    SensorsAnalytics.track("chatareaIntro", trackParams)
                } else if (user is IMUser.OfficialButler) {
                    SensorsAnalytics.trackEvent("housekeeperChatPage", "from" to callTrackParam.viewFrom)
                }

            } catch (cause: Exception) {
                // For a ServerException, a best-effort markRead runs with its failure ignored, and
                // the IllegalUserError state is published. The return keeps the generic Error
                // state from overwriting it.
                if (cause is ServerException) {
                    runCatching {
                        imRepository.markRead(userId, System.currentTimeMillis())
                    }
                    uiState.value = IMUiState.IllegalUserError(cause)
                    return@launch
                }
                // Any other exception becomes the generic Error state.
                uiState.value = IMUiState.Error(cause)
            }
        }
    }

    fun getVipStatusFlow(): Flow<Boolean> = vipStatusFlow

    fun requestAddButler() {
        addButlerUseCase.invokeAddButler(viewModelScope, AddButlerUseCase.AddButlerSource.IMBottom)
    }

    /**
     * The oldest loaded message's msgSeq is used as the cursor, or "0" when the list is empty.
     * Fetched messages go first and distinctBy keeps the first copy. Example: [m5, m6] plus
     * fetched [m3, m4, m5] gives [m3, m4, m5 (fetched), m6].
     */
    suspend fun loadHistory() {
        val value = uiState.value
        if (value !is IMUiState.IMPageData) return
        val msgSeq = value.list.firstOrNull()?.msgSeq ?: "0"
        val messages = getMessage(msgSeq)
        val newList = (messages + value.list).distinctBy { it.msgId }
        uiState.value = value.copy(list = newList, scrollBottom = false)
    }

    /**
     * Waits 300 ms, then refreshes: a child whose sendImLimit is in state two gets a full reload,
     * and anyone else gets an incremental load. After that, the send event is tracked per user
     * kind, using the page state captured before the send.
     */
    private suspend fun IMViewModel.loadMessageAndTrackAfterSend(
        value: IMUiState.IMPageData,
        user: IMUser,
        messageType: String,
        quickReplyText: String? = null
    ) {
        delay(300)
        val sendLimitChild = (user as? IMUser.ChildInfo)?.child
        // A null sendImLimit is treated as 0.
        if (sendLimitChild != null && StateCheck(sendLimitChild.sendImLimit ?: 0).isStateTwo()) {
            initChildAndMessageList()
        } else {
            loadNewMessage(value, true)
        }

        if (user is IMUser.ChildInfo && user.child != null) {
            val child = user.child
            // The first-time flag and the count come from the list as it was before this send was
            // reloaded.
            val isFirstTime = countTextAndVoice(value)

            SensorsAnalytics.trackEvent(
                "imMessageSend",
                "TargetID" to userId,
                "chatCreateTimeNew" to timestampFormat.format(child.unlockTime),
                "chatID" to chatIdSuffix(value.user),
                "messageType" to messageType,
                "userType" to if (child.passiveContacted) "被解锁方" else "解锁方",
                "isFirstTimeSendIM" to isFirstTime.first,
                "messageTimes" to isFirstTime.second,
                "quickReply" to quickReplyText
            )
        } else if (value.user is IMUser.OfficialButler) {
            SensorsAnalytics.trackEvent(
                "imMessageSend",
                "TargetID" to userId,
                "chatID" to "$chatTargetId-$userId",
                "messageType" to messageType
            )
        } else if (value.user is IMUser.AdminButler) {
            SensorsAnalytics.trackEvent(
                "imMessageSend",
                "TargetID" to userId,
                "chatID" to "$chatTargetId-$userId",
                "messageType" to messageType
            )
        }
    }

    /**
     * Fetches the latest 20 messages and changes nothing when that page is empty. scrollBottom
     * keeps its value from the passed state.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    suspend fun loadNewMessage(value: IMUiState.IMPageData, enqueueSend: Boolean) {
        val messages = getMessage(pageSize = 20)
        if (messages.isNotEmpty()) {
            // reversed so that the latest copy of a duplicated message is kept
            val msgListClean = (value.list + messages).asReversed().distinctBy { it.msgId }.asReversed()

            uiState.value = value.copy(list = msgListClean)
        }
    }

    /**
     * Delegates to the navigation use case and returns its result.
     */
    suspend fun navigate(
        context: Context, navigation: RemoteNavigation
    ): RemoteNavigationUseCase.NavigationResult {
        return navigationUseCase.execute(context, navigation)
    }

    /**
     * Does nothing without page data or a voice id. Tapping the message that is already playing
     * stops it. Otherwise the audio is downloaded before playback starts, and the completion
     * callback resets the playing id.
     */
    suspend fun playVoice(context: Context, message: IMMessage) {
        val value = uiState.value
        if (value !is IMUiState.IMPageData) {
            return
        }
        val videoId = message.voiceMsgData?.videoId
        if (videoId == null) {
            return
        }
        if (playingMsgId.value == message.msgId) {
            // tapping the playing message stops it
            audioPlayer?.stop()
            playingMsgId.value = -1L
        } else {
            val audioPath = imRepository.downloadAudio(context, videoId)
            if (audioPlayer == null) {
                audioPlayer = AudioPlayer(context)
            }
            audioPlayer?.playFromPath(audioPath.absolutePath) {
                playingMsgId.value = -1L
            }
            // Setting the id makes messageStateFlow mark this voice item as playing.
            playingMsgId.value = message.msgId
            if (value.user is IMUser.ChildInfo && value.user.child != null) {
                SensorsAnalytics.trackEvent(
                    "voicePlay",
                    "voicePlayDuration" to message.voiceMsgData!!.playLength,
                    "chatID" to chatIdSuffix(value.user),
                    "isReceiver" to !message.fromMe
                )
            }
        }
    }

    /**
     * Applies only to child chats. A msgId not in the list throws IllegalStateException from
     * checkNotNull. Example: a message sent 60000 ms ago is below 119700, so it is recalled. Older
     * messages throw an error with a fixed message.
     */
    suspend fun recallMessage(msgId: Long) {
        val value = uiState.value
        if (value !is IMUiState.IMPageData) return
        if (value.user !is IMUser.ChildInfo || value.user.child == null) return
        val targetMsg = value.list.firstOrNull { it.msgId == msgId }
        checkNotNull(targetMsg) { "recall message is null $msgId" }
        val elapse = System.currentTimeMillis() - targetMsg.msgTime
        // recall is only allowed within 2 minutes, minus a small margin
        if (elapse < 119700L) {
            imRepository.recallMessage(userId, msgId)
            // The local copies come first, so distinctBy keeps them, and the recalled id is then
            // removed even if the server page still returns it.
            val newList = (value.list + getMessage(pageSize = 20)).distinctBy { it.msgId }.filter {
                it.msgId != msgId
            }
            uiState.value = value.copy(list = newList, scrollBottom = false)
        } else {
            error("超过2分钟无法撤回")
        }
    }

    /**
     * channelFlow is cold, so the 60 s timer with 1 s ticks is created only when the flow is
     * collected. It emits whole remaining seconds, such as "59" at 59400 ms, and "0" at the end.
     * Creating the timer does not start it; startRecording calls start(). Ending the collection
     * cancels it.
     */
    suspend fun recordTimer(context: Context): Flow<String> {
        return channelFlow {
            countDownTimer = object : CountDownTimer(60_000L, 1_000L) {
                override fun onTick(millisUntilFinished: Long) {
                    trySend((millisUntilFinished / 1000).toString())
                }

                override fun onFinish() {
                    trySend("0")
                }
            }
            awaitClose {
                countDownTimer?.cancel()
            }
        }
    }

    /**
     * Never returns on its own. Each new-message signal triggers an incremental load unless
     * isCancel() returns true. Cancelling the calling job still ends the loop: the caught
     * cancellation is followed by delay, which throws again in a cancelled job.
     */
    suspend fun refresh(isCancel: () -> Boolean) {
        // keeps listening; after a failure waits 2 seconds before trying again
        while (true) {
            try {
                coroutineScope {
                    imRepository.observeNewMessage(userId).collect {
                        val value = uiState.value
                        if (!isCancel() && value is IMUiState.IMPageData) {
                            loadNewMessage(value, false)
                        }
                    }
                }
            } catch (cause: Exception) {
                delay(2000)
            }
        }
    }

    /**
     * Stops the player, the recorder and the timer in that order. The first exception skips the
     * remaining steps and is returned inside the Result.
     */
    fun releasePlayback(): Result<Unit?> {
        return runCatching {
            audioPlayer?.stop()
            voiceRecorder.stopRecording()
            countDownTimer?.cancel()
        }
    }

    /**
     * Applies only to child chats. Types other than 1, 2 and 4 are tracked with an empty
     * messageType.
     */
    suspend fun reportMessage(message: IMMessage) {
        val value = uiState.value
        if (value !is IMUiState.IMPageData) return
        if (value.user !is IMUser.ChildInfo || value.user.child == null) return
        imRepository.reportMessage(message)
        val msgType = when (message.msgType) {
            1 -> "text"
            2 -> "voice"
            4 -> "photo"
            else -> ""
        }
        SensorsAnalytics.trackEvent(
            "immessageReport",
            "chatID" to chatIdSuffix(value.user),
            "messageType" to msgType
        )
    }

    fun sendTipMessage(msg: String) {
        imRepository.sendTip(userId, msg)
    }

    /**
     * Each uri is decoded through the application's ContentResolver, and a uri that does not
     * decode is skipped silently. Every upload is followed by its own reload and track step, 300
     * ms delay included, so N photos cause N reloads based on the state captured at entry.
     */
    suspend fun sendPhoto(uris: Array<Uri>) {
        val value = uiState.value
        if (value !is IMUiState.IMPageData) {
            return
        }
        uris.forEach {
            val content: ContentResolver = Utils.getApp().contentResolver
            val bitmap = CommonUtils.decodeBitmap(content, it)
            if (bitmap != null) {
                imRepository.uploadChatImageOf(userId, bitmap)
                loadMessageAndTrackAfterSend(value, value.user, "photo")
            }
        }
    }

    suspend fun sendText(text: String, quickReplyText: String? = null) {
        val value = uiState.value
        // Unsupported users and non-page states return silently, with no error.
        if (value !is IMUiState.IMPageData || !value.user.isSupported()) {
            return
        }

        // status 2 means the account still needs activation
        val status = userRepository.getUser().status
        if (status == 2) {
            throw ActivationException()
        }

        // The send happens only after the activation check, so an ActivationException means
        // nothing was sent.
        imRepository.sendText(userId, text)
        loadMessageAndTrackAfterSend(value, value.user, "text", quickReplyText)
    }

    /**
     * The local flag is cleared at once, so the guide hides immediately. The persisted flag is
     * written asynchronously.
     */
    fun setImDetailGuideShowed() {
        val value = uiState.value as? IMUiState.IMPageData
        if (value != null) {
            uiState.value = value.copy(isShowGuide = false)
        }
        viewModelScope.launch {
            sysRepository.setImDetailGuideShowed()
        }
    }

    /**
     * Same pattern as the detail guide: the local state updates first and persistence runs in the
     * background.
     */
    fun setSendImageGuideShowed() {
        val value = uiState.value as? IMUiState.IMPageData
        if (value != null) {
            uiState.value = value.copy(sendImageGuide = false)
        }
        viewModelScope.launch {
            sysRepository.setSendImageGuideShowed()
        }
    }

    /**
     * Only page data with a supported user can record. The timer is cancelled before start, which
     * restarts a running countdown from its full length. With no timer from recordTimer, only the
     * recorder starts.
     */
    fun startRecording(context: Context) {
        val value = uiState.value
        if (value is IMUiState.IMPageData && value.user.isSupported()) {
            recordStartTime = System.currentTimeMillis()
            voiceRecorder.startRecording(context)
            countDownTimer?.cancel()
            countDownTimer?.start()
        }
    }

    /**
     * Despite the name, audio playback is left running. Only the timer and the recorder are
     * stopped, and only while uiState holds page data. Failures are returned in the Result.
     */
    fun cancelTimerAndPlayback(): Result<Unit> {
        return runCatching {
            if (uiState.value is IMUiState.IMPageData) {
                countDownTimer?.cancel()
                voiceRecorder.stopRecording()
            }
        }
    }

    /**
     * The recorder is stopped before the length check, so a short recording is discarded. Example:
     * 1900 ms gives 1 second and throws. 2000 ms gives 2 and is sent with that length.
     */
    @Throws(IllegalStateException::class)
    suspend fun stopRecording(context: Context) {
        val value = uiState.value
        if (value !is IMUiState.IMPageData || !value.user.isSupported()) return

        countDownTimer?.cancel()
        voiceRecorder.stopRecording()
        val recordSeconds = (System.currentTimeMillis() - recordStartTime) / 1000
        if (recordSeconds <= 1) error("说话时间太短")

        val path = voiceRecorder.getRecordPath(context)
        imRepository.sendAudio(userId, path, recordSeconds.toInt())
        loadMessageAndTrackAfterSend(value, value.user, "voice")
    }

    /**
     * A list longer than 10 messages always yields (false, 0). Otherwise text and voice messages
     * are counted, and the flag stays true only when none of them came from the current user.
     * Example: two texts from the other side and one own voice give (false, 3).
     */
    private fun countTextAndVoice(imPageData: IMUiState.IMPageData): Pair<Boolean, Int> {
        if (imPageData.list.size > 10) {
            return false to 0
        } else {
            var isFirstTimeSendIM = true
            var count = 0
            imPageData.list.forEach {
                if (it.msgType == 1 || it.msgType == 2) {
                    isFirstTimeSendIM = isFirstTimeSendIM && !it.fromMe
                    count++
                }
            }
            return isFirstTimeSendIM to count
        }
    }

    /**
     * Maps one message to zero or more rendered items according to msgType. Long-click support
     * follows user.hasChild() for the regular message kinds.
     */
    fun IMMessage.convertToUiItems(
        ui: IMUiState.IMPageData, playingMsgId: Long
    ): List<IMUIItem> {
        val user = ui.user
        val result = when (msgType) {
            // system messages
            3 -> {
                if (systemMsgData?.cardMsgData != null) {
                    // The chat's own child takes priority over the card data carried in the
                    // message.
                    val child = (user as? IMUser.ChildInfo)?.child ?: systemMsgData?.cardMsgData
                    if (child != null) {
                        listOf(
                            IMUIItem.CardItem(child, ui.isSelfVip)
                        )
                    } else {
                        emptyList()
                    }
                } else if (systemMsgData?.content != null) {
                    listOf(
                        IMUIItem.TipUI(
                            msgId, systemMsgData?.content ?: ""
                        )
                    )
                } else {
                    // A system message with neither card data nor content shows the fixed
                    // placeholder tip.
                    listOf(
                        IMUIItem.TipUI(
                            msgId, "【不支持的系统消息类型，请在小程序上查看】"
                        )
                    )
                }
            }
            // text
            1 -> {
                if (fromMe) {
                    listOf(
                        IMUIItem.TextSelf(this, user.hasChild())
                    )
                } else {
                    listOf(
                        IMUIItem.TextOtherUI(this, user.hasChild())
                    )
                }
            }
            // voice
            2 -> {
                // Compared against the id captured by messageStateFlow, so a playback change
                // re-evaluates this flag.
                val isPlaying = msgId == playingMsgId
                if (fromMe) {
                    listOf(
                        IMUIItem.VoiceSelf(this, isPlaying, user.hasChild())
                    )
                } else {
                    listOf(
                        IMUIItem.VoiceOther(this, isPlaying, user.hasChild())
                    )
                }
            }
            // rich text
            5 -> {
                // Rich text is always drawn as an item from the other side, whatever fromMe says.
                listOf(
                    IMUIItem.RichTextOtherUI(this)
                )
            }
            // image
            4 -> {
                if (fromMe) {
                    listOf(
                        IMUIItem.ImageSelfUI(this, user.hasChild())
                    )
                } else {
                    listOf(
                        IMUIItem.ImageOtherUI(this, user.hasChild())
                    )
                }
            }
            // system recommend Child messages
            8 -> {
                if (recMsgDTO != null) {
                    // This return exits convertToUiItems entirely, so a recommendation with no
                    // card list renders nothing. Otherwise each child becomes a card that carries
                    // its index.
                    val children = recMsgDTO?.cardMsgData ?: return emptyList()
                    children.mapIndexed { index, child ->
                        IMUIItem.IMRecommendChildUI(this, child, index, ui.isSelfVip)
                    }
                } else {
                    // A recommendation message without recMsgDTO falls back to the placeholder
                    // text.
                    if (fromMe) {
                        listOf(
                            IMUIItem.TextSelf(toUnsupportedMessage(this), false)
                        )
                    } else {
                        listOf(
                            IMUIItem.TextOtherUI(toUnsupportedMessage(this), false)
                        )
                    }
                }
            }
            // not support message
            else -> {
                // Unknown types are rewritten as placeholder text with long click disabled.
                if (fromMe) {
                    listOf(
                        IMUIItem.TextSelf(toUnsupportedMessage(this), false)
                    )
                } else {
                    listOf(
                        IMUIItem.TextOtherUI(toUnsupportedMessage(this), false)
                    )
                }
            }
        }
        return result
    }

    /**
     * An official butler is added through the repository. For an admin butler, its navigation runs
     * when present and the page is then reloaded. Other users do nothing.
     */
    suspend fun addButler(context: Context) {
        val value = uiState.value
        if (value !is IMUiState.IMPageData) {
            return
        }
        if (value.user is IMUser.OfficialButler) {
            imRepository.addOfficialButler("addOfficialButler", userId)
        } else if (value.user is IMUser.AdminButler) {
            val navigation = value.user.navigation
            if (navigation != null) {
                navigationUseCase.execute(context, navigation)
            }
            viewModelScope.launch {
                initChildAndMessageList()
            }
        }
    }

    fun openNavigation(navigation: RemoteNavigation) {
        addButlerUseCase.invoke(
            viewModelScope, navigation, AddButlerUseCase.AddButlerSource.IM
        )
    }

    /**
     * The click event is tracked before the activation check, so it is recorded even when
     * ActivationException is thrown. markContacted is launched without waiting, while the mobile
     * lookup must succeed before dialing.
     */
    suspend fun callChild(context: Context) {
        val value = uiState.value
        if (value !is IMUiState.IMPageData || value.user !is IMUser.ChildInfo || value.user.child == null) return
        val child = value.user.child
        val trackParams = mutableMapOf<String, Any?>(
            "viewFromString" to "IMDetail"
        )
        trackParams.fillTrackParams(child, callTrackParam)
        SensorsAnalytics.track("clickcontact", trackParams)
        if (userRepository.getUser().status == 2) {
            throw ActivationException()
        }
        viewModelScope.launch {
            childRepository.markContacted(child.childId)
        }
        val resp = childRepository.getChildMobile(child.childId, callTrackParam)
        PhoneUtils.call(context, resp.showCallMobile)
    }

    /**
     * Example: with userId 7 and chatTargetId 3, a passively contacted child gives "7-3" and any
     * other child gives "3-7". Every non-child user gets "7-3".
     */
    private fun chatIdSuffix(user: IMUser): String {
        return when (user) {
            is IMUser.ChildInfo -> {
                if (user.child?.passiveContacted == true) {
                    "$userId-$chatTargetId"
                } else {
                    "$chatTargetId-$userId"
                }
            }

            else -> {
                "$userId-$chatTargetId"
            }
        }
    }

    /**
     * Applies the same guards as sendText: false for non-page states or unsupported users, and
     * ActivationException for account status 2.
     */
    suspend fun checkCanSendMsg(): Boolean {
        val state = uiState.value
        if (state !is IMUiState.IMPageData || !state.user.isSupported()) {
            return false
        }
        val status = userRepository.getUser().status
        if (status == 2) {
            throw ActivationException()
        }
        return true
    }

    /**
     * The child detail refresh finishes before the strategy flow is returned.
     */
    suspend fun checkContactMobile(child: Child, param: CallTrackParam): Flow<StrategyResult> {
        childRepository.refreshChildDetail(child.childId, cardSection = param.cardSection)
        return strategyContext.checkContactMobile(child.childId, param)
    }

    /**
     * Applies only to child chats with a child. The activation check runs before the mobile
     * lookup.
     */
    suspend fun copyContact(context: Context) {
        val value = uiState.value
        if (value !is IMUiState.IMPageData || value.user !is IMUser.ChildInfo || value.user.child == null) return
        if (userRepository.getUser().status == 2) {
            throw ActivationException()
        }
        val resp = childRepository.getChildMobile(value.user.child.childId, callTrackParam)
        ClipboardUtils.copyToClipboard(context, resp.showCallMobile)
    }

    /**
     * The copy keeps msgId, so the placeholder item keeps the same id as the original message.
     */
    private fun toUnsupportedMessage(imMessage: IMMessage): IMMessage {
        return imMessage.copy(
            msgType = 1,
            textMsgData = IMMessage.TextMsgData("【不支持的系统消息类型，请在小程序上查看】", 0)
        )
    }

    /**
     * id is only a constructor parameter, not a property, so it cannot be read from an IMUser.
     */
    sealed class IMUser(id: Long?) {

        fun hasChild(): Boolean {
            return this is ChildInfo && child != null
        }

        /**
         * Office and OfficeUser are excluded, so the send, record and check paths return early for
         * them.
         */
        fun isSupported(): Boolean {
            return this is ChildInfo || this is OfficialButler || this is AdminButler
        }

        data class AdminButler(
            val userId: Long,
            val avatar: String,
            val name: String,
            val navigation: RemoteNavigation?
        ) : IMUser(userId)

        /**
         * The id passed up is the child's parentId, or null when no child is present.
         */
        data class ChildInfo(val child: Child?) : IMUser(child?.parentId)

        data class Office(val officialUser: IMUserDetailResponse.OfficialUserInfo) : IMUser(officialUser.userId)

        data class OfficialButler(
            val userId: Long,
            val avatar: String,
            val name: String,
            val info: String,
            val navigation: RemoteNavigation?
        ) : IMUser(userId)

        /**
         * A plain class, unlike the other kinds, so equality is by reference.
         */
        class OfficeUser(val officialUser: IMUserDetailResponse.OfficialUserInfo) : IMUser(null)
    }

    sealed interface IMUiState {

        data class Error(val e: Throwable) : IMUiState

        /**
         * list holds the raw messages. itemList stays empty in uiState and is filled only in the
         * copies emitted by messageStateFlow.
         */
        data class IMPageData(
            val user: IMUser,
            val list: List<IMMessage>,
            val scrollBottom: Boolean,
            val isShowGuide: Boolean,
            val sendImageGuide: Boolean,
            val isSelfVip: Boolean,
            val itemList: List<IMUIItem> = emptyList(),
            val quickList: List<ImQuickSendConfigInfo> = emptyList()
        ) : IMUiState {

            /**
             * VIP users and non-child chats can always send. For a child chat, a null child blocks
             * sending, and so does a limited child that is not contacted. Example: a limited child
             * that is contacted can send, because && binds tighter than ||.
             */
            fun canSendMessage(): Boolean {
                if (!isSelfVip && user is IMUser.ChildInfo) {
                    val child = user.child
                    if (child == null || StateCheck(child.sendImLimit ?: 0).isLimited() && !child.contacted) {
                        return false
                    }
                }
                return true
            }
        }

        data class IllegalUserError(val e: ServerException) : IMUiState

        data object Loading : IMUiState
    }

    sealed class IMUIItem(open val id: Long) {

        data class CardItem(val child: Child, val isSelfVip: Boolean) : IMUIItem(child.childId)

        data class IMRecommendChildUI(
            val message: IMMessage, val child: Child, val index: Int, val isSelfVip: Boolean
        ) : IMUIItem(message.msgId)

        data class ImageOtherUI(
            val message: IMMessage, val isSupportLongClick: Boolean
        ) : IMUIItem(message.msgId)

        data class ImageSelfUI(val message: IMMessage, val isSupportLongClick: Boolean) : IMUIItem(message.msgId)

        data class ReplyOriUI(val message: IMMessage) : IMUIItem(message.msgId)

        data class RichTextOtherUI(val message: IMMessage) : IMUIItem(message.msgId)

        /**
         * The fixed id -10000 is shared by every safe tip, and at most one appears per list.
         */
        data class SafeTipUI(val safeTipExpanded: MutableStateFlow<Boolean>) : IMUIItem(-10000L)

        data class TextOtherUI(
            val message: IMMessage, val isSupportLongClick: Boolean
        ) : IMUIItem(message.msgId)

        data class TextSelf(
            val message: IMMessage, val isSupportLongClick: Boolean
        ) : IMUIItem(message.msgId)

        /**
         * Overrides id so tips can use a timestamp plus one or a message id instead of a message's
         * msgId.
         */
        data class TipUI(override val id: Long, val content: String) : IMUIItem(id)

        data class VoiceOther(
            val message: IMMessage, val isPlaying: Boolean, val isSupportLongClick: Boolean
        ) : IMUIItem(message.msgId)

        data class VoiceSelf(
            val message: IMMessage, val isPlaying: Boolean, val isSupportLongClick: Boolean
        ) : IMUIItem(message.msgId)
    }

    companion object {
        /**
         * Both factories ignore modelClass and build the view model through the provider with the
         * screen's arguments.
         */
        fun factory(
            assistedFactory: CallTrackProvider,
            userId: Long,
            sourceType: Int,
            callTrackParam: CallTrackParam
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * The cast is unchecked, so callers must request IMViewModel. Any other class
                 * fails where the result is used.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.provide(userId, sourceType, callTrackParam) as T
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun provideFactory(
            provider: CallTrackProvider,
            userId: Long,
            sourceType: Int,
            callTrackParam: CallTrackParam
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return provider.provide(userId, sourceType, callTrackParam) as T
                }
            }
        }

    }
}
