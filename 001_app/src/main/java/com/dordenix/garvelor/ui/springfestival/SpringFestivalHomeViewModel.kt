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
import com.dordenix.garvelor.data.repositories.ChildRepository
import com.dordenix.garvelor.data.repositories.LoginRegisterRepository
import app.data.repository.PaymentRepository
import com.dordenix.garvelor.data.repositories.PaymentRepository.CouponInfo
import com.dordenix.garvelor.data.repositories.PaymentRepository.CouponType
import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo
import com.dordenix.garvelor.data.user.UserStatus
import helper.FaceAuthHelper
import post.PostConfig
import common.FaceStatusConverter
import common.UserInfo
import common.VipLevelUtil
import text.StringSanitizer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import login.LoginInfo
import repository.OrderRepository
import repository.SpringFestivalRepository
import repository.SysRepository
import repository.ThirdAppRepository
import repository.UserRepository
import strategy.StrategyContext
import strategy.StrategyResult
import profile.UserInfoData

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

    var dialogListener: UserInfo? = null

    private val couponState = MutableStateFlow<CouponUiState>(CouponUiState.CouponUiStateLoading)
    val couponStateFlow: Flow<CouponUiState> = couponState
    private val locationDialogState = MutableStateFlow(false)

    private val paymentAlertManager = OrderRepository(paymentRepository, thirdAppRepository)

    init {
        paymentAlertManager.start()
    }

    val posts: Flow<PagingData<HomeItem>> =
        springFestivalRepository.postsPagingData().cachedIn(viewModelScope).map { data ->
            data.map homeItem@{ source ->
                val postData = source.postData()
                if (postData != null) {
                    val item = when (postData.type()) {
                        // Type 1 is a photo. Every other type, including unknown ones, is shown as
                        // a video.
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
                            showDelete = VipLevelUtil.toLevel(user.vipLevel),
                            showFree = true
                        )
                    )
                }
                val name = source.festival().festivalName()
                val video1 = source.firstVideo()
                val video2 = source.secondVideo()
                // A festival item needs both a name and a first video. The second video may be
                // null here and in the pair below.
                if (name != null && video1 != null) {
                    return@homeItem HomeItem.HomeItemFestival(name, video1, video2)
                }
                if (video1 != null) {
                    return@homeItem HomeItem.HomeItemVideoPair(video1, video2)
                }
                if (source.text()?.isNotEmpty() == true) {
                    // Non-empty text yields HomeItemNone, which stays in the list. Only
                    // HomeItemEmpty is dropped.
                    return@homeItem HomeItem.HomeItemNone
                }
                HomeItem.HomeItemEmpty
            }.filter {
                it !is HomeItem.HomeItemEmpty
            }
        }

    /**
     * Values of -1 never reach the dialog logic, and repeated values are dropped. 1 counts as the
     * video being done. The combine re-runs whenever either this index or the location flag
     * changes.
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

                // With no festival result, the chain stops at Done and no coupon is looked up.
                userRepository.springFestivalResult().first() ?: return@combine DialogEvent.DialogEventDone
                // A failed lookup is treated the same as having no coupon.
                val coupon = runCatching {
                    paymentRepository.latestCouponAlert()
                }.getOrNull()

                return@combine if (coupon != null) {
                    DialogEvent.DialogEventCoupon(coupon)
                } else {
                    // This also pushes any coupon alert into couponStateFlow as a side effect,
                    // separate from the returned event.
                    queryCouponList()
                    // The festival dialog is shown at most once per day
                    val lastTime = springFestivalRepository.lastDialogTime().first()
                    // DateUtils.isToday compares against the device's local time zone, so the
                    // once-a-day limit follows the device clock.
                    val isToday = DateUtils.isToday(lastTime)
                    if (isToday) {
                        DialogEvent.DialogEventDone
                    } else {
                        runCatching {
                            springFestivalRepository.festivalDialog()
                        }.getOrNull()?.let {
                            // The dialog is marked shown only after it was fetched. If the fetch
                            // fails, the result is Done without marking, so a later emission on
                            // the same day can try again.
                            springFestivalRepository.markDialogShown()
                            DialogEvent.DialogEventFestival(it)
                        } ?: DialogEvent.DialogEventDone
                    }
                }
            }

    suspend fun festivalVideos(): List<SpringFestivalVideo> = springFestivalRepository.festivalVideos()

    suspend fun showGoodInfoDialogFromVIP(): Pair<CouponType, CouponInfo> {
        FaceAuthHelper.prepareAuth(paymentRepository)
        return monthCardGoodInfo()
    }

    suspend fun userSpringCityName(): String? {
        val faceInfo = userRepository.faceAuthInfo().firstOrNull()
        return faceInfo?.secondCityName
    }

    suspend fun checkContactMobile(
        childUserInfo: UserInfo,
        getResume: Boolean = false,
        getMobile: String
    ): Flow<StrategyResult> {
        // The listener is kept on the view model before the strategy load starts.
        dialogListener = childUserInfo
        return strategyContext.loadStrategy(
            childUserInfo.childId,
            getResume,
            StringSanitizer.justTrim(StringSanitizer.justTrim(getMobile))
        )
    }

    suspend fun checkUserStatus(onNoLogin: (UserStatus) -> Unit, onLogin: suspend () -> Unit): UserStatus {
        val status = loginRegisterRepository.userStatus()
        // Statuses not listed here invoke neither callback. The status is returned in every case.
        when (status) {
            UserStatus.NO_LOGIN -> onNoLogin.invoke(status)
            UserStatus.INCOMPLETE_INFO -> onNoLogin.invoke(status)
            UserStatus.LOGIN -> onLogin.invoke()
            UserStatus.HIDE -> onLogin.invoke()
            else -> {}
        }
        return status
    }

    fun closeBannerVideo() {
        viewModelScope.launch {
            springFestivalRepository.closeBanner()
        }
    }

    fun closeLocationDialog() {
        // The flag is set before launching so dialogUI re-evaluates right away.
        locationDialogState.value = true
        viewModelScope.launch {
            queryCouponList()
        }
    }

    suspend fun userInfo(): UserInfoData {
        return userRepository.userInfoData()
    }

    suspend fun loginInfo(): LoginInfo {
        return loginRegisterRepository.loginInfo()
    }

    /**
     * Missing face info counts as not forced.
     */
    suspend fun isForceAuthFace(): Boolean {
        val faceInfo = userRepository.faceAuthInfo().firstOrNull()
        val status = faceInfo?.let {
            FaceStatusConverter.convert(it.faceStatus)
        }
        return status == FaceAuthStatus.FORCE
    }

    fun isShowFaceGuide(): Flow<Boolean> {
        return userRepository.faceAuthInfo().map {
            // Missing face info maps to false.
            it?.let { info -> FaceStatusConverter.convert(info.faceStatus) } == FaceAuthStatus.GUIDE
        }
    }

    suspend fun monthCardGoodInfo(): Pair<CouponType, CouponInfo> {
        val coupon = paymentRepository.couponType()
        return coupon to paymentRepository.couponInfo(0)
    }

    suspend fun handleFaceAuthAfterContactMobile(
        childUserInfo: UserInfo,
        getMobile: String,
        onProcess: (suspend (Boolean) -> Unit) -> Unit
    ) = FaceAuthHelper.runAuthFlow(
        childUserInfo,
        true,
        getMobile,
        childRepository,
        sysRepository,
        onProcess
    )

    fun playEndVideo() {
        viewModelScope.launch {
            springFestivalRepository.playEnd()
        }
    }

    /**
     * A failure or a null alert leaves couponState unchanged, so it keeps Loading or the last
     * alert.
     */
    private suspend fun queryCouponList() {
        val coupon = runCatching {
            paymentRepository.queryCouponAlert()
        }.getOrNull()
        if (coupon != null) {
            couponState.value = CouponUiState.CouponUiStateAlert(coupon)
        }
    }
}
