/*
 * Drives one card's detail screen by merging the fetched card, the signed-in user's own profile,
 * app-consent, membership and free-flag flows into a single UiState, and exposes suspend actions
 * the screen calls for contacting, favoriting, sharing and purchase dialogs. Fetch failures from
 * refreshChildDetail go into errorState, which outranks every other input in the merge, and
 * refresh clears it before fetching again. A collector started in init sends one viewCardDetail
 * analytics event per distinct card id seen in Data2. Most actions read uiState.value and do
 * nothing, or return null, unless it holds Data2.
 */
package app.childdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.butler2.FavoriteUseCase
import app.child.Child
import app.data.repository.ChildRepository
import app.data.repository.LoginRegisterRepository
import app.data.repository.PaymentRepository
import app.data.repository.SensorsAnalytics
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import app.data.repository.isValidSubscription
import app.db.migration.CallPriority
import app.net.DataUtils
import app.net.defaultSharingStarted
import app.net.fillTrackParams
import app.res.LinkBuilder
import com.dordenix.garvelor.data.child.SupremeDanMu
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.data.user.UserStatus
import com.dordenix.soda.net.ServerException
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import strategy.StrategyContext
import strategy.StrategyResult

class ChildDetailViewModel @AssistedInject constructor(
    @Assisted("childId")
    private val childId: Long,
    @Assisted("callTrackParam")
    private val callTrackParam: CallTrackParam,
    val childRepository: ChildRepository,
    private val userRepository: UserRepository,
    private val thirdAppRepository: ThirdAppRepository,
    private val sysRepository: SysRepository,
    private val loginRegisterRepository: LoginRegisterRepository,
    val paymentRepository: PaymentRepository,
    private val strategyContext: StrategyContext,
    private val favoriteUseCase: FavoriteUseCase,
) : ViewModel() {
    companion object {
        /**
         * Wraps the assisted factory so the screen can hand a per-card factory to
         * ViewModelProvider; the requested modelClass is ignored and the result is cast unchecked,
         * so it must only be used to obtain this view model.
         */
        fun provideFactory(
            assistedFactory: Factory,
            childId: Long,
            callTrackParam: CallTrackParam,
        ): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    assistedFactory.create(childId, callTrackParam) as T
            }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("childId")
            childId: Long,
            @Assisted("callTrackParam")
            callTrackParam: CallTrackParam,
        ): ChildDetailViewModel
    }

    val uiState: StateFlow<UiState>

    /**
     * Last ServerException from refreshChildDetail, or null when there is none; because it is an
     * input of uiState, setting it reroutes the screen to DetailException.
     */
    private val errorState: MutableStateFlow<ServerException?> = MutableStateFlow(null)

    init {
        // Converts the signed-in user into a Child through DataUtils, giving null when nobody is
        // signed in, so the own-card branch can be detected.
        val authorizedFlow = userRepository.observeUser().map {
            it?.let {
                with(DataUtils) { it.toChild() }
            }
        }
        val childInfo = combine(childRepository.getChildFlow(childId), errorState) { child, error ->
            Pair(child, error)
        }

        // combine emits only after all five flows have emitted once, and the stateIn default of
        // Loading covers the wait.
        uiState = combine(
            childInfo,
            authorizedFlow,
            sysRepository.observeAgreeUseApp(),
            paymentRepository.observeVipInfo(),
            paymentRepository.observeFreeFlag(),
        ) { (child, error), authorized, isAgreeUseApp, vip, isFree ->
            val userId = authorized?.parentId ?: 0L
            // Exceptions thrown while building a state become UiState.Error instead of ending the
            // flow.
            try {
                // Branch order matters: an error wins, then the viewer's own card, then Loading
                // while the fetch is pending, then someone else's card.
                when {
                    error != null -> UiState.DetailException(
                        e = error
                    )
                    authorized != null && authorized.childId == childId -> {
                        // Own card: the local profile, completed with the mobile of the fetched detail
                        var updatedAuthorized = authorized
                        // When the fetched card is present it only supplies the mobile number;
                        // contacted is forced to true on the local profile.
                        val mChild = if (updatedAuthorized != null && child != null) {
                            updatedAuthorized = updatedAuthorized.copy(contacted = true, mobile = child.mobile)
                            updatedAuthorized
                        } else {
                            child ?: updatedAuthorized ?: return@combine UiState.Loading
                        }
                        UiState.Data2(
                            isSelf = true,
                            child = mChild,
                            selfId = userId,
                            isShowMatchMaker = isAgreeUseApp,
                            hasRight = true,
                            isSearchNeedToBuy = false,
                            isVirtualStrategy = false,
                            isSelfVip = vip.isValidSubscription()
                        )
                    }
                    // Another user's card with no fetched data yet stays on Loading.
                    child == null -> UiState.Loading
                    else -> {
                        val requireRight = resolveRequireRight()
                        // Example: opened from a search demand, requireRight is REQUIRE_FIND, so
                        // access needs that code in rightList; from a first-recommend entry,
                        // access is also granted if unLock2 is true for the current subscription
                        // or recPriorityContact is 2; any other entry has no required right and
                        // hasRight is true.
                        val hasRight = (requireRight == null || vip.rightList.contains(
                            requireRight.code
                        ) || ((callTrackParam.isHomeFirstRecommend || callTrackParam.isFirstRecommendList) && (child.unLock2(
                            vip.isValidSubscription()
                        ) || child.recPriorityContact == 2)))
                        // Buying is only suggested for a search-demand entry when the membership
                        // lacks the REQUIRE_FIND right.
                        val canSearch = vip.rightList.contains(CallPriority.REQUIRE_FIND.code)
                        UiState.Data2(
                            isSelf = false,
                            child = child,
                            selfId = userId,
                            isShowMatchMaker = isAgreeUseApp,
                            hasRight = hasRight,
                            requireRight = requireRight,
                            isSearchNeedToBuy = callTrackParam.isFromSearchDemand && !canSearch,
                            isVirtualStrategy = isFree,
                            isSelfVip = vip.isValidSubscription(),
                        )
                    }
                }
            } catch (e: Exception) {
                UiState.Error(exception = e)
            }
        }
            .flowOn(Dispatchers.IO)
            .stateIn(
                viewModelScope, defaultSharingStarted(), UiState.Loading
            )
        // Runs after uiState is assigned, since the fetch result reaches the screen through the
        // flows combined above.
        refreshChildDetail()
        viewModelScope.launch {
            // distinctUntilChangedBy on childId keeps later emissions for the same card, such as
            // favorite or error round trips, from repeating the view event.
            uiState.mapNotNull { (it as? UiState.Data2)?.child }.distinctUntilChangedBy { it.childId }
                .collectLatest { child ->
                    val params = mutableMapOf<String, Any>(
                        "userID" to child.parentId,
                        "cardID" to child.childId,
                        "viewFromString" to (callTrackParam.viewFrom ?: ""),
                    ).apply {
                        // Shared helper adds the card and entry details to the map before the
                        // search-demand specific key.
                        fillTrackParams(this, child, callTrackParam)
                        if (callTrackParam.isFromSearchDemand) {
                            // Reports satisfactory only when all six demand flags match; any false
                            // flag, or no demandMatch at all, reports approximate.
                            put("cardFromStr",
                                child.demandMatch?.takeIf { it.matchHeight && it.matchAge && it.matchIncome && it.matchDiploma && it.matchHouse && it.matchMarriage }
                                    ?.let { "satisfactory" } ?: "approximate")
                        }
                    }
                    SensorsAnalytics.track(name = "viewCardDetail", properties = params)
                }
        }
    }

    /**
     * Clearing the error only when it is on screen lets the state leave DetailException while the
     * new fetch runs; the fetch then sets or clears errorState again.
     */
    fun refresh() {
        val state = uiState.value
        if (state is UiState.DetailException) {
            errorState.value = null
        }
        refreshChildDetail()
    }

    private fun resolveRequireRight() = when {
        // First-recommend entries are checked before search-demand ones, so a param with both
        // flags requires PRIORITY_RECOMMEND.
        callTrackParam.isHomeFirstRecommend || callTrackParam.isFirstRecommendList -> CallPriority.PRIORITY_RECOMMEND
        callTrackParam.isFromSearchDemand -> CallPriority.REQUIRE_FIND
        else -> null
    }

    /**
     * runCatching keeps a failure from escaping the launched coroutine; only a ServerException is
     * stored, so success or any other failure leaves errorState null.
     */
    private fun refreshChildDetail() {
        viewModelScope.launch {
            runCatching {
                childRepository.refreshChildDetail(
                    childId = childId,
                    cardSection = callTrackParam.cardSection,
                    recallAppend = if (callTrackParam.isNeedAppendInfo) childRepository.getHomeRecall(
                        childId
                    ) else null,
                )
            }.let {
                errorState.value = it.exceptionOrNull() as? ServerException
            }
        }
    }

    /**
     * Returns null unless a card is loaded; otherwise pairs the card with the first result emitted
     * by the contact strategy.
     */
    suspend fun checkContactMobile(): Pair<Child, StrategyResult>? {
        val state = uiState.value
        return if (state is UiState.Data2) {
            val child = state.child
            Pair(child, strategyContext.checkContactMobile(child.childId, callTrackParam).first())
        } else null
    }

    suspend fun toggleFavorite(block: (suspend (Boolean) -> Unit) -> Unit) {
        val dataState = uiState.value
        if (dataState is UiState.Data2) {
            // The favorite call gets a copy of the tracking params with append info turned off;
            // nothing happens unless a card is loaded.
            favoriteUseCase(dataState.child, callTrackParam.copy(isNeedAppendInfo = false), block)
        }
    }

    /**
     * A null right queries with null rights rather than an empty list.
     */
    suspend fun fetchSkuList(requireRight: CallPriority?) = paymentRepository.getSkuList(
        rights = requireRight?.let { listOf(it.code) })

    /**
     * Returns a Result so callers decide how to handle a failed count refresh.
     */
    suspend fun refreshMessageCount() = runCatching { childRepository.refreshMessageCount() }

    suspend fun shareWechat() {
        // The card image lookup and request building run on the IO dispatcher; the state is read
        // once, so a card that changes meanwhile is not picked up.
        withContext(Dispatchers.IO) {
            val state = uiState.value
            if (state is UiState.Data2) {
                val child = state.child
                val cardImage = childRepository.childCardImg(child.childId)
                // The share title depends only on whether the card is the viewer's own.
                val title = if (state.isSelf) "这是我的相亲资料，点击可查看" else "我在示例相亲平台，发现这孩子条件很不错，推荐您看看"
                // The shared link carries the viewer's id, which is 0 when no user is signed in.
                val path = LinkBuilder.cardDetailPath(child.childId, state.selfId)
                val req = thirdAppRepository.createWxMini(
                    imgUrl = cardImage.orEmpty(), webPageUrl = path, title = title
                )
                thirdAppRepository.sendWxRequest(req)
                val params = mutableMapOf<String, Any>(
                    "viewFromString" to (callTrackParam.viewFrom ?: ""),
                    "isMyself" to state.isSelf,
                    "sharedUserId" to child.parentId,
                    "childID" to child.childId,
                ).apply {
                    fillTrackParams(this, child, callTrackParam)
                }
                // The share event is sent after the request has been handed to sendWxRequest.
                SensorsAnalytics.track(name = "shareCard", properties = params)
            }
        }
    }

    /**
     * Membership info is refreshed before the SKU list is fetched; failures from either call
     * propagate to the caller.
     */
    @Throws(Exception::class)
    suspend fun showGoodInfoDialogFromVIP(): SkuListV2 {
        paymentRepository.refreshVipInfo()
        return paymentRepository.getSkuList()
    }

    suspend fun supremeDialog(): Pair<List<SupremeDanMu>, SkuListV2> {
        // Both requests run in parallel inside coroutineScope, so a failure in one cancels the
        // other and is rethrown.
        return coroutineScope {
            val danmusRequest =
                async { childRepository.getSupremeDanmu() }
            val skuListRequest = async {
                paymentRepository.getSkuList(rights = listOf(3))
            }
            // awaitAll returns results in argument order, which is why index 0 is the danmu list
            // and index 1 the SKU list.
            awaitAll(danmusRequest, skuListRequest).let {
                Pair(
                    it[0] as List<SupremeDanMu>, it[1] as SkuListV2
                )
            }
        }
    }

    /**
     * Passes the repository's user status through unchanged.
     */
    suspend fun getUserStatus(): UserStatus {
        return loginRegisterRepository.getUserStatus()
    }

    /**
     * Screen states: Loading until data arrives, Data2 for a shown card with its access flags,
     * DetailException for server fetch errors that refresh can retry, and Error for failures while
     * building the state.
     */
    sealed interface UiState {
        data object Loading : UiState
        data class Data2(
            val isSelf: Boolean,
            val child: Child,
            val isShowMatchMaker: Boolean,
            val selfId: Long,
            val hasRight: Boolean,
            val isSearchNeedToBuy: Boolean,
            val requireRight: CallPriority? = null,
            val isVirtualStrategy: Boolean,
            val isSelfVip: Boolean,
        ) : UiState

        data class DetailException(val e: ServerException) : UiState

        data class Error(
            val exception: Exception,
        ) : UiState

        data class Hidden(val message: String) : UiState
    }
}
