/*
 * Drives a child-profile detail screen from two SavedStateHandle keys: a child id and a tracking
 * parameter. The child id feeds a detail load that is combined with the signed-in user's own
 * child, a matchmaker flag and the payment profile to build one UiState. Each time a Data state
 * first appears for a given child id, a viewCardDetail event is logged. The other methods read
 * uiState.value and act on the child being shown. nextVisitor and updateTrackParam write a new id
 * into the handle, which restarts the detail load through flatMapLatest.
 */
package com.dordenix.garvelor.ui.feed.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordenix.garvelor.data.child.SupremeDanMu
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.data.user.UserStatus
import com.dordenix.soda.net.ServerException
import contact.ContactPhoneViewModel
import entity.ChildProfile
import entity.EducationUtils
import event.TrackChildEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import message.MessageCount
import priority.PriorityType
import profile.ProfileInfo
import repository.AnalyticsTracker
import app.data.repository.ChildRepository
import repository.LoginRegisterRepository
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import share.ShareUtils
import app.butler2.AddButlerUseCase
import app.butler2.FavoriteUseCase
import util.TrackHelper
import util.defaultSharingStarted

class ChildDetailViewModel(
    private val childRepository: ChildRepository,
    private val userRepository: UserRepository,
    private val thirdAppRepository: ThirdAppRepository,
    private val sysRepository: SysRepository,
    private val loginRegisterRepository: LoginRegisterRepository,
    private val paymentRepository: PaymentRepository,
    private val strategyContext: ContactPhoneViewModel,

    private val favoriteUseCase: FavoriteUseCase,
    private val addButlerUseCase: AddButlerUseCase,

    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Loading is the initial value until the first combined emission. DetailException carries a
     * ServerException from the detail load. Error wraps any other exception thrown while building
     * Data, for example from checkNotNull.
     */
    sealed interface UiState {
        data object Loading : UiState

        data class Data(
            val isSelf: Boolean,
            val child: ChildProfile,
            val isShowMatchMaker: Boolean,
            val selfId: Long,
            val hasRight: Boolean,
            val isShowVisitNext: Boolean,
            val isSearchNeedToBuy: Boolean
        ) : UiState

        data class DetailException(val e: ServerException) : UiState

        data class Error(val e: Exception) : UiState
    }

    /**
     * Child ids already logged as viewed, kept for the ViewModel's lifetime, so paging back to a
     * child through nextVisitor does not log it again.
     */
    private val visitedChildIds = mutableSetOf<Long>()

    /**
     * Any emission from the four sources recomputes the state. A new child id cancels the previous
     * detail collection, and the id defaults to 0L when none was stored. Only a ServerException is
     * turned into a value; other failures from the detail flow propagate.
     */
    val uiState: StateFlow<UiState> = combine(
        savedStateHandle.getStateFlow(PARAM_CHILD_ID, 0L).flatMapLatest { childId ->
            // Pairs the child detail with the server error that stopped loading it, if any
            childRepository.childDetail(childId)
                .map<ChildProfile?, Pair<ChildProfile?, ServerException?>> { it to null }
                .catch { if (it is ServerException) emit(null to it) else throw it }
        },
        userRepository.userFlow().map { it.child },
        sysRepository.matchMakerFlow(),
        paymentRepository.profileFlow(),
    ) { (child, e), selfChild, isShowMatchMaker, profile ->
        val isSelf = selfChild?.childId == child?.childId
        // The try turns a failed checkNotNull, or any exception from the helpers below, into
        // UiState.Error so the combined flow keeps running.
        return@combine try {
            // selfId is 0L when the user has no own child or its parentId is null.
            val selfId = selfChild?.parentId ?: 0L
            when {
                // A server error wins over every other case. Note that isSelf is also true when
                // both childIds are null, which then ends in the checkNotNull failure and an Error
                // state.
                e != null -> UiState.DetailException(e)
                // The user's own profile always gets hasRight true and never shows visit-next or
                // the purchase prompt.
                isSelf -> {
                    UiState.Data(
                        isSelf = true,
                        checkNotNull(selfChild) { "self child detail is null" },
                        isShowMatchMaker,
                        selfId,
                        hasRight = true,
                        isShowVisitNext = false,
                        isSearchNeedToBuy = false
                    )
                }
                else -> {
                    val detail = checkNotNull(child) { "child detail is null" }
                    val trackParam = trackParamValue
                    // Example: opened from the home first recommendation with recPriorityContact
                    // == 2 gives true, whatever the user's rights.
                    val isDefaultRec =
                        (trackParam?.isHomeFirstRecommend() == true || trackParam?.isFirstRecommendList() == true) &&
                                detail.recPriorityContact == 2

                    val priorityType = priorityType
                    // With no priority type the right is granted. Otherwise the profile must hold
                    // that type's code; from a search demand, for instance, that is the
                    // REQUIRE_FIND code.
                    val hasViewContactRight = priorityType == null ||
                            profile.rightTypes.contains(priorityType.code)

                    val isShowVisitFlow = isDefaultRec || hasViewContactRight

                    // The Data constructor below is positional: isShowVisitFlow fills hasRight,
                    // isFromVisitOrSearch fills isShowVisitNext, and showNext fills
                    // isSearchNeedToBuy.
                    val isFromVisitOrSearch = isFromVisitOrSearch(profile)
                    val currentDegree =
                        EducationUtils.degreeLevel(profile.education)

                    // True only when opened from a search demand and the profile's degree level is
                    // not 3.
                    val showNext = trackParam?.isFromSearchDemand() == true && currentDegree != 3

                    UiState.Data(
                        isSelf = false,
                        detail,
                        isShowMatchMaker,
                        selfId,
                        isShowVisitFlow,
                        isFromVisitOrSearch,
                        showNext
                    )
                }
            }
        } catch (e: Exception) {
            UiState.Error(e)
        }
    }.onEach {
        // Side effect on each emitted state. Only Data states are logged, and only once per child
        // id.
        if (it is UiState.Data) {
            val child = it.child
            if (!visitedChildIds.contains(child.childId)) {
                visitedChildIds.add(child.childId)
                val extra = mutableMapOf<String, Any>().apply {
                    put("userID", child.parentId)
                    put("cardID", child.childId)
                    put("viewFromString", trackParamValue?.viewFrom ?: "")
                    // A tracking parameter must be present by the time Data is emitted; the
                    // non-null assertions here throw otherwise.
                    TrackHelper.fillChildInfo(this, child, trackParamValue!!)
                    if (trackParamValue!!.isFromSearchDemand()) {
                        // "satisfactory" only when all six demandMatch flags are true. A null
                        // demandMatch or any false or null flag gives "approximate".
                        put(
                            "cardFromStr",
                            if (child.demandMatch?.matchAge == true &&
                                child.demandMatch?.matchDiploma == true &&
                                child.demandMatch?.matchHeight == true &&
                                child.demandMatch?.matchHouse == true &&
                                child.demandMatch?.matchIncome == true &&
                                child.demandMatch?.matchMarriage == true
                            ) {
                                "satisfactory"
                            } else {
                                "approximate"
                            }
                        )
                    }
                }
                AnalyticsTracker.track("viewCardDetail", extra)
            }
        }
    }.stateIn(viewModelScope, defaultSharingStarted(), UiState.Loading)

    /**
     * Opens the mini program at the home path, with no child-specific data.
     */
    fun sendDefaultShare() {
        thirdAppRepository.openMiniProgram(ShareUtils.homePath())
    }

    suspend fun getUserStatus(): UserStatus {
        return loginRegisterRepository.userStatus()
    }

    /**
     * Returns the shown child paired with the first contact strategy emitted for it, or null when
     * no Data is loaded or no tracking parameter is set.
     */
    suspend fun checkContactMobile() = with(uiState.value) {
        val trackParam = trackParamValue
        if (this is UiState.Data && trackParam != null) {
            val child = child
            // first() suspends until the strategy flow emits once.
            val impl = strategyContext.contactStrategy(child.childId, trackParam).first()
            child to impl
        } else {
            null
        }
    }

    /**
     * Returns the child's feedback tags with its id, or null before Data is available.
     */
    suspend fun feedbackTag() = with(uiState.value) {
        if (this is UiState.Data) {
            val childId = child.childId
            childRepository.feedbackTags(childId) to childId
        } else {
            null
        }
    }

    /**
     * A null bound value counts as not bound.
     */
    suspend fun hasBindWechat() =
        userRepository.wechatInfo()
            .bound == true

    /**
     * Eligibility is only requested from the server when WeChat is installed; otherwise the result
     * is false with no call made.
     */
    suspend fun checkUserEligible() =
        if (thirdAppRepository.isWechatInstalled()) {
            sysRepository.isEligible()
        } else {
            false
        }


    /**
     * && binds tighter than ||, so this is (from visit AND holds the WHO_SAW_ME right) OR (not
     * from search demand AND from home). Example: from home with no search demand gives true
     * regardless of rights.
     */
    private fun isFromVisitOrSearch(profile: ProfileInfo) = trackParamValue?.isFromVisit() == true &&
            profile.rightTypes.contains(PriorityType.WHO_SAW_ME.code) ||
            trackParamValue?.isFromSearchDemand() != true &&
            trackParamValue?.isFromHome() == true

    /**
     *  挂载军师
     */
    fun addButler() {
        // Runs the use case in viewModelScope, so it is cancelled when the ViewModel is cleared.
        addButlerUseCase.execute(viewModelScope, AddButlerUseCase.Action.Default)
    }

    /**
     * Passes a one-element list with the priority type's code, or null when there is no priority
     * type.
     */
    suspend fun getSkuList() = paymentRepository.skuList(priorityType?.let { listOf(it.code) })

    /**
     * Moves to the next profile by writing a new child id into the handle, which makes uiState
     * reload through flatMapLatest. Does nothing before Data is available.
     */
    suspend fun nextVisitor() {
        val uiState = uiState.value
        if (uiState !is UiState.Data) {
            return
        }
        val trackParam = trackParamValue
        if (trackParam?.isFromVisit() == true) {
            // The id returned for the current child's parent id is stored directly as the next
            // child id.
            val nextVisitParentId = childRepository.nextVisitChildId(uiState.child.parentId)
            savedStateHandle[PARAM_CHILD_ID] = nextVisitParentId
            return
        }
        // The home sections are searched in a fixed order: recommend, priority, similar, latest.
        // The first section that contains the current child decides the next one.
        if (trackParamValue?.isFromHome() == true) {
            val currChildId = uiState.child.childId
            val homeList = childRepository.homeRecommendList()

            val recommendList = homeList
                .filter {
                    // Only entries with a normal or a default recommendation take part in the
                    // recommend sequence.
                    it.recommendInfo != null || it.defRecommendInfo != null
                }
            val current = recommendList.firstOrNull {
                val recommendInfo = it.recommendInfo
                val defRecommendInfo = it.defRecommendInfo
                recommendInfo?.child?.childId == currChildId || defRecommendInfo?.child?.childId == currChildId
            }
            if (current != null) {
                try {
                    // When the current child is the last entry, index + 1 is out of range. The
                    // catch rethrows it as IllegalStateException with the "last one" message, and
                    // the current child stays shown.
                    val item = recommendList[recommendList.indexOf(current) + 1]
                    val recommendInfo = item.recommendInfo
                    val defRecommendInfo = item.defRecommendInfo
                    if (recommendInfo != null) {
                        savedStateHandle[PARAM_CHILD_ID] = recommendInfo.child.childId
                    } else if (defRecommendInfo != null) {
                        savedStateHandle[PARAM_CHILD_ID] = defRecommendInfo.child.childId
                    }
                    // Tracking failures are swallowed here so they do not reach the outer catch
                    // after the id has already been switched.
                    runCatching {
                        val child = childRepository.childDetail(savedStateHandle.get<Long>(PARAM_CHILD_ID) ?: 0L).first()
                        if (child != null) {
                            val trackTag = if (trackParamValue?.isFromHome() == true) {
                                childRepository.trackTag(child.childId)
                            } else {
                                null
                            }
                            // The sixth TrackChildEvent argument differs per section: 1 here, 10
                            // for priority, 2 for similar and 7 for latest.
                            childRepository.trackChildEvents(
                                listOf(
                                    TrackChildEvent(
                                        !child.info.isNullOrEmpty(),
                                        child.childId,
                                        child.parentId,
                                        item.section.key,
                                        child.recReason,
                                        1,
                                        null,
                                        trackTag
                                    )
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    throw IllegalStateException("当前是最后一个")
                }
                // Returns so later sections are not searched once the child was found in this one.
                return
            }

            // Priority entries count if either the nested priority info or the default priority
            // info is present.
            val priorityList = homeList
                .filter {
                    it.priorityInfo?.info != null || it.defPriorityInfo != null
                }
            val priorityCurrent = priorityList.firstOrNull {
                it.priorityInfo?.info?.child?.childId == currChildId ||
                        it.defPriorityInfo?.child?.childId == currChildId
            }
            if (priorityCurrent != null) {
                try {
                    val item = priorityList[priorityList.indexOf(priorityCurrent) + 1]
                    val priorityInfo = item.priorityInfo
                    val defPriorityInfo = item.defPriorityInfo
                    if (priorityInfo != null) {
                        savedStateHandle[PARAM_CHILD_ID] = priorityInfo.info.child.childId
                    } else if (defPriorityInfo != null) {
                        savedStateHandle[PARAM_CHILD_ID] = defPriorityInfo.child.childId
                    }
                    runCatching {
                        val child = childRepository.childDetail(savedStateHandle.get<Long>(PARAM_CHILD_ID) ?: 0L).first()
                        if (child != null) {
                            val trackTag = if (trackParamValue?.isFromHome() == true) {
                                childRepository.trackTag(child.childId)
                            } else {
                                null
                            }
                            childRepository.trackChildEvents(
                                listOf(
                                    TrackChildEvent(
                                        !child.info.isNullOrEmpty(),
                                        child.childId,
                                        child.parentId,
                                        item.section.key,
                                        child.recReason,
                                        10,
                                        null,
                                        trackTag
                                    )
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    throw IllegalStateException("当前是最后一个")
                }
                return
            }

            // Similar entries have a single source, so only similarInfo decides the next id.
            val similarList = homeList
                .filter {
                    it.similarInfo != null
                }
            val similarCurrent = similarList.firstOrNull {
                it.similarInfo?.child?.childId == currChildId
            }
            if (similarCurrent != null) {
                try {
                    val item = similarList[similarList.indexOf(similarCurrent) + 1]
                    val similarInfo = item.similarInfo
                    if (similarInfo != null) {
                        savedStateHandle[PARAM_CHILD_ID] = similarInfo.child.childId
                    }
                    runCatching {
                        val child = childRepository.childDetail(savedStateHandle.get<Long>(PARAM_CHILD_ID) ?: 0L).first()
                        if (child != null) {
                            val trackTag = if (trackParamValue?.isFromHome() == true) {
                                childRepository.trackTag(child.childId)
                            } else {
                                null
                            }
                            childRepository.trackChildEvents(
                                listOf(
                                    TrackChildEvent(
                                        !child.info.isNullOrEmpty(),
                                        child.childId,
                                        child.parentId,
                                        item.section.key,
                                        child.recReason,
                                        2,
                                        null,
                                        trackTag
                                    )
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    throw IllegalStateException("当前是最后一个")
                }
                return
            }

            // Last section searched. If the child is in none of the four sections, nothing changes
            // and the method returns normally.
            val latestList = homeList
                .filter {
                    it.latestInfo != null
                }
            val latestCurrent = latestList.firstOrNull {
                it.latestInfo?.child?.childId == currChildId
            }
            if (latestCurrent != null) {
                try {
                    val item = latestList[latestList.indexOf(latestCurrent) + 1]
                    val latestInfo = item.latestInfo
                    if (latestInfo != null) {
                        savedStateHandle[PARAM_CHILD_ID] = latestInfo.child.childId
                    }
                    runCatching {
                        val child = childRepository.childDetail(savedStateHandle.get<Long>(PARAM_CHILD_ID) ?: 0L).first()
                        if (child != null) {
                            val trackTag = if (trackParamValue?.isFromHome() == true) {
                                childRepository.trackTag(child.childId)
                            } else {
                                null
                            }
                            childRepository.trackChildEvents(
                                listOf(
                                    TrackChildEvent(
                                        !child.info.isNullOrEmpty(),
                                        child.childId,
                                        child.parentId,
                                        item.section.key,
                                        child.recReason,
                                        7,
                                        null,
                                        trackTag
                                    )
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Same last-entry handling as the sections above.
                    throw IllegalStateException("当前是最后一个")
                }
            }
        }
    }

    /**
     * Favorites the shown child with a copy of the tracking parameter that has
     * isHomeFirstRecommend set to false. It returns silently when there is no Data or no tracking
     * parameter.
     */
    suspend fun sendCustomMessage(block: (suspend (Boolean) -> Unit) -> Unit) {
        val uiState = uiState.value
        if (uiState is UiState.Data) {
            val trackParam = trackParamValue ?: return
            favoriteUseCase.favorite(uiState.child, trackParam.copy(isHomeFirstRecommend = false), block)
        }
    }

    suspend fun sendAutoCard() {
        val uiState = uiState.value
        if (uiState is UiState.Data) {
            val child = uiState.child
            // No message is passed; the card section comes from the tracking parameter and may be
            // null.
            childRepository.autoSendCard(child.childId, null, trackParamValue?.cardSection)
        }
    }

    /**
     * Any failure from the count request is returned as a failed Result instead of thrown.
     */
    suspend fun refreshMessageCount(): Result<MessageCount> {
        return runCatching {
            childRepository.messageCount()
        }
    }

    /**
     * The position is chatNowClickViewFrom + "Detail", so "home" becomes "homeDetail" and a
     * missing value becomes "Detail". A contact in either direction opens the chat with the parent
     * id; otherwise sayHello is called.
     */
    fun onChatNowClick(im: (Long) -> Unit, sayHello: () -> Unit) {
        val uiState = uiState.value
        if (uiState is UiState.Data) {
            val child = uiState.child
            val currentPosition = trackParamValue?.chatNowClickViewFrom ?: ""
            AnalyticsTracker.trackPairs(
                "chatNowClick",
                "position" to currentPosition + "Detail",
                "chatPosition" to "card", "operatePage" to "cardDetail"
            )
            if (child.contacted || child.passiveContacted) {
                im(child.parentId)
            } else {
                sayHello()
            }
        }
    }

    fun updateTrackParam(childId: Long, callTrackParam: CallTrackParam) {
        // The child id is only overwritten when the handle already holds a value for that key; the
        // tracking parameter is always replaced.
        if (savedStateHandle.get<Long>(PARAM_CHILD_ID) != null) {
            savedStateHandle[PARAM_CHILD_ID] = childId
        }
        savedStateHandle[PARAM_TRACK] = callTrackParam
    }


    /**
     * Runs on the IO dispatcher and returns Unit in every case, including the early return before
     * Data exists.
     */
    suspend fun shareWechat() = withContext(Dispatchers.IO) {
        val uiState = uiState.value
        if (uiState !is UiState.Data) {
            return@withContext
        }
        val child = uiState.child
        val childId = child.childId
        val userInfo = childRepository.shareInfo(childId)
        val description = if (uiState.isSelf) {
            "这是我的相亲资料，点击可查看"
        } else {
            "我在成家相亲平台，发现这孩子条件很不错，推荐您看看"
        }
        // The share path uses selfId, which is 0L when the user has no own child.
        val sharePath = ShareUtils.childDetailPath(
            uiState.child.childId,
            uiState.selfId
        )
        val req = thirdAppRepository.buildShareReq(userInfo, sharePath, description)
        thirdAppRepository.sendReq(req)

        val trackParam = trackParamValue
        val extra = mutableMapOf<String, Any>(
            "viewFromString" to (trackParam?.viewFrom ?: ""),
            "isMyself" to uiState.isSelf,
            "sharedUserId" to uiState.child.parentId,
            "childID" to uiState.child.childId
        )
        // Unlike the view logging, this passes the tracking parameter as it is, without a non-null
        // assertion.
        TrackHelper.fillChildInfo(extra, uiState.child, trackParamValue)
        AnalyticsTracker.track("shareCard", extra)
    }

    /**
     * The SKU refresh must finish before the list is read, so the returned list reflects it.
     */
    suspend fun showGoodInfoDialogFromVIP(): SkuListV2 {
        paymentRepository.refreshSku()
        return paymentRepository.skuList()
    }

    suspend fun supremeDialog(): Pair<List<SupremeDanMu>, SkuListV2> {
        // Both requests run concurrently. If either fails, coroutineScope cancels the other and
        // rethrows.
        val deferreds = coroutineScope {
            awaitAll(
                async {
                    childRepository.supremeDanMuList()
                },
                async {
                    paymentRepository.skuList()
                }
            )
        }
        // awaitAll returns results in argument order but typed as their common supertype, so index
        // 0 and 1 are cast back.
        @Suppress("UNCHECKED_CAST")
        return deferreds[0] as List<SupremeDanMu> to deferreds[1] as SkuListV2
    }

    /**
     * First-recommend sources take precedence over search demand. Any other source has no priority
     * type, which uiState treats as having the right.
     */
    private val priorityType: PriorityType?
        get() {
            val param = trackParamValue
            return if (param?.isHomeFirstRecommend() == true || param?.isFirstRecommendList() == true) {
                PriorityType.PRIORITY_RECOMMEND
            } else if (param?.isFromSearchDemand() == true) {
                PriorityType.REQUIRE_FIND
            } else {
                null
            }
        }

    /**
     * Read fresh on each access. uiState does not observe this key, so a new value only takes
     * effect when one of the combined flows emits again.
     */
    private val trackParamValue: CallTrackParam?
        get() = savedStateHandle[PARAM_TRACK]

    companion object {
        /**
         * Keys shared by the state flow, nextVisitor and updateTrackParam.
         */
        private const val PARAM_CHILD_ID = "PARAM_CHILD_ID"
        private const val PARAM_TRACK = "PARAM_TRACK"
    }
}
