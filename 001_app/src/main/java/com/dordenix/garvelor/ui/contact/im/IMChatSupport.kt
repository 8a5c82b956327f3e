package com.dordenix.garvelor.ui.contact.im

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.data.repository.IMRepository
import app.data.repository.PaymentRepository
import app.data.repository.UserRepository
import app.error.ErrorReporter
import app.profile.ParentEntity
import app.profile.UserWithChildren
import im.message.IMMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/** The chat partner a chat is opened with. */
data class IMChatUser(val userId: Long)

/** The chat page's state of IMViewModel's `ui` flow. */
sealed interface UI {
    data class IMPageData(
        val userId: Long,
        val childInfo: IMChildInfo,
        val selectionState: IMSelectionState = IMSelectionState()
    ) : UI
}

data class IMChildInfo(val messageRule: IMMessageRule?)

data class IMMessageRule(val tipResponse: IMMessageRuleTip)

/** The server's message-rule tip: who may be written to, and its tracking signs. */
data class IMMessageRuleTip(
    val connectUserId: Long,
    val widget: String? = null,
    val signal: String? = null,
    val botExperiment: String? = null,
    val botOperate: String? = null
) {
    fun toMessageRuleWidget(): String = widget ?: ""
    fun fromSignal(): String = signal ?: ""
    fun botExperimentSign(): String = botExperiment ?: ""
    fun botOperateSign(): String = botOperate ?: ""
}

data class IMSelectionState(val dialog: IMDialogResult? = null)

sealed interface IMDialogResult {
    data object MessageRuleAuth : IMDialogResult
}

data class IMChatRuleCallTrack(
    val source: String,
    val fromType: String,
    val fromChatType: String,
    val widget: String,
    val fromSignal: String,
    val botExperimentSign: String,
    val botOperateSign: String
)

data class IMChatRuleIntercept(
    val response: IMMessageRuleTip,
    val callTrack: IMChatRuleCallTrack,
    val toEmpty: Boolean = false
)

sealed interface IMSelectionUpdate {
    data class RemoveDialogAndTip(val userId: Long, val messageRuleDismissTip: Boolean) : IMSelectionUpdate
    data class MessageRuleTip(
        val response: IMMessageRuleTip,
        val toEmpty: Boolean,
        val callTrack: IMChatRuleCallTrack
    ) : IMSelectionUpdate
}

/** What the chat's view model asks of the screen: selection updates, the VIP dialog, loading. */
interface IUiBridge {
    val loading: Flow<Boolean>
    val selectionUpdates: Flow<IMSelectionUpdate>
    val vipDialogRequests: Flow<Pair<String, String>>
    fun setLoading(loading: Boolean)
    suspend fun updateSelectionState(update: IMSelectionUpdate)
    suspend fun showOpenVipDialog(title: String, source: String)
}

class UiBridge @Inject constructor() : IUiBridge {
    private val loadingState = MutableStateFlow(false)
    private val selections = MutableSharedFlow<IMSelectionUpdate>(extraBufferCapacity = 8)
    private val vipDialogs = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 8)
    override val loading: Flow<Boolean> = loadingState.asStateFlow()
    override val selectionUpdates: Flow<IMSelectionUpdate> = selections.asSharedFlow()
    override val vipDialogRequests: Flow<Pair<String, String>> = vipDialogs.asSharedFlow()
    override fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    override suspend fun updateSelectionState(update: IMSelectionUpdate) = selections.emit(update)
    override suspend fun showOpenVipDialog(title: String, source: String) = vipDialogs.emit(title to source)
}

/** Runs the view model's jobs in its scope; failures are reported, not thrown. */
class ConcurrentExecutor(private val viewModel: ViewModel, private val uiBridge: IUiBridge) {
    fun launch(block: suspend () -> Unit) = viewModel.viewModelScope.launch {
        try {
            block()
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    fun launchWithLoading(block: suspend () -> Unit) = viewModel.viewModelScope.launch {
        uiBridge.setLoading(true)
        try {
            block()
        } catch (e: Exception) {
            ErrorReporter.report(e)
        } finally {
            uiBridge.setLoading(false)
        }
    }

    fun launchSilent(block: suspend () -> Unit) = viewModel.viewModelScope.launch {
        runCatching { block() }
    }
}

data class CheckLevelConditionResult(
    val level1: Boolean,
    val level2: Boolean,
    val level3: Boolean,
    val showResidue: Boolean
) {
    fun getOpenConditionForChat(): Boolean = level1
    fun getOpenCondition(): Boolean = level2 && level3
}

/** The levels a parent meets for contacting: chatting is open to all, the rest to VIPs. */
class CheckLevelConditionUseCase @Inject constructor(private val paymentRepository: PaymentRepository) {
    suspend fun checkContactCondition(): CheckLevelConditionResult? {
        val vip = paymentRepository.isVip().first()
        return CheckLevelConditionResult(level1 = true, level2 = vip, level3 = vip, showResidue = !vip)
    }
}

/** Whether the chat partner blocked the caller (the chat then reports itself automatically). */
class IMAutoReportSource @Inject constructor(private val imRepository: IMRepository) {
    fun autoReport(userId: Long): Flow<Boolean?> = flow {
        emit(runCatching { imRepository.fetchSessionInfo("", userId).data?.passiveImBlocked }.getOrNull())
    }
}

/** Pages a chat's messages backwards: the key is the oldest loaded message id. */
class MessagePagingSource(
    private val fetch: suspend (Long?, Int) -> List<IMMessage>
) : PagingSource<Long, IMMessage>() {
    override fun getRefreshKey(state: PagingState<Long, IMMessage>): Long? = null

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, IMMessage> = try {
        val list = fetch(params.key, params.loadSize)
        LoadResult.Page(list, prevKey = null, nextKey = list.firstOrNull()?.msgId?.takeIf { list.size >= params.loadSize })
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}

/** Track ids of chats. */
object ccTrackInfo {
    fun chatIdOf(contactId: Long): String = contactId.toString()
}

/** The signed-in parent, as the chat reads it. */
suspend fun UserRepository.getUser(): ParentEntity = getParent()

fun UserRepository.observeUserInfo(): Flow<UserWithChildren?> = observeUser()

val UserWithChildren.user: ParentEntity get() = parent

val ParentEntity.userId: Long get() = id

val ParentEntity.createTime: Long get() = userRegisterTime

/** Decodes a picked image; null when it can't be read. */
fun app.net.CommonUtils.decodeBitmap(resolver: android.content.ContentResolver, uri: android.net.Uri): android.graphics.Bitmap? =
    runCatching { resolver.openInputStream(uri)?.use { android.graphics.BitmapFactory.decodeStream(it) } }.getOrNull()

/** A child the caller has now contacted, as stored on the device. */
suspend fun app.data.repository.ChildRepository.markContacted(childId: Long) {
    val child = getChildFlow(childId).first() ?: return
    updateChild(child.copy(contacted = true))
}

/** Any send limit (states 1 to 3) is in force. */
fun app.child.StateCheck.isLimited(): Boolean = state != 0

private val butlerGuideBalloon = MutableStateFlow(false)

/** Whether the guide balloon on the contact-butler button shows. */
val UserRepository.contactButlerGuideBalloon: kotlinx.coroutines.flow.StateFlow<Boolean>
    get() = butlerGuideBalloon

/** The admin butler's user id, once the session list named one (0 before). */
@Volatile
var knownAdminButlerId: Long = 0L

fun UserRepository.queryAdminButlerId(): Long = knownAdminButlerId

// The loads of the page, under the names the view model's first loader calls them by
internal fun IMViewModel.initChildInfo() = initChildAndMessageList()

internal suspend fun IMViewModel.initMessageList() = loadHistory()

internal suspend fun IMViewModel.getParentId(): Long = currentParentIdOf()

internal suspend fun IMViewModel.initButler(): Boolean = isAdminButlerVisibled()

// The chat screen's calls on its view model, under the names IMFragment uses
fun IMViewModel.release(): Result<Unit?> = releasePlayback()

suspend fun IMViewModel.voiceRecordFlow(context: android.content.Context): Flow<String> = recordTimer(context)

fun IMViewModel.getSafeTipFlow(): Flow<IMViewModel.IMUiState> = getMessageFlow()

fun IMViewModel.trackNavigation(navigation: com.dordenix.garvelor.data.sys.RemoteNavigation) {
    app.data.repository.SensorsAnalytics.track("imNavigation", "destination" to navigation.destination)
}

/** An official account's button opens the jump it carries. */
fun IMViewModel.contactOfficial(officialUser: app.chat.model.IMUserDetailResponse.OfficialUserInfo) {
    officialUser.sessionType2Button?.appJump?.let { openNavigation(it) }
}

/** The partner's side opened the chat (a contact they unlocked), as the chat page reads it. */
val IMViewModel.IMUiState.IMPageData.passive: Boolean
    get() = (user as? IMViewModel.IMUser.ChildInfo)?.child?.passiveContacted == true

/** The admin butler's WeChat id: the chat's user detail carries none, so the copy button hides. */
val IMViewModel.IMUser.AdminButler.wechat: String? get() = null

/** Copies the admin butler's WeChat id, when the chat has one. */
suspend fun IMViewModel.copyButlerWechat(context: android.content.Context) {
    val butler = (getMessageFlow().first() as? IMViewModel.IMUiState.IMPageData)?.user as? IMViewModel.IMUser.AdminButler
    val wechat = butler?.wechat ?: error("管家没有微信号")
    app.net.CommonUtils.copyToClipboard(context, wechat)
}

/** Suspends until the condition holds, checking it again each frame (16 ms). */
suspend fun IMViewModel.waitUntil(condition: () -> Boolean) {
    while (!condition()) kotlinx.coroutines.delay(16)
}
