/*
 * Backs a new-user page by merging paged child records with the live VIP state into feed cards,
 * and also hands out SKU lists, contact-strategy checks and favorite tracking from the injected
 * repositories. Each VIP or paging emission re-maps the current page. Each child becomes a
 * new-user card, a title banner, or is dropped.
 */
package app.ralvinia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import app.butler2.FavoriteUseCase
import app.child.Child
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.UserRepository
import app.data.repository.hasUserRight
import app.data.repository.isValidSubscription
import app.db.migration.CallPriority
import app.feed.card.CardUIParameter
import app.feed.card.HomeItemUi
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import strategy.StrategyContext
import strategy.StrategyResult

class NewUserViewModel(private val childRepository: ChildRepository,
                                           private val strategyContext: StrategyContext,
                                           private val paymentRepository: PaymentRepository,
                                           private val userRepository: UserRepository,
                                           private val favoriteUseCase: FavoriteUseCase
) : ViewModel() {


    init {
        // runBlocking holds the constructing thread until clearAllData returns, and since this
        // init runs before the posts initializer, the clear ends before getCardPagingData is
        // called.
        runBlocking {
            childRepository.clearAllData()
        }
    }

    suspend fun loadStrategy(
        child: Child,
        callTrackParam: CallTrackParam
    ): Flow<StrategyResult> {
        return strategyContext.checkContactMobile(
            contactId = child.childId,
            track = callTrackParam
        )
    }

    suspend fun fetchSkuList(): SkuListV2 {
        return paymentRepository.getSkuList()
    }

    suspend fun trackFavorite(
        child: Child,
        position: String,
        block: (suspend (Boolean) -> Unit) -> Unit // 将原始函数作为参数传入
    ) {
        // The caller's block is handed over as confirm, so favoriteUseCase decides whether and
        // when it runs; position is sent only as the track's viewFrom.
        favoriteUseCase.invoke(
            child = child,
            param = CallTrackParam(viewFrom = position),
            confirm = block
        )
    }

    suspend fun fetchVipSkuList(): SkuListV2 {
        // VIP data is refreshed first, then the SKU list is read exactly as fetchSkuList reads it.
        paymentRepository.refreshVip()
        return fetchSkuList()
    }

    /**
     * cachedIn is applied before combine, so paging data is cached in viewModelScope and a new VIP
     * emission re-maps cached pages without reloading them.
     */
    val posts = combine(childRepository.getCardPagingData().cachedIn(viewModelScope),
        paymentRepository.observeVip()){ pagingData, vip ->
        // 先计算本轮是否为"新手视图"身份。
        val beginner = vip.hasUserRight(CallPriority.SUPREME_PLUS_NEW_USER_BEGINNER_VIEW)
        pagingData.map { child ->
            // 优先尝试按 Child 构造新手用户卡片：childInfo 不为空时命中。
            val childInfo = child.childInfo
            val childRef = child.ref
            if (childInfo != null) {
                val cardUiParameter = CardUIParameter(
                    isNewUserPage = true
                )
                HomeItemUi.NewUserUi(
                    childInfo,
                    cardUiParameter,
                    beginner,
                    childRef.status,
                    vip.isValidSubscription()
                )
            } else {
                val typoResource = childRef.name
                if (typoResource != null) {
                    // A null count never equals 0, so a non-beginner with a null count gets
                    // ErrorUi, while a beginner with a null count gets a banner showing 0.
                    if (beginner || childRef.count == 0) {
                        HomeItemUi.NewUserTitleBanner(
                            beginner,
                            typoResource,
                            childRef.count ?: 0,
                            childRef.status
                        )
                    } else {
                        HomeItemUi.ErrorUi
                    }
                } else {
                    HomeItemUi.ErrorUi
                }
            }
        }.filter { it !is HomeItemUi.ErrorUi }
    }

    val skuList = paymentRepository.observeVipLevel()

    val beginnerViewFlag = paymentRepository.observeVip().map {
        // This checks the right id directly in rightList, while posts uses hasUserRight for the
        // same right.
        it.rightList.contains(CallPriority.SUPREME_PLUS_NEW_USER_BEGINNER_VIEW.rightId())
    }
}
