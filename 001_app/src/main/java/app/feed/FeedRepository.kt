/*
 * Turns reactive inputs for the home screen into streams the UI can render. The main path is
 * descPagingTransform. It maps each paged HomeChildV2 record to one HomeItemUi card by testing the
 * record's fields in a fixed order of priority. Records that match nothing are dropped, and guide
 * cards and section footers are inserted between neighbouring items. The other functions are small
 * Flow adapters. Each one maps or observes a single input stream and emits one value per upstream
 * value.
 */
package app.feed

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import app.billing.VipInfo
import app.child.ContactStatistics
import app.child.HomeChildV2
import app.child.RecommendConfig
import app.child.UserPhoto
import app.child.VipLevel
import app.data.repository.SensorsAnalytics
import app.data.repository.isValidSubscription
import app.db.migration.CallPriority
import app.feed.card.CardUIParameter
import app.feed.card.HomeItemUi
import app.net.DataUtils
import app.profile.SelfChild
import app.profile.UserWithChildren
import app.util.DensityUtil
import com.blankj.utilcode.util.Utils
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import java.util.TreeMap

/**
 * Keeps no mutable state of its own; its fields are three lazily computed pixel sizes and a lambda
 * that reads a VipInfo's level.
 */
class FeedRepository {

    /**
     * The dp-to-px conversion runs on first read, using the application from Utils.getApp(), and
     * the result is cached after that, so the first read must happen after the application is
     * available.
     */
    val dp50InPx by lazy {
        val application = Utils.getApp()
        DensityUtil.dp2px(application, 50)
    }

    val dp20InPx by lazy {
        val application = Utils.getApp()
        DensityUtil.dp2px(application, 20)
    }

    val dp200InPx by lazy {
        val application = Utils.getApp()
        DensityUtil.dp2px(application, 200)
    }

    /**
     * Stored as a function value rather than a method, so it can be passed wherever a key selector
     * of type (VipInfo) -> Int is expected.
     */
    val vipLevelKey: (VipInfo) -> Int = { it.vipLevel }

    /**
     * A null SelfChild produces an empty step list, and otherwise the first component of what
     * DataUtils returns; one list is emitted per upstream value.
     */
    fun feedListFlow(oneStepStep: Flow<SelfChild?>): Flow<List<OneStepStep>> =
        oneStepStep.map {
            if (it == null) emptyList() else DataUtils.getHomeOneStepGuideDialogList(it).first
        }

    /**
     * The three membership rights are computed once per call, before mapping, because every item
     * reuses them. Inside the map, the first non-null field wins, so reordering the blocks below
     * changes which card a record becomes.
     */
    fun descPagingTransform(
        isList: Boolean,
        cards: List<OneStepStep>,
        pagingData: PagingData<HomeChildV2>,
        vipInfo: VipInfo,
        recommendStatistics: ContactStatistics,
        recommendConfig: RecommendConfig,
    ): PagingData<HomeItemUi> {
        // Converts the raw vipLevel into a VipLevel once, so that the supreme-plus and
        // first-recommend cards all receive the same value.
        val levelOf = VipLevel.levelOf(vipInfo.vipLevel)
        val hasChildrenList =
            vipInfo.rightList.contains(CallPriority.VIEW_LOCK_USER_LIST.code)
        val hasRightRecommend =
            vipInfo.rightList.contains(CallPriority.SUPREME_PLUS_RECOMMEND.code)
        val hasFirstRecommendRight =
            vipInfo.rightList.contains(CallPriority.PRIORITY_RECOMMEND.code)
        return pagingData.map {
            // In list mode, every record becomes ErrorUi and is filtered out below, so only the
            // separator generator can add items.
            if (isList) {
                return@map HomeItemUi.ErrorUi
            }
            // ref supplies the card index, the recommend time, the status fallback and the banner
            // id shared by the branches below.
            val desc = it.ref
            //用户推荐
            it.child?.let { child ->
                child.childAppend?.let { append ->
                    if (append.ifTop == true) {
                        // A pinned child takes priority over a normal child card and always gets
                        // hasRight true, whatever rights the viewer holds.
                        return@map HomeItemUi.HomeSupremePlusChildUi(
                            child = child,
                            buttonText = "",
                            parameter = CardUIParameter(
                                isFromHome = true,
                                isHomeSupremePlusChild = false,
                                isSupremePlusTop = true
                            ),
                            cardIndex = desc.recommendCardIndexNo ?: -1,
                            hasRight = true,
                            selfVipLevel = levelOf,
                            isTop = true,
                            recommendTime = desc.recommendTime
                        )
                    }
                }
                // This is the only card type the separator step checks cardIndex on; a null
                // recommendCardIndexNo becomes -1, which never matches the indexes 2 or 4 used
                // there.
                return@map HomeItemUi.HomeChildUi(
                    child = child,
                    parameter = CardUIParameter(isFromHome = true),
                    defaultCardIndex = desc.status,
                    cardIndex = desc.recommendCardIndexNo ?: -1,
                    recommendTime = desc.recommendTime,
                    hasRight = vipInfo.isValidSubscription()
                )
            }
            //图标入口
            if (!desc.homeIconEntrance.isNullOrEmpty()) {
                // Built entirely from recommendStatistics and recommendConfig rather than from the
                // record; toMutableList gives the card its own avatar list, and a null list stays
                // null.
                return@map HomeItemUi.HomeIconsEntranceUi(
                    visitCount = recommendStatistics.totalVisitCount,
                    todayVisitCount = recommendStatistics.visitCount,
                    visitorAvatar = recommendStatistics.visitorAvatarList?.toMutableList(),
                    hasSearchTrailTag = recommendConfig.hasSearchTrailTag,
                    isSupreme = recommendConfig.isSupremePlusUI
                )
            }
            //明日推荐提示
            it.todayBanner?.let { tomorrowData ->
                return@map HomeItemUi.HomeTodayBannerUi(
                    data = tomorrowData,
                    isSupremePlusMember = recommendConfig.isSupremePlusUI,
                    hasLockedChildren = hasChildrenList
                )
            }
            //明日推荐位
            it.tomorrowData?.let { tomorrowData ->
                return@map HomeItemUi.HomeTomorrowDataUi(
                    data = tomorrowData, hasRight = vipInfo.isValidSubscription()
                )
            }
            //更多推荐标题
            it.lockChildData?.let { lockData ->
                return@map HomeItemUi.HomeThreeMoreTitleUi(data = lockData)
            }
            //更多推荐用户
            it.lockedChild?.let { child ->
                if (hasChildrenList) {
                    // Which card is chosen depends only on the VIEW_LOCK_USER_LIST right, so
                    // within one call every locked child becomes the same card type.
                    return@map HomeItemUi.HomeThreeMoreChildItemUi(
                        child = child, hasTheRight = hasChildrenList, cardIndex = desc.recommendCardIndexNo,
                        recommendTime = desc.recommendTime,
                        hasRight = vipInfo.isValidSubscription()
                    )
                }
                // This branch only runs when hasChildrenList is false, so every locked card built
                // here has hasTheRight false, which the footer check later relies on.
                return@map HomeItemUi.HomeThreeMoreLockedChildItemUi(
                    child = child, hasTheRight = hasChildrenList, cardIndex = desc.recommendCardIndexNo,
                    recommendTime = desc.recommendTime,
                    hasRight = vipInfo.isValidSubscription()
                )
            }

            //历史栏
            it.historyData?.let { historyData ->
                return@map HomeItemUi.HomeHistoryWrapperUi(historyData.count)
            }
            //历史栏用户
            it.historyChild?.let { child ->
                val hasRight = vipInfo.rightList.contains(CallPriority.CONTACT_HISTORY.code)
                // Unlike the other rights, CONTACT_HISTORY is looked up separately for each
                // history child.
                return@map HomeItemUi.HomeHistoryChildItemUi(
                    child = child, hasTheRight = hasRight, cardIndex = desc.recommendCardIndexNo,
                    recommendTime = desc.recommendTime,
                    hasRight = vipInfo.isValidSubscription()
                )
            }
            //首推今日标题
            it.firstRecommendInfo?.let { info ->
                return@map HomeItemUi.SupremeFirstRecommendHeaderItemUi(
                    child = info.child,
                    parameter = CardUIParameter(
                        isHomeFirstRecommend = true
                    ),
                    selfVipLevel = levelOf,
                    recommendTime = desc.recommendTime
                )
            }
            //首推今日用户
            it.firstRecommendChild?.let { child ->
                return@map HomeItemUi.SupremeFirstRecommendChildItemUi(
                    child = child,
                    buttonText = child.firstRecommendButtonText,
                    parameter = CardUIParameter(
                        isHomeFirstRecommend = true
                    ),
                    cardIndex = desc.recommendCardIndexNo ?: desc.status,
                    hasRight = hasFirstRecommendRight,
                    recommendTime = desc.recommendTime,
                    hasMembership = vipInfo.isValidSubscription()
                )
            }

            //期望推荐标题
            desc.wantContactChildBannerId?.let {
                // An empty banner id does not return, so evaluation falls through to the
                // want-contact child check.
                if (it.isNotEmpty()) {
                    // Returns a shared singleton card, so every record with a non-empty banner id
                    // maps to the same object.
                    return@map HomeItemUi.HomeWantContactBannerUi
                }
            }
            //期望推荐
            it.wantContactChild?.let { wantContactChild ->
                return@map HomeItemUi.HomeWantContactChildItemUi(
                    wantContactChild.child,
                    desc.recommendCardIndexNo ?: 0,
                    recommendTime = desc.recommendTime,
                    hasRight = vipInfo.isValidSubscription()
                )
            }
            //升级推荐权益
            it.guideBanner?.let { bannerInfo ->
                return@map HomeItemUi.BannerUi(listOf(bannerInfo))
            }
            //至尊Plus入口推荐
            it.homeSupremePlusBannerInfo?.let { bannerInfo ->

                return@map HomeItemUi.HomeSupremePlusBannerUi(
                    bannerItem = bannerInfo, supremePlusChildUi = HomeItemUi.HomeSupremePlusChildUi(
                        child = bannerInfo.child,
                        buttonText = bannerInfo.child.childAppend?.supremePlusBtnTitle.takeIf { it?.isNotEmpty() == true }
                            ?: "仅至尊会员升级版可联系",
                        parameter = CardUIParameter(isHomeSupremePlusChild = true),
                        cardIndex = 1,
                        hasRight = hasRightRecommend,
                        selfVipLevel = levelOf,
                        recommendTime = desc.recommendTime
                    )
                )

            }

            //至尊Plus推荐
            it.supremePlusChild?.let { child ->
                return@map HomeItemUi.HomeSupremePlusChildUi(
                    child = child,
                    buttonText = child.childAppend?.supremePlusBtnTitle.takeIf { it?.isNotEmpty() == true }
                        ?: "仅至尊会员升级版可联系",
                    parameter = CardUIParameter(isHomeSupremePlusChild = true),
                    cardIndex = desc.recommendCardIndexNo ?: desc.status,
                    hasRight = hasRightRecommend,
                    selfVipLevel = levelOf,
                    recommendTime = desc.recommendTime
                )
            }

            // Fallback for records where none of the checked fields is set; the filter that
            // follows removes these.
            HomeItemUi.ErrorUi
        }.filter {
            // Filtering happens before separators are inserted, so the generator only ever sees
            // real neighbouring cards.
            it !is HomeItemUi.ErrorUi
        }.insertSeparators(terminalSeparatorType = TerminalSeparatorType.SOURCE_COMPLETE) { before, after ->
            if (before is HomeItemUi.HomeChildUi && after is HomeItemUi.HomeChildUi) {
                // Runs only between two consecutive HomeChildUi. For example, if cards holds a
                // MarriageStep with option ids 0, 3 and 5, the guide gets options 3 and 5. If no
                // MarriageStep exists, the guide is still inserted with card = null.
                if (before.cardIndex == 2 && cards.isNotEmpty()) {
                    var step = cards.firstOrNull { step -> step is OneStepStep.MarriageStep }
                        ?.let { step -> step as OneStepStep.MarriageStep }
                    if (step != null) {
                        // copy leaves the MarriageStep held in cards unchanged, so later separator
                        // calls filter the original option list again.
                        step = step.copy(
                            optionList = step.optionList.filter { item ->
                                item.id > 0
                            })
                    }
                    return@insertSeparators HomeItemUi.HomeOneStepGuideUi(card = step)
                }
                // A child with index 2 or 4 that is followed by a different card type, or that
                // ends the list, gets no guide.
                if (before.cardIndex == 4) {
                    return@insertSeparators HomeItemUi.HomeFavoriteGuideUi
                }
                // The HomeChildUi pair returns here, so none of the footer checks below apply
                // between two child cards.
                return@insertSeparators null
            }
            // after is null at the end of the list, which also passes the !is test, so a trailing
            // run of locked children still gets its footer.
            if (before is HomeItemUi.HomeThreeMoreLockedChildItemUi && !before.hasTheRight && after !is HomeItemUi.HomeThreeMoreLockedChildItemUi) {
                // With SOURCE_COMPLETE, a footer at the end of the list appears only after the
                // paging source has reported that it has nothing more to append.
                return@insertSeparators HomeItemUi.ThreeMoreFooterItemUi
            }

            // Adds one footer after each run of first-recommend children, passing the right
            // computed before mapping.
            if (before is HomeItemUi.SupremeFirstRecommendChildItemUi && after !is HomeItemUi.SupremeFirstRecommendChildItemUi) {
                return@insertSeparators HomeItemUi.SupremeFirstRecommendFooterItemUi(
                    hasFirstRecommendRight
                )
            }

            // Closes each run of history children, whether the next item has a different type or
            // the list ends.
            if (before is HomeItemUi.HomeHistoryChildItemUi && after !is HomeItemUi.HomeHistoryChildItemUi) {
                return@insertSeparators HomeItemUi.HomeHistoryFooterUi
            }

            // Closes each run of want-contact children in the same way.
            if (before is HomeItemUi.HomeWantContactChildItemUi && after !is HomeItemUi.HomeWantContactChildItemUi) {
                return@insertSeparators HomeItemUi.HomeWantContactFootUi
            }
            // Only reachable where no earlier rule matched and there is no following item.
            if (after == null && isList) {
                return@insertSeparators HomeItemUi.UserCardHideUi
            }

            return@insertSeparators null
        }
    }

    /**
     * A null user or a null parent yields false rather than null.
     */
    fun userStatusFlow(meFlow: Flow<UserWithChildren?>): Flow<Boolean> =
        meFlow.map { user -> user?.parent?.status == 2 }


    fun specialDialogFlow(
        specialDialogStatus: Flow<DialogUiState>,
    ): Flow<DialogUiState> =
        specialDialogStatus.map {
            // NoneUi and InitUi always pass through unchanged; any other state is replaced with
            // NoneUi when isSpecialEnabled() returns true.
            if (it is DialogUiState.NoneUi || it is DialogUiState.InitUi) {
                it
            } else {
                if (isSpecialEnabled()) DialogUiState.NoneUi else it
            }
        }


    fun homeIntentCardFlow(home: Flow<HomeState>): Flow<HomeState> =
        home.map {
            // copy keeps the other HomeState fields; index 3 is emitted as 2.
            it.copy(index = it.index - 1)
        }


    fun homeIntentIndexFlow(info: Flow<HomeState>): Flow<Int> =
        info.map {
            // For example, if intentLimit() returned 3, a state with total 5 and index 2 emits 2,
            // while total 3 and index 2 emits 3.
            if (it.total > intentLimit()) it.index else it.index + 1
        }


    // Exact index first, else the next higher one, else the last card
    fun nextIntentCardFlow(
        intentIndex: Flow<Int>,
        oneStepCardMap: TreeMap<Int, HomeItemUi.HomeChildUi>,
    ): Flow<HomeItemUi.HomeChildUi?> = intentIndex.map {
        // higherEntry only matches keys strictly above the index. With keys 1, 4 and 7: an index
        // of 4 gives card 4, 5 gives card 7, and 9 gives card 7 as the last entry. An empty map
        // gives null. The map is read again on each emission, so later changes to it are picked
        // up.
        oneStepCardMap[it] ?: oneStepCardMap.higherEntry(it)?.value
        ?: oneStepCardMap.lastEntry()?.value
    }

    fun frontPhotoInfoFlow(selfChild: Flow<SelfChild?>): Flow<UserPhoto?> =
        selfChild.map {
            // A null SelfChild, or one without a front photo, emits null.
            it?.frontPhoto
        }

    fun pushSwitchBoolFlow(isOpen: Flow<Boolean>): Flow<Boolean> =
        isOpen.onEach {
            // Each emitted value is recorded as the profile string "true" or "false" and passed on
            // unchanged; nothing is recorded unless the returned flow is collected.
            SensorsAnalytics.setProfile("isPushON", it.toString())
        }

}
