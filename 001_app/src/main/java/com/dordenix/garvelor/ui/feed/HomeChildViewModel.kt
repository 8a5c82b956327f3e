/*
 * Backs the home feed screen: it joins repository flows into the paged feed, turns scroll
 * positions into a pinned section header, and decides which dialogs to show. The init block starts
 * separate coroutines: the login check and dialog choice that fill dialogFlow, a coupon fetch,
 * config and switch syncs, and reporting of notification permission. The UI pushes scroll data
 * into scrollStateFlow and must pass each new feed snapshot to updateStickyCards; stickyCardState,
 * showHeadAndOffSet and the scroll-card lookups read the index maps that call builds. Payment
 * calls go through one PaymentManager built from the payment and third-app repositories.
 */
package com.dordenix.garvelor.ui.feed

import android.content.res.Resources
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingData
import androidx.paging.cachedIn
import card.FeedItem
import com.blankj.utilcode.util.Utils
import com.dordenix.garvelor.data.child.response.SearchDemandStatusResponse
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.payment.response.CouponAvailAbleListResponse
import com.dordenix.garvelor.data.sys.AlertCoupon
import com.dordenix.garvelor.data.sys.RemoteNavigation
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.data.user.UserStatus
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep as OneStepItem
import dagger.hilt.android.lifecycle.HiltViewModel
import dialog.resolveHomeDialog
import app.feed.DialogUiState as HomeDialogState
import app.nav.params.RefreshEvent as MainPhotoUploadedEvent
import ext.combineFlows
import app.net.DataUtils as OneStepHelper
import java.io.File
import java.util.TreeMap
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import app.child.UserPhoto as Photo
import org.greenrobot.eventbus.EventBus
import app.billing.PayRequestInfo as PayOrder
import app.billing.OrderStatus as PayState
import app.child.Child as ChildItem
import app.child.RecommendConfig as HomeConfig
import app.child.PasterBanner as Paster
import app.child.VIPLevel as VipLevel
import app.data.repository.ChildRepository
import app.data.repository.LoginRegisterRepository
import app.data.repository.PaymentProcessModel as PaymentManager
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import sharing.defaultSharingStarted
import strategy.StrategyContext
import strategy.StrategyResult
import app.data.repository.SensorsAnalytics as EventTracker
import app.response.PhotoInfo as UploadResult
import app.butler2.AddButlerUseCase
import app.butler2.FavoriteUseCase
import user.DialogStyle
import app.profile.SelfChild as UserInfo
import app.profile.UserWithChildren as UserInfoResult
import app.util.DensityUtil.dp2px

/**
 * childRepository, sysRepository and paymentRepository are public, and showDialog passes this
 * instance itself to resolveHomeDialog.
 */
@HiltViewModel
class HomeChildViewModel @Inject internal constructor(
    val childRepository: ChildRepository,
    private val userRepository: UserRepository,
    private val thirdAppRepository: ThirdAppRepository,
    val sysRepository: SysRepository,
    private val notificationManager: NotificationManagerCompat,
    private val savedStateHandle: SavedStateHandle,
    private val loginRegisterRepository: LoginRegisterRepository,
    private val strategyContext: StrategyContext,
    val paymentRepository: PaymentRepository,
    private val favoriteUseCase: FavoriteUseCase,
    private val addButlerUseCase: AddButlerUseCase
) : ViewModel() {

    data class CardUi(
        val value: Int = 0,
    )

    /**
     * The positions are item indices. firstViewLeftSpace is compared directly against the pixel
     * values from dp2px, so it must be in pixels. The initial value (-1, -1, 0f) means nothing is
     * visible yet.
     */
    data class ScrollData(
        val firstScrollPosition: Int, //this number may below 0
        val lastScrollPosition: Int,
        val firstViewLeftSpace: Float
    )

    /**
     * Picks the header to pin over the list and its slide and fade. offsets maps each section
     * item's index to its range, where nextIndex is the next section's index.
     */
    private fun stickyCard(
        item: ScrollData,
        offsets: TreeMap<Int, StickCardHelp>
    ): StickCardUI? {
        val firstIndex = item.firstScrollPosition
        val leftSpace = item.firstViewLeftSpace
        val currentTag = offsets[firstIndex]
        return if (currentTag != null) {
            // The first visible item is itself a section header. When less than PxTwentyProvider
            // of it is left, the pinned copy is fully opaque.
            if (leftSpace < PxTwentyProvider) {
                StickCardUI(currentTag.cardUI, 0f, 1f)
            } else {
                val beginActivateOffsets = leftSpace - PxTwentyProvider
                // Fades the copy in as the real header scrolls away. With PxTwentyProvider 20 and
                // PxFiftyProvider 50, leftSpace 45 gives 25 and alpha 1 - 25/50 = 0.5. At 70 or
                // more the real header shows enough, so nothing is pinned.
                if (beginActivateOffsets < PxFiftyProvider) {
                    StickCardUI(currentTag.cardUI, 0f, 1 - (beginActivateOffsets) / PxFiftyProvider)
                } else {
                    null
                }
            }
        } else {
            // No header at or before this index (for example index -1 after the shift) means
            // nothing is pinned.
            val preTagEntry = offsets.lowerEntry(firstIndex) ?: return null
            // The next header comes right after the first visible item, so it is about to push the
            // pinned card. Example: snapshot [Title, Post, Post, Banner] gives entry 0 with
            // nextIndex 3, so firstIndex 2 takes this branch.
            if (preTagEntry.value.nextIndex == firstIndex + 1) {
                if (leftSpace < PxTwentyProvider) {
                    // Slides the pinned card up by as much as the next header has intruded. With
                    // PxTwentyProvider 20, leftSpace 5 gives offsetY -15.
                    val offsetY = -(PxTwentyProvider - leftSpace)
                    StickCardUI(
                        cardUI = preTagEntry.value.cardUI,
                        offsetY = offsetY,
                        alpha = 1f
                    )
                } else {
                    StickCardUI(preTagEntry.value.cardUI, 0f, 1f)
                }
            } else {
                StickCardUI(preTagEntry.value.cardUI, 0f, 1f)
            }
        }
    }

    /**
     * Shifts each scroll position down by one before the lookup, so a visible position of 0
     * becomes -1 and yields null. The result is recomputed whenever either the scroll data or the
     * offset map emits.
     */
    fun showHeadAndOffSet(
        scroll: Flow<ScrollData>,
        offsets: Flow<TreeMap<Int, StickCardHelp>>
    ): Flow<StickCardUI?> = combine(
        scroll.map { it.copy(firstScrollPosition = it.firstScrollPosition - 1) },
        offsets
    ) { item, map ->
        return@combine stickyCard(item, map)
    }

    /**
     * Applies the same minus-one shift as showHeadAndOffSet and leaves the other fields untouched.
     */
    fun getNextIntentCard(flow: Flow<ScrollData>): Flow<ScrollData> {
        return flow.map {
            it.copy(firstScrollPosition = it.firstScrollPosition - 1)
        }
    }

    /**
     * Replaces every other card state with the placeholder while the bottom bar is shown.
     */
    fun hideWhenBarShown(flow: Flow<CardState>): Flow<CardState> {
        // isBottomBarShown is read only when the upstream emits, so changing bottomBarShown takes
        // effect at the next card state, not at once.
        return flow.map {
            if (it is CardState.Placeholder || it is CardState.Blank) {
                it
            } else if (isBottomBarShown) CardState.Placeholder else it
        }
    }


    /**
     * Each pixel value is converted from dp once, on first use, through the application context,
     * and is cached from then on.
     */
    private val PxFiftyProvider by lazy {
        dp2px(Utils.getApp(), 50)
    }

    private val PxTwentyProvider by lazy {
        dp2px(Utils.getApp(), 20)
    }

    private val PxTwoHundredProvider by lazy {
        dp2px(Utils.getApp(), 200)
    }

    /** How much of the first visible card must be left in view for it to stay the next card. */
    fun readCardLimit(): Int = PxTwoHundredProvider

    /**
     * True only when parent.status equals 2. A null result or a null parent gives false.
     */
    fun parentIsPaid(flow: Flow<UserInfoResult?>): Flow<Boolean> {
        return flow.map { it?.parent?.status == 2 }
    }

    /**
     * Stores the flag as the string "true" or "false" under the "isPushON" profile property.
     */
    suspend fun onPushToggled(pushEnabled: Boolean) {
        EventTracker.setProfile("isPushON", pushEnabled.toString())
    }

    /**
     * A null user gives an empty list. Otherwise the helper result's first value is used, and an
     * empty list stands in when that is null.
     */
    fun orderedCards(flow: Flow<UserInfo?>): Flow<List<OneStepItem>> {
        return flow.map {
            if (it == null) {
                emptyList()
            } else {
                OneStepHelper.getHomeOneStepGuideDialogList(it).first ?: emptyList()
            }
        }
    }

    fun frontPhoto(flow: Flow<UserInfo?>): Flow<Photo?> {
        return flow.map {
            it?.frontPhoto
        }
    }

    private var isBottomBarShownValue = false
    /**
     * The getter reads bottomBarShown on every access.
     */
    val isBottomBarShown get() = bottomBarShown



    companion object {
        /**
         * Key under which isRefresh stores its fallback refresh time in the SavedStateHandle.
         */
        private const val REFRESH_KEY = "REFRESH_DURATION_KEY"
    }

    /**
     * Written by the UI. With the initial -1 positions, uiState's back-to-top flag stays false and
     * stickyCardState yields null.
     */
    val scrollStateFlow = MutableStateFlow(ScrollData(-1, -1, 0f))

    /**
     * Seeded with the permission state at construction. Being a StateFlow, it passes on only
     * changed values, so a refresh that finds the same state reports nothing new.
     */
    private val notificationFlow = MutableStateFlow(notificationManager.areNotificationsEnabled())

    private val _couponList = MutableStateFlow<CouponAvailAbleListResponse?>(null)

    /**
     * One-shot guard. Once set, checkScrollDialogStyle does nothing more for this ViewModel, even
     * when the fetched style turned out disabled.
     */
    private var scrollDialogShown = false

    var bottomBarShown = false

    /**
     * Failures in the syncs and in the dialog choice are caught, and the dialog falls back to
     * NoneUi. A logged-out user gets NoneUi without calling showDialog.
     */
    init {
        viewModelScope.launch {
            val state = runCatching {
                if (!loginRegisterRepository.getUserStatus().hasLogin()) {
                    HomeDialogState.NoneUi
                } else {
                    showDialog()
                }
            }.getOrNull() ?: HomeDialogState.NoneUi
            dialogFlow.value = state
        }

        viewModelScope.launch { updateCouponList() }

        viewModelScope.launch {
            runCatching { sysRepository.syncConfig() }
        }

        // Reports the initial value and then each change. collectLatest cancels a report still
        // running when a newer value arrives.
        viewModelScope.launch {
            notificationFlow.collectLatest { enabled ->
                sysRepository.reportNotificationEnabled(enabled)
            }
        }

        viewModelScope.launch {
            runCatching { sysRepository.syncSwitches() }
        }
    }

    /**
     * InitUi is a placeholder until init assigns the resolved state. dialogState filters it out,
     * so collectors see only the result, and late collectors still receive it.
     */
    private val dialogFlow = MutableStateFlow<HomeDialogState>(HomeDialogState.InitUi)

    val dialogState: Flow<HomeDialogState> = dialogFlow.filter { it != HomeDialogState.InitUi }

    /**
     * Int.MAX_VALUE keeps the back-to-top flag off until the UI sets a threshold. uiState reads it
     * on each emission, so a new value applies from the next scroll or paster change.
     */
    var scrollThreshold = Int.MAX_VALUE

    private val paymentManager = PaymentManager(paymentRepository, thirdAppRepository)

    private val bottomLastRefreshTime: MutableStateFlow<Long> = MutableStateFlow(0L)

    /**
     * Only the paging value is kept; the other five flows serve only to reach the lambda. The VIP
     * flow passes on only changes of vipLevel. getWxInstalled() and the notification setting are
     * read once, here, as arguments. cachedIn keeps loaded pages for the ViewModel's lifetime.
     */
    val pagingData: Flow<PagingData<FeedItem>> = combineFlows(
        userRepository.getSelfChildProfileFlow().map { it != null },
        childRepository.homeAggFlow,
        childRepository.feedPagingFlow(
            thirdAppRepository.getWxInstalled(),
            notificationManager.areNotificationsEnabled()
        ).cachedIn(viewModelScope),
        paymentRepository.observeVip().distinctUntilChangedBy { it?.vipLevel },
        childRepository.feedUpdateFlow(),
        childRepository.feedConfigFlow()
    ) { _, _, paging, _, _, _ ->
        paging
    }.flowOn(Dispatchers.IO)

    /**
     * dp to pixels through the system density. At density 3 the three heights are 192, 132 and 60.
     */
    val stickyCardHeight: Int by lazy { (64 * Resources.getSystem().displayMetrics.density).toInt() }

    val stickyTitleHeight: Int by lazy { (44 * Resources.getSystem().displayMetrics.density).toInt() }

    val stickyFadeHeight: Int by lazy { (20 * Resources.getSystem().displayMetrics.density).toInt() }

    /**
     * Both maps are replaced as a whole by updateStickyCards. An equal rebuilt map does not
     * re-emit, because StateFlow compares values with equals.
     */
    private val stickyCardMap = MutableStateFlow(TreeMap<Int, StickCardHelp>())

    private val verticalItemInfoMap = MutableStateFlow(TreeMap<Int, FeedItem.PostCard>())

    /**
     * A simpler pin than showHeadAndOffSet. It uses the unshifted position and the nearest header
     * at or before it, always with offset 0 and alpha 1.
     */
    val stickyCardState: Flow<StickCardUI?> by lazy {
        combine(scrollStateFlow.map { it.firstScrollPosition }, stickyCardMap) { position, stickyMap ->
            stickyMap.floorEntry(position)?.value?.let { StickCardUI(it.cardUI, 0f, 1f) }
        }
    }

    val scrollDialogStyle = MutableStateFlow<ScrollDialogStyle>(ScrollDialogStyle.None)

    /**
     * isShowBackTop becomes true once the last visible index reaches scrollThreshold. Until the
     * flows emit, the default paster instance stands in.
     */
    val uiState: StateFlow<UIState> = combine(
        scrollStateFlow,
        childRepository.pasterFlow().distinctUntilChanged()
    ) { scroll, paster ->
        UIState(scroll.lastScrollPosition >= scrollThreshold, paster)
    }.flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, defaultSharingStarted(), UIState(false, Paster.getDefaultInstance()))

    fun getPayKey(): String = paymentManager.payKey()

    // Refreshes once a day after a stored refresh, otherwise at most every ten minutes per saved state
    suspend fun isRefresh(): Boolean {
        // A stored time of 0 selects the fallback, which is kept in saved state. Saved at t, a
        // call at t+9 min returns false and leaves the time alone; at t+11 min it returns true and
        // stores the new time.
        val lastRefreshTime = childRepository.getLastRefreshTime()
        if (lastRefreshTime == 0L) {
            val now = System.currentTimeMillis()
            val savedTime = savedStateHandle.get<Long>(REFRESH_KEY)
            return if (savedTime == null || now > savedTime + 10 * 60 * 1000L) {
                savedStateHandle[REFRESH_KEY] = now
                true
            } else {
                false
            }
        }
        // Adds one calendar day in the system zone, so across a clock change the span can differ
        // from 24 hours.
        val timeZone = TimeZone.currentSystemDefault()
        return Clock.System.now() > Instant.fromEpochMilliseconds(lastRefreshTime).plus(1, DateTimeUnit.DAY, timeZone)
    }

    suspend fun fetchSkuList(types: List<Int>? = null, levels: List<Int>? = null): SkuListV2 {
        return paymentRepository.getSkuList(types, levels)
    }

    fun clearState() {
    }

    fun refreshNotificationState() {
        notificationFlow.value = notificationManager.areNotificationsEnabled()
        bottomLastRefreshTime.value = System.currentTimeMillis()
    }

    fun queryPayState(orderNo: String?): Flow<PayState> {
        return paymentManager.observeOrder(orderNo)
    }

    /**
     * Asks only for SKUs of this level and picks the first VIP SKU that matches. A missing list,
     * SKU or id throws IllegalStateException through error().
     */
    suspend fun payLevel(level: Int, payFrom: String?): PayOrder {
        val skuList = paymentRepository.getSkuList(levels = listOf(level))
        val sku = skuList.vipSkuList?.firstOrNull { it.level == level }
        val skuId = sku?.id ?: error("没有找到对应的商品：$level")
        return paymentManager.createOrder(
            skuId = skuId,
            bizType = sku.bizType,
            couponSn = sku.couponSn,
            extraInfo = payFrom
        )
    }

    /**
     * Refreshes VIP info. A null result and any failure both give level 0.
     */
    suspend fun paySuccess(): VipLevel {
        return runCatching {
            VipLevel(paymentRepository.refreshVipInfo()?.vipLevel ?: 0)
        }.getOrDefault(VipLevel(0))
    }

    /**
     * Takes the first alert's couponAlert for code list [1]. An empty list, nulls or a failure
     * give null.
     */
    suspend fun queryCouponAlert(): AlertCoupon? {
        return runCatching { sysRepository.queryAlertByCodeList(listOf(1))?.alertList?.firstOrNull()?.couponAlert }.getOrNull()
    }

    /**
     * Rebuilds both index maps from a paging snapshot. For [Title, Post, Post, Banner, Post] the
     * sticky map becomes {0: nextIndex 3, 3: nextIndex MAX} and the vertical map holds 1, 2 and 4.
     * Null placeholders still take up an index.
     */
    fun updateStickyCards(snapshot: ItemSnapshotList<FeedItem>) {
        val stickyMap = TreeMap<Int, StickCardHelp>()
        val verticalMap = TreeMap<Int, FeedItem.PostCard>()
        var current: StickCardHelp? = null
        snapshot.forEachIndexed { index, item ->
            if (item != null && (item is FeedItem.SectionTitle || item is FeedItem.SectionBanner ||
                        item is FeedItem.SectionFilter || item is FeedItem.SectionTab ||
                        item is FeedItem.SectionNotice)
            ) {
                // A new sticky card closes the range of the previous one
                val previous = current
                if (previous != null) {
                    stickyMap[previous.index] = previous.copy(nextIndex = index)
                }
                current = StickCardHelp(item, index, Int.MAX_VALUE)
            } else if (item is FeedItem.PostCard) {
                verticalMap[index] = item
            }
            // Writes the open range again after every item, so the last header stays in the map
            // with nextIndex Int.MAX_VALUE.
            current?.let { stickyMap[it.index] = it }
        }
        stickyCardMap.value = stickyMap
        verticalItemInfoMap.value = verticalMap
    }

    fun saveShowVisitTipCount() {
        viewModelScope.launch {
            sysRepository.saveShowVisitTipCount()
        }
    }

    suspend fun searchDemandStatus(): SearchDemandStatusResponse {
        return childRepository.searchDemandStatus()
    }

    /**
     * Runs on IO. Without a child profile it returns NoneUi. Exceptions reach the caller.
     */
    suspend fun showDialog(): HomeDialogState = withContext(Dispatchers.IO) {
        if (userRepository.getSelfChildProfileFlow().first() == null) {
            return@withContext HomeDialogState.NoneUi
        }
        // VIP info is refreshed before resolveHomeDialog reads this ViewModel.
        paymentRepository.refreshVipInfo()
        resolveHomeDialog(this@HomeChildViewModel)
    }

    suspend fun showGoodInfoDialogFromVIP(): SkuListV2 {
        paymentRepository.refreshVipInfo()
        return fetchSkuList()
    }

    suspend fun upLoadChildPhotos(avater: File, isMain: Boolean, type: Long?): UploadResult {
        // A main photo is sent as type code 1, any other photo as 2. The event is posted only
        // after the upload returns without throwing.
        val result = userRepository.uploadChildPhoto(avater, if (isMain) 1 else 2, type)
        if (isMain) EventBus.getDefault().post(MainPhotoUploadedEvent())
        return result
    }

    suspend fun updateChildMarriage(marriage: Int) {
        // The sync comes after the update so the local child info includes the new value.
        userRepository.updateChildMarriage(marriage)
        userRepository.syncChildInfo()
    }

    /**
     * A failed query is ignored, so the previous coupon list stays in place.
     */
    suspend fun updateCouponList() {
        runCatching {
            _couponList.emit(sysRepository.queryBottomBarAvailableCoupon())
        }
    }

    suspend fun fetchUserStatus(): UserStatus {
        return loginRegisterRepository.getUserStatus()
    }

    suspend fun syncUserInfo() {
        userRepository.syncUserInfo()
    }

    fun navigate(navigation: RemoteNavigation) {
        // Work started by the use case runs in viewModelScope and is cancelled along with this
        // ViewModel.
        addButlerUseCase.invoke(viewModelScope, navigation, AddButlerUseCase.AddButlerSource.HomeApp)
    }

    suspend fun getStrategyFlow(child: ChildItem, param: CallTrackParam): Flow<StrategyResult> {
        return strategyContext.checkContactMobile(child.childId, param)
    }

    fun checkScrollDialogStyle(position: Int) {
        // The flag is set before the coroutine starts, so fast repeated scroll callbacks at index
        // 6 or beyond launch it only once.
        if (!scrollDialogShown && position >= 6 && scrollDialogStyle.value == ScrollDialogStyle.None) {
            scrollDialogShown = true
            viewModelScope.launch {
                val dialogStyle = fetchDialogStyle()
                // A null enabled counts as disabled.
                if (dialogStyle.enabled != true || dialogStyle.closed == true) {
                    return@launch
                }
                // The display time is saved before the style is switched to Show.
                if (sysRepository.scrollDialogEnabledFlow().first()) {
                    sysRepository.saveScrollDialogTime(System.currentTimeMillis())
                    scrollDialogStyle.value = ScrollDialogStyle.Show
                }
            }
        }
    }

    /**
     * The Job is returned so callers can wait for the tip to be cleared.
     */
    fun clearHistoryTip(): Job {
        return viewModelScope.launch {
            sysRepository.clearHistoryTip()
        }
    }

    fun closeBottomBar() {
        viewModelScope.launch {
            val paster = uiState.value.paster
            // Does nothing when pasterType is 0. Otherwise it passes freshly read values of the
            // same two flags that pagingData read at construction.
            if (paster.pasterType != 0) {
                childRepository.closePaster(
                    paster.pasterType,
                    thirdAppRepository.getWxInstalled(),
                    notificationManager.areNotificationsEnabled()
                )
            }
        }
    }

    fun homeConfigFlow(): Flow<HomeConfig> {
        return childRepository.homeAggFlow
    }

    /**
     * Keys are non-negative snapshot indices, so this returns the PostCard with the lowest index,
     * or null when the map is empty.
     */
    fun findNearestScrollData(): FeedItem.PostCard? {
        val verticalMap = verticalItemInfoMap.value
        return verticalMap[0]
            ?: verticalMap.higherEntry(0)?.value
            ?: verticalMap.lastEntry()?.value
    }

    /**
     * The map is taken once, at call time. This suspends until a scroll position of 0 or more has
     * a PostCard at or after it, using the unshifted position.
     */
    suspend fun findScrollCard(): FeedItem.PostCard? {
        val verticalMap = verticalItemInfoMap.value
        return scrollStateFlow
            .map { it.firstScrollPosition }
            .filter { it >= 0 }
            .mapNotNull { verticalMap.ceilingEntry(it)?.value }
            .firstOrNull()
    }

    fun readPayToken(): String = paymentManager.payToken()

    suspend fun fetchDialogStyle(): DialogStyle {
        return userRepository.getDialogStyle()
    }

    /**
     * index is this section item's snapshot position. nextIndex is the next section item's
     * position, or Int.MAX_VALUE for the last one.
     */
    data class StickCardHelp(
        val cardUI: FeedItem,
        val index: Int,
        val nextIndex: Int
    )

    /**
     * offsetY is zero or a negative pixel shift upward. alpha lies in (0, 1].
     */
    data class StickCardUI(
        val cardUI: FeedItem,
        val offsetY: Float,
        val alpha: Float
    )

    data class UIState(
        val isShowBackTop: Boolean,
        val paster: Paster
    )
}
