package feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.billing.OrderStatus
import app.billing.PayRequestInfo
import app.child.PasterBanner
import app.child.UserCard
import app.child.UserPhoto
import app.child.VIPLevel
import app.data.repository.ChildRepository
import app.data.repository.LoginRegisterRepository
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import app.feed.ButlerStatusAlertHandler
import app.feed.CodeGroupHandlerChain
import app.feed.DialogUiState
import app.feed.FeedRepository
import app.feed.HandlerChain
import app.feed.card.HomeItemUi
import app.butler2.FavoriteUseCase
import com.dordenix.garvelor.data.child.response.SearchDemandStatusResponse
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.sys.AlertCoupon
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.data.user.UserStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import strategy.StrategyContext
import strategy.StrategyResult

/**
 * The home tab's view model: the home list (the recommendation pages the ChildRepository mediator
 * keeps, turned into rows by FeedRepository), the title and bottom-bar state, and the calls the
 * home screen makes.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class HomeCardViewModel @Inject constructor(
    val childRepository: ChildRepository,
    val paymentRepository: PaymentRepository,
    val sysRepository: SysRepository,
    private val userRepository: UserRepository,
    private val loginRegisterRepository: LoginRegisterRepository,
    private val strategyContext: StrategyContext,
    private val favoriteUseCase: FavoriteUseCase,
) : ViewModel() {

    data class FeedUiState(
        val titleStyle: TitleStyle,
        val backTopVisible: Boolean,
        val banner: PasterBanner,
    ) {
        enum class TitleStyle { OLD_STYLE, SUPREME_PLUS_RED_BG }
    }

    /** The butler feature's state: whether the add-butler guide may be offered (the server's butler strategy). */
    class ButlerState(val isButlerEnabled: Boolean)

    /** Whether the list should scroll back to the top once a refresh has finished. */
    data class RefreshFlag(val shouldPerform: Boolean)

    private val feedRepository = FeedRepository()

    private val backTopVisible = MutableStateFlow(false)

    private val refreshFlag = MutableStateFlow(RefreshFlag(false))

    private val loading = MutableStateFlow(false)

    private var snapshot: ItemSnapshotList<HomeItemUi>? = null

    private val butlerInfo = sysRepository.getButlerInfoFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The butler state as last stored (disabled until the stored butler info is read). */
    val butlerState: ButlerState get() = ButlerState(butlerInfo.value?.butlerStrategy == true)

    /**
     * The home rows: the pages of the recommendation list (a new pager when the membership
     * changes), with the one-step guide cards, membership, contact statistics and home config they
     * are shown with.
     */
    val pagingData: Flow<PagingData<HomeItemUi>> = combine(
        paymentRepository.isVip().distinctUntilChanged()
            .flatMapLatest { isVip -> childRepository.getRecommendPagingData(isVip, true) }
            .cachedIn(viewModelScope),
        feedRepository.feedListFlow(userRepository.getSelfChildProfileFlow()),
        paymentRepository.observeVip(),
        childRepository.messageCountFlow,
        childRepository.homeAggFlow,
    ) { paging, cards, vipInfo, statistics, config ->
        feedRepository.descPagingTransform(false, cards, paging, vipInfo, statistics, config)
    }

    val uiState: StateFlow<FeedUiState> = combine(
        childRepository.homeAggFlow.map { it.isSupremePlusUI }.distinctUntilChanged(),
        backTopVisible,
        childRepository.pasterFlow().distinctUntilChanged(),
    ) { supremePlus, backTop, paster ->
        FeedUiState(
            if (supremePlus) FeedUiState.TitleStyle.SUPREME_PLUS_RED_BG else FeedUiState.TitleStyle.OLD_STYLE,
            backTop,
            paster
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        FeedUiState(FeedUiState.TitleStyle.OLD_STYLE, false, PasterBanner.getDefaultInstance())
    )

    /** The home dialog the server's alerts ask for: the version answer (alert 22 forced, 21 optional). */
    val dialog: Flow<DialogUiState> = flow {
        emit(HandlerChain(listOf(CodeGroupHandlerChain(sysRepository, listOf(ButlerStatusAlertHandler(true), ButlerStatusAlertHandler(false))))).proceed())
    }

    /** Loads the membership the home rows are shown with (the list's own pages come with it). */
    fun load() {
        viewModelScope.launch {
            runCatching { paymentRepository.refreshVipInfo() }
        }
    }

    /** Starts the home over after the coupon list changed: the membership is loaded again. */
    fun reset() = load()

    fun refreshFlag(): Flow<RefreshFlag> = refreshFlag

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    fun updateSnapshot(snapshot: ItemSnapshotList<HomeItemUi>) {
        this.snapshot = snapshot
    }

    /** The position of the first child card in the list shown, or -1. */
    fun scrollTargetIndex(): Int =
        snapshot?.indexOfFirst { it is HomeItemUi.HomeChildUi } ?: -1

    fun firstCard(): HomeItemUi.HomeChildUi? =
        snapshot?.firstOrNull { it is HomeItemUi.HomeChildUi } as HomeItemUi.HomeChildUi?

    suspend fun getFirstCard(): HomeItemUi.HomeChildUi? = firstCard()

    suspend fun getVipSkuList(): SkuListV2 = paymentRepository.getSkuList()

    suspend fun searchDemandStatus(): SearchDemandStatusResponse = childRepository.searchDemandStatus()

    suspend fun getMonthCardInfo(rights: List<Int>?, levels: List<Int>): SkuListV2 =
        paymentRepository.getSkuList(rights, levels)

    suspend fun getUserStatus(): UserStatus = loginRegisterRepository.getUserStatus()

    suspend fun callStatus(card: UserCard, param: CallTrackParam): Flow<StrategyResult> =
        strategyContext.checkContactMobile(card.childId, param)

    suspend fun hideUserCard() = userRepository.hideUser()

    /** A card's favourite action, through the favourite use case with the card's track param. */
    suspend fun favorite(child: UserCard, param: CallTrackParam, confirm: (suspend (Boolean) -> Unit) -> Unit) =
        favoriteUseCase(child, param, confirm)

    suspend fun getVipLevel(): VIPLevel = paymentRepository.vipLevelFlow().first()

    /** Orders the VIP sku at [position] of the home's sku list, with [couponSn] or else the sku's own coupon. */
    suspend fun createOrder(position: Int, couponSn: String?): PayRequestInfo {
        val sku = getVipSkuList().vipSkuList?.getOrNull(position) ?: error("没有找到对应的商品：$position")
        return paymentRepository.createOrder(requireNotNull(sku.id), sku.bizType, couponSn = couponSn ?: sku.couponSn)
    }

    fun getOrderStatus(orderNo: String?): Flow<OrderStatus> = paymentRepository.orderStatusFlow(requireNotNull(orderNo))

    /** Uploads a photo of the child: the main photo (type 1) or another (type 2). */
    suspend fun uploadPhoto(file: File, isMain: Boolean, replacedId: Long?) =
        userRepository.uploadChildPhoto(file, if (isMain) 1 else 2, replacedId)

    /** The coupon alert (alert code 1). */
    suspend fun getAlertCoupon(): AlertCoupon =
        sysRepository.queryAlertByCodeList(listOf(1))?.alertList?.firstOrNull()?.couponAlert
            ?: error("couponAlert is null")

    /** The one-step guide's marriage choice: stores the chosen option and re-syncs the child. */
    suspend fun selectMarriage(position: Int) {
        userRepository.updateChildMarriage(position)
        userRepository.syncChildInfo()
    }

    /** The child card after the scroll target (the next one the detail mode opens), or null. */
    suspend fun getNextCard(): HomeItemUi.HomeChildUi? =
        snapshot?.drop(scrollTargetIndex() + 1)?.firstOrNull { it is HomeItemUi.HomeChildUi } as HomeItemUi.HomeChildUi?

    /** The self child's front photo, the one a re-upload replaces. */
    fun photoFlow(): Flow<UserPhoto?> = feedRepository.frontPhotoInfoFlow(userRepository.getSelfChildProfileFlow())
}
