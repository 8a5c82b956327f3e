/*
 * Backs the spring festival home page. It turns paged repository records into HomeItem rows, runs
 * a chain of pop-ups (location, coupon, then a festival dialog), and keeps the coupon UI state. It
 * also passes the page's user actions, such as contact checks, face authentication, likes, unlocks
 * and card exposure, on to the repositories. Two flags are shared across these paths: couponState,
 * which queryCouponList and handleCouponState set, and locationDialogState, which
 * closeLocationDialog flips so that dialogUI runs its chain again. childUpdates and refreshEvents
 * tell the screen to redraw or reload after an action.
 */
package com.dordenix.garvelor.ui.springfestival

import model.CouponUiState
import model.DialogEvent
import model.HomeItem
import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import com.dordenix.garvelor.data.child.FaceAuthStatus
import app.data.repository.ChildRepository
import app.data.repository.LoginRegisterRepository
import app.data.repository.PaymentRepository
import app.data.repository.PaymentRepository.CouponInfo
import app.data.repository.PaymentRepository.PayMode as CouponType
import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo
import com.dordenix.garvelor.data.user.UserStatus
import helper.FaceAuthHelper
import config.PostConfig
import converter.FaceStatusConverter
import app.child.Child as UserInfo
import vip.VipLevelUtil
import convert.StringSanitizer
import app.data.repository.SensorsAnalytics
import app.request.ExposeRequest
import com.dordenix.garvelor.data.payment.CouponAlert
import com.dordenix.garvelor.data.springfestival.response.SpringFestivalDialogResponse
import com.dordenix.garvelor.data.track.CallTrackParam
import events.LoginStatusEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.register.RegisterInfo as LoginInfo
import repository.OrderRepository
import repository.SpringFestivalRepository
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import strategy.StrategyContext
import strategy.StrategyResult
import app.profile.ParentEntity as UserInfoData

class SpringFestivalHomeViewModel(
    private val springFestivalRepository: SpringFestivalRepository,
    private val childRepository: ChildRepository,
    private val userRepository: UserRepository,
    private val sysRepository: SysRepository,
    private val loginRegisterRepository: LoginRegisterRepository,
    private val strategyContext: StrategyContext,
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository
) : ViewModel() {

    /**
     * Holds the last child passed to checkContactMobile. Nothing in this class clears it.
     */
    var dialogListener: UserInfo? = null

    /**
     * Starts as Loading and only ever moves to an Alert state. Nothing here sets it back to
     * Loading.
     */
    private val couponState = MutableStateFlow<CouponUiState>(CouponUiState.CouponUiStateLoading)
    val couponStateFlow: Flow<CouponUiState> = couponState
    /**
     * Stays false until closeLocationDialog sets it to true. Because it feeds the combine in
     * dialogUI, that change runs the dialog chain again.
     */
    private val locationDialogState = MutableStateFlow(false)

    private val paymentAlertManager = OrderRepository(paymentRepository, thirdAppRepository)

    /**
     * Field initializers run in declaration order, so paymentAlertManager already exists when this
     * block starts it.
     */
    init {
        paymentAlertManager.start()
    }

    /**
     * The mapping and filtering come after cachedIn, so each collector of posts maps the cached
     * records again.
     */
    val posts: Flow<PagingData<HomeItem>> =
        springFestivalRepository.postsPagingData().cachedIn(viewModelScope).map { data ->
            data.map homeItem@{ source ->
                val postData = source.postData()
                // The checks run in order and the first match wins. For example, a record with
                // both an image and a user becomes HomeItemImage. Post type 1 gives a photo row,
                // and every other type, such as 2, gives a video row.
                if (postData != null) {
                    val item = when (postData.type()) {
                        1 -> HomeItem.HomeItemPhoto(postData)
                        else -> HomeItem.HomeItemVideo(postData)
                    }
                    return@homeItem item
                }
                val image = source.postImage()
                if (image != null) {
                    return@homeItem HomeItem.HomeItemImage(image)
                }
                val user = source.userInfo()
                if (user != null) {
                    return@homeItem HomeItem.HomeItemCoupon(
                        user, PostConfig(
                            vipLevel = VipLevelUtil.convert(user.vipLevel),
                            showActions = true
                        )
                    )
                }
                // festival() is always called, but its name may be null. A name plus a first video
                // gives a festival row. A first video without a name gives a video pair. In both
                // cases the second video may be null.
                val name = source.festival().festivalName()
                val video1 = source.firstVideo()
                val video2 = source.secondVideo()
                if (name != null && video1 != null) {
                    return@homeItem HomeItem.HomeItemFestival(name, video1, video2)
                }
                if (video1 != null) {
                    return@homeItem HomeItem.HomeItemVideoPair(video1, video2)
                }
                // A record with nothing but non-empty text becomes HomeItemNone, which the filter
                // keeps. Anything else left over becomes HomeItemEmpty and is dropped below.
                if (source.text()?.isNotEmpty() == true) {
                    return@homeItem HomeItem.HomeItemNone
                }
                HomeItem.HomeItemEmpty
            }.filter {
                it !is HomeItem.HomeItemEmpty
            }
        }

    /**
     * Index -1 is skipped and repeated indexes are ignored. Index 1 counts as the video being
     * done. The combine runs again whenever either input changes, and each collector runs the
     * whole chain with its own repository calls.
     */
    val dialogUI: Flow<DialogEvent> =
        springFestivalRepository.festivalIndex()
            .filter { it != -1 }
            .distinctUntilChangedBy { it }
            .map { it == 1 }
            .combine(locationDialogState.distinctUntilChangedBy { it }) { videoDone, locationDone ->
                if (videoDone && locationDone.not()) {
                    return@combine DialogEvent.DialogEventNone
                }

                // Only the first location emission is read. If it is null, the chain ends with
                // Done and no coupon or festival dialog is shown.
                userRepository.observeLocation().first() ?: return@combine DialogEvent.DialogEventDone
                // A failed request counts as having no coupon, so the chain falls through to the
                // festival path.
                val coupon = runCatching {
                    paymentRepository.latestCouponAlert()
                }.getOrNull()

                return@combine if (coupon != null) {
                    DialogEvent.DialogEventCoupon(coupon)
                } else {
                    // This may also set couponState, even though the event returned here is a
                    // festival dialog or Done.
                    queryCouponList()
                    // The festival dialog is shown at most once per day
                    val lastTime = springFestivalRepository.lastDialogTime().first()
                    // lastTime is read as epoch milliseconds and compared with today's date in the
                    // device's time zone.
                    val isToday = DateUtils.isToday(lastTime)
                    if (isToday) {
                        DialogEvent.DialogEventDone
                    } else {
                        // A failed or empty festivalDialog call gives Done. The dialog is marked
                        // as shown only when one was actually fetched, so a failed fetch can still
                        // be tried again on the same day.
                        runCatching {
                            springFestivalRepository.festivalDialog()
                        }.getOrNull()?.let {
                            springFestivalRepository.markDialogShown()
                            DialogEvent.DialogEventFestival(it)
                        } ?: DialogEvent.DialogEventDone
                    }
                }
            }

    suspend fun festivalVideos(): List<SpringFestivalVideo> = springFestivalRepository.festivalVideos()

    /**
     * The VIP info is loaded before the pay mode and coupon info are read.
     */
    suspend fun showGoodInfoDialogFromVIP(): Pair<CouponType, CouponInfo> {
        FaceAuthHelper.preloadVipInfo(paymentRepository)
        return monthCardGoodInfo()
    }

    /**
     * Reads only the first emission. It returns null when that emission, or its city, is null.
     */
    suspend fun userSpringCityName(): String? {
        val faceInfo = userRepository.faceAuthInfoFlow().firstOrNull()
        return faceInfo?.secondCityName
    }

    /**
     * The child is stored in dialogListener before the check starts. The mobile string is passed
     * through the sanitizer twice.
     */
    suspend fun checkContactMobile(
        childUserInfo: UserInfo,
        getResume: Boolean = false,
        getMobile: String
    ): Flow<StrategyResult> {
        dialogListener = childUserInfo
        return strategyContext.checkContactMobile(
            childUserInfo.childId,
            getResume,
            StringSanitizer.sanitize(StringSanitizer.sanitize(getMobile))
        )
    }

    /**
     * NO_LOGIN and INCOMPLETE_INFO call onNoLogin with the status. LOGIN and HIDE await onLogin.
     * Any other status calls neither. The status is returned in every case.
     */
    suspend fun checkUserStatus(onNoLogin: (UserStatus) -> Unit, onLogin: suspend () -> Unit): UserStatus {
        val status = loginRegisterRepository.getUserStatus()
        when (status) {
            UserStatus.NO_LOGIN -> onNoLogin.invoke(status)
            UserStatus.INCOMPLETE_INFO -> onNoLogin.invoke(status)
            UserStatus.LOGIN -> onLogin.invoke()
            UserStatus.HIDE -> onLogin.invoke()
            else -> {}
        }
        return status
    }

    /**
     * Runs in viewModelScope, so it is cancelled if the ViewModel is cleared before it finishes.
     */
    fun closeBannerVideo() {
        viewModelScope.launch {
            springFestivalRepository.closeBanner()
        }
    }

    fun closeLocationDialog() {
        // The flag is set before the coupon query is launched, so dialogUI can re-check without
        // waiting for the query.
        locationDialogState.value = true
        viewModelScope.launch {
            queryCouponList()
        }
    }

    suspend fun userInfo(): UserInfoData {
        return userRepository.getParent()
    }

    suspend fun loginInfo(): LoginInfo {
        return loginRegisterRepository.getRegisterInfo()
    }

    /**
     * Returns false when there is no face info or its status converts to anything other than
     * FORCE.
     */
    suspend fun isForceAuthFace(): Boolean {
        val faceInfo = userRepository.faceAuthInfoFlow().firstOrNull()
        val status = faceInfo?.let {
            FaceStatusConverter.convert(it.faceStatus)
        }
        return status == FaceAuthStatus.FORCE
    }

    /**
     * Emits once for each face-info emission. A null info gives false.
     */
    fun isShowFaceGuide(): Flow<Boolean> {
        return userRepository.faceAuthInfoFlow().map {
            it?.let { info -> FaceStatusConverter.convert(info.faceStatus) } == FaceAuthStatus.GUIDE
        }
    }

    suspend fun monthCardGoodInfo(): Pair<CouponType, CouponInfo> {
        val coupon = paymentRepository.getPayMode()
        // The coupon info is always requested with the argument 0.
        return coupon to paymentRepository.couponInfo(0)
    }

    /**
     * Always passes true and the given mobile. The result is whatever
     * FaceAuthHelper.showGoodInfoDialog returns.
     */
    suspend fun handleFaceAuthAfterContactMobile(
        childUserInfo: UserInfo,
        getMobile: String,
        onProcess: (suspend (Boolean) -> Unit) -> Unit
    ) = FaceAuthHelper.showGoodInfoDialog(
        childUserInfo,
        true,
        getMobile,
        childRepository,
        sysRepository,
        paymentRepository,
        onProcess
    )

    fun playEndVideo() {
        viewModelScope.launch {
            springFestivalRepository.playEnd()
        }
    }

    /**
     * Errors are swallowed. A failed or null result leaves couponState unchanged, so it can stay
     * Loading forever.
     */
    private suspend fun queryCouponList() {
        val coupon = runCatching {
            paymentRepository.queryCouponAlert()
        }.getOrNull()
        if (coupon != null) {
            couponState.value = CouponUiState.CouponUiStateAlert(coupon)
        }
    }

    /** Told when a child or video of the list changed, so the shown rows are drawn again. */
    private val childUpdateFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val childUpdates: Flow<Unit> = childUpdateFlow

    /** Told when the list must be loaded again (a child was unlocked). */
    private val refreshFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val refreshEvents: Flow<Unit> = refreshFlow

    /** The festival's pop-up, when the dialog chain comes to it (null for every other step). */
    val springDialog: Flow<SpringFestivalDialogResponse?> =
        dialogUI.map { (it as? DialogEvent.DialogEventFestival)?.item }

    /** The child of a contact check that waits on face authentication (dialogListener). */
    suspend fun faceAuth(child: UserInfo): StrategyResult =
        checkContactMobile(child, true, "springPage").first()

    /** A null coupon asks the server for the account's coupon alert. */
    suspend fun handleCouponState(coupon: CouponAlert?) {
        if (coupon == null) {
            queryCouponList()
        } else {
            couponState.value = CouponUiState.CouponUiStateAlert(coupon)
        }
    }

    /** Counts a play of the tapped festival video. */
    suspend fun loadAstroBannerVideo(video: SpringFestivalVideo) {
        springFestivalRepository.videoPlayStart(video.videoId)
        // The update is sent only after videoPlayStart returns. If that call throws, nothing is
        // emitted.
        childUpdateFlow.emit(Unit)
    }

    /** Reports the tapped child's card as seen on the festival page. */
    suspend fun playChildCard(child: UserInfo) {
        // Sends a single exposure with a fixed position of 0 and the page's section number.
        childRepository.exposeChild(
            listOf(
                ExposeRequest(
                    true, child.childId, child.parentId, 0, child.recReason,
                    SPRING_SECTION, null, null, null
                )
            )
        )
    }

    /** Favorites the child (taking a favorite back needs confirm). */
    suspend fun likeChildCard(child: UserInfo, confirm: ((suspend (Boolean) -> Unit) -> Unit)?) {
        // With a null confirm, the callback does nothing. The update signal is sent only after the
        // helper returns.
        FaceAuthHelper.showGoodInfoDialog(
            child, true, "springPage", childRepository, sysRepository, paymentRepository
        ) { done -> confirm?.invoke(done) }
        childUpdateFlow.emit(Unit)
    }

    /** Takes the child's parent's number, then loads the list again. */
    suspend fun unlockChild(child: UserInfo) {
        // If getChildMobile throws, the refresh is not sent.
        childRepository.getChildMobile(child.childId, CallTrackParam("springPage"))
        refreshFlow.emit(Unit)
    }

    /** Loads the child's detail into the local store before the child's page is shown. */
    suspend fun enterChildPage(child: UserInfo, source: String?, fromVideo: Boolean) {
        // An explicit source wins. Example: a null source with fromVideo true sends "springVideo";
        // a null source with fromVideo false sends "springPage".
        childRepository.refreshChildDetail(child.childId, source ?: if (fromVideo) "springVideo" else "springPage")
        childUpdateFlow.emit(Unit)
    }

    suspend fun loadUserStatus(): UserStatus = loginRegisterRepository.getUserStatus()

    /**
     * The sign-in check found the parent signed out (or force): the check is tracked with its
     * source and child, and MainActivity is told to look at the login state again.
     */
    fun onStatusChecked(source: String, childId: Long, force: Boolean, available: Boolean) {
        // Example: available true with force false does nothing. Either available false or force
        // true tracks the event and posts it.
        if (!available || force) {
            SensorsAnalytics.track("loginGuide", "viewFromString" to source, "childID" to childId)
            // A sticky post keeps the event for subscribers that register later.
            EventBus.getDefault().postSticky(LoginStatusEvent())
        }
    }

    companion object {
        /** The card section the festival page reports seen children under. */
        private const val SPRING_SECTION = 9
    }
}
