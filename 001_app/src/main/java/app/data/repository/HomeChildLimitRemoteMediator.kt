/*
 * Rebuilds the stored home feed from a single home request, acting as the Paging RemoteMediator
 * for pages of HomeChildV2. Only REFRESH does any work: it fetches the response, refreshes several
 * DataStores with side data, and then converts every section of the response into rows collected
 * in local lists. Every banner or card also gets a HomeChildRefV2 whose status is taken from one
 * running rank counter. The counter passes through the block helpers in a fixed order, so the
 * status values stay unique and increasing in the order the sections are built. All collected rows
 * are written in one Room transaction after the old refs are deleted, and PREPEND and APPEND
 * report the end of pagination without loading anything.
 */
package app.data.repository

import androidx.datastore.core.DataStore
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.dordenix.garvelor.data.AppDatabase
import child.room.HomeChildRefV2
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import app.butler.LiveBannerInfo
import app.child.ChildAppend.HomeRecallAppend
import app.child.ChildAppend.SimpleFirstRecommendTitleAppend
import app.child.ChildAppend.SimpleHistoryTitleAppend
import app.child.ChildAppend.SimpleThreeMoreTitleAppend
import app.child.ChildAppend.SupremePlusTitleAppend
import app.child.ContactStatistics
import app.child.HomeChildV2
import app.child.HomeFirstRecommendInfoV2
import app.child.HomeGuideBannerV2
import app.child.HomeHistoryInfoV2
import app.child.HomeLockChildInfoV2
import app.child.HomeSupremePlusBannerRef
import app.child.HomeTodayBannerV2
import app.child.HomeTomorrowDataV2
import app.child.PasterBanner
import app.child.RecommendConfig
import app.child.SimpleHomeChild
import app.child.SimpleSupremeChild
import app.api.ChildApi
import app.request.HomeRequest
import app.response.HomeResponse
import app.billing.VipInfo

/**
 * The VIP and new-home flags are fixed when the mediator is built, so every refresh through one
 * instance sends the same request parameters.
 */
@OptIn(ExperimentalPagingApi::class)
class HomeChildLimitRemoteMediator(
    private val api: ChildApi,
    private val db: AppDatabase,
    private val isVip: Boolean,
    private val isHomeNew: Boolean,
    private val liveBannerInfoPreferences: DataStore<LiveBannerInfo>,
    private val homeAggInfoPreferences: DataStore<RecommendConfig>,
    private val messageCountPreferences: DataStore<ContactStatistics>,
    private val homePasterStore: DataStore<PasterBanner>,
    private val walletDataStore: DataStore<VipInfo>
) : RemoteMediator<Int, HomeChildV2>() {

    /**
     * Taken once from db. Every write in load goes through this DAO inside db.withTransaction, so
     * the writes share one transaction.
     */
    private val homeDao = db.childDao()

    /**
     * Only REFRESH fetches and rewrites data. Any Exception thrown by the request, the DataStore
     * updates or the database writes is printed and returned as MediatorResult.Error. On success,
     * every load type reports endOfPaginationReached = true, so the whole feed comes from a single
     * response.
     */
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, HomeChildV2>
    ): MediatorResult {
        try {
            when (loadType) {
                LoadType.REFRESH -> {
                    // The flags are encoded as 1 or 2 rather than booleans. For example, a VIP
                    // user on the new home sends type 1 and homeV2 1, and a non-VIP user on the
                    // old home sends type 2 and homeV2 2.
                    val type = if (isVip) 1 else 2
                    val homeV2 = if (isHomeNew) 1 else 2
                    val homeResponse = api.getHome(
                        HomeRequest(
                            type,
                            homeV2
                        )
                    ).data

                    // Reads the current wallet value once. A null result, which happens only if
                    // the flow ends without emitting, is stored as level 0 below.
                    val vipLevel = walletDataStore.data.map { it.vipLevel }.firstOrNull()
                    // Rewrites the aggregate config atomically with values from this response. The
                    // app version lookup is wrapped in runCatching, so a failure stores an empty
                    // name instead of failing the refresh. isSupremePlusUI stores the same
                    // hasSupremePlusList flag that later decides whether contact-fail cards are
                    // built.
                    homeAggInfoPreferences.updateData {
                        val ver = runCatching { com.blankj.utilcode.util.AppUtils.getAppVersionName() }.getOrNull()
                        it.toBuilder().setFreeContactCount(homeResponse.freeCnt)
                            .setRecommendTime(homeResponse.recommendTime)
                            .setHasSearchTrailTag(homeResponse.hasTrailTag)
                            .setIsSupremePlusUI(homeResponse.hasSupremePlusList())
                            .setRequestUserVipLevel(vipLevel ?: 0)
                            .setRequestAppVersionName(ver.orEmpty())
                            .build()
                    }

                    // Visitor data is replaced only when the response contains it; otherwise the
                    // previously stored counts and avatars stay. The avatar list is cleared before
                    // addAll, so the new list replaces the old one instead of being appended, and
                    // a null list leaves it empty.
                    if (homeResponse.visitor != null) {
                        messageCountPreferences.updateData {
                            it
                                .toBuilder()
                                .setVisitCount(homeResponse.visitor!!.visitCount)
                                .setTotalVisitCount(homeResponse.visitor!!.totalVisitCount)
                                .clearVisitorAvatarList()
                                .addAllVisitorAvatarList(homeResponse.visitor!!.visitorAvatarList.orEmpty())
                                .build()
                        }
                    }

                    // These lists only gather rows while the blocks run. Nothing reaches the
                    // database until the transaction at the end, so a failure part way through
                    // writes nothing.
                    val homeRefs = mutableListOf<HomeChildRefV2>()
                    val childEntities = mutableListOf<SimpleHomeChild>()
                    val guideBanners = mutableListOf<HomeGuideBannerV2>()
                    val todayBannerInfos = mutableListOf<HomeTodayBannerV2>()
                    val threeMoreTitleAppends = mutableListOf<SimpleThreeMoreTitleAppend>()
                    // Block 7
                    val lockedListInfos = mutableListOf<HomeLockChildInfoV2>()
                    // Block 8 (SupremePriority)
                    val supremeFirstRecommendTitleAppends =
                        mutableListOf<SimpleFirstRecommendTitleAppend>()
                    val supremeFirstRecommends = mutableListOf<SimpleSupremeChild>()
                    val firstRecommendInfos = mutableListOf<HomeFirstRecommendInfoV2>()
                    // Block 9 (History)
                    val historyTitleAppends = mutableListOf<SimpleHistoryTitleAppend>()
                    val historyBannerInfos = mutableListOf<HomeHistoryInfoV2>()
                    // Block 10 (SupremePlus)
                    val supremePlusTitleAppends = mutableListOf<SupremePlusTitleAppend>()
                    val supremePlusPlus = mutableListOf<SimpleSupremeChild>()
                    val supremePlusPlusBanner = mutableListOf<HomeSupremePlusBannerRef>()
                    // Block 11 (Tomorrow)
                    val tomorrowInfos = mutableListOf<HomeTomorrowDataV2>()

                    // Global display order shared by every ref. Each ref stores the current value
                    // and then increments it, so the icon entrance gets 1 and the today banner
                    // gets 2.
                    var recommendRank = 1

                    val recallRecommendationList = mutableListOf<HomeRecallAppend>()

                    // nowMills becomes the updateTime of every card and row stamped in this
                    // refresh. serverTime adds the response's timeDiff to local time; for example,
                    // timeDiff -2000 with a local time of 1_000_000 gives 998_000.
                    val nowMills = System.currentTimeMillis()
                    val serverTime = homeResponse.timeDiff.plus(nowMills)

                    // Stores the paster from this response before any feed rows are built.
                    ChildRepository.updateSaveHomePaster(homePasterStore, homeResponse.paster)

                    // Live fields are written only when miniAppLive is present. Otherwise
                    // builder.clear() resets the stored live banner, so live info from an earlier
                    // refresh does not stay. Only the first liveDesc entry is kept.
                    liveBannerInfoPreferences.updateData {
                        val builder = it.toBuilder()
                        val liveInfo = homeResponse.matchMakerLive
                        if (liveInfo?.miniAppLive != null) {
                            builder.setMiniAppLive(liveInfo.miniAppLive.orEmpty())
                                .setLiveDesc(liveInfo.liveDesc?.firstOrNull().orEmpty())
                                .setLiveImg(liveInfo.liveImg.orEmpty())
                                .setPeopleDesc(liveInfo.peopleDesc.orEmpty())
                                .setLiveBannerImg(liveInfo.liveBannerImg.orEmpty())
                        } else {
                            builder.clear()
                        }
                        builder.build()
                    }

                    // The icon entrance ref uses a fixed key and no card, and always takes the
                    // first rank.
                    homeRefs.add(
                        HomeChildRefV2(
                            homeIconEntrance = "homeIconEntrance"
                        ).apply {
                            status = recommendRank++
                        }
                    )

                    // The fixed id links the single today banner row to its ref through
                    // todayChildBannerId.
                    val todayBannerId = "today-banner-id"
                    val todayBannerInfo =
                        HomeTodayBannerV2(
                            bannerId = todayBannerId,
                            time = serverTime,
                            recommendTime = homeResponse.recommendTime,
                            count = homeResponse.todayList.orEmpty().count {
                                it.cardInfo != null
                            },
                            threeMoreCount = homeResponse.lockedList.orEmpty().count { it.cardInfo != null }
                        )
                    todayBannerInfos.add(todayBannerInfo)
                    // The today banner ref takes the rank that follows the icon entrance.
                    homeRefs.add(
                        HomeChildRefV2(todayChildBannerId = todayBannerId, recommendTime = homeResponse.recommendTime).apply {
                            status = recommendRank++
                        }
                    )

                    // Block 6
                    var todayRecommendRank = 1
                    // Each today item becomes either a guide banner (the first entry of its
                    // bannerList) or a card, never both. An item with neither is skipped and uses
                    // no rank. todayRecommendRank counts cards only, so the card index stays 1..n
                    // even when banners are mixed between the cards.
                    homeResponse.todayList?.forEach { todayItem ->
                        val bannerInfo = todayItem.bannerList?.firstOrNull()
                        if (bannerInfo != null) {
                            // The guide banner row and its ref are matched through bannerInfo.id.
                            guideBanners.add(bannerInfo)
                            homeRefs.add(
                                HomeChildRefV2(
                                    recommendTime = homeResponse.recommendTime,
                                    guideBanner = bannerInfo.id
                                ).apply {
                                    status = recommendRank++
                                }
                            )
                        } else {
                            // updateTime is set on the response object itself, which is then
                            // stored as the child row.
                            todayItem.cardInfo?.let { childInfo ->
                                childInfo.updateTime = nowMills

                                childEntities.add(childInfo)
                                homeRefs.add(
                                    HomeChildRefV2(
                                        recommendTime = homeResponse.recommendTime,
                                        todayChildId = childInfo.childId,
                                        recommendCardIndexNo = todayRecommendRank++
                                    ).apply {
                                        status = recommendRank++
                                    }
                                )
                                // Only today cards pass true, so they are the only recall entries
                                // whose ifTop is kept from the card. All other callers store ifTop
                                // as false.
                                addCardToList(childInfo, recallRecommendationList, true)
                            }
                        }
                    }

                    // Block 7
                    recommendRank = appendLockedCards(
                        homeResponse,
                        threeMoreTitleAppends,
                        lockedListInfos,
                        nowMills,
                        homeRefs,
                        recommendRank,
                        childEntities,
                        recallRecommendationList
                    )

                    // Block 8
                    recommendRank = appendSupremePriorityCards(
                        homeResponse,
                        supremeFirstRecommendTitleAppends,
                        supremeFirstRecommends,
                        nowMills,
                        recallRecommendationList,
                        firstRecommendInfos,
                        homeRefs,
                        recommendRank
                    )

                    // Block 9
                    recommendRank = appendHistoryCards(
                        homeResponse,
                        historyTitleAppends,
                        childEntities,
                        nowMills,
                        recallRecommendationList,
                        historyBannerInfos,
                        homeRefs,
                        recommendRank
                    )

                    //补充联系失败逻辑
                    if (!homeResponse.hasSupremePlusList()) {
                        // Contact-fail cards are built only when there is no supreme plus list.
                        // They sit after the history block and before the supreme plus block, and
                        // they continue the same rank sequence.
                        recommendRank = appendContactFailCards(
                            homeResponse,
                            childEntities,
                            nowMills,
                            recallRecommendationList,
                            homeRefs,
                            recommendRank
                        )
                    }

                    // Block 10
                    recommendRank = appendSupremePlusCards(
                        homeResponse,
                        supremePlusTitleAppends,
                        supremePlusPlus,
                        nowMills,
                        recallRecommendationList,
                        supremePlusPlusBanner,
                        homeRefs,
                        recommendRank
                    )

                    // A single tomorrow row with a fixed id. It and its ref are added whenever
                    // tomorrowList is non-null, even if the list is empty.
                    val tomorrowerId = "tomorrowerId"
                    if (homeResponse.tomorrowList != null) {
                        // The list is stored as the text returned by its toString(), not as
                        // separate rows.
                        val tomorrowRefJson = homeResponse.tomorrowList.toString()
                        tomorrowInfos.add(
                            HomeTomorrowDataV2(
                                id = tomorrowerId,
                                time = serverTime,
                                list = tomorrowRefJson
                            ).apply {
                                // The tomorrow row gets the same refresh timestamp as the cards.
                                updateTime = nowMills
                            }
                        )
                        homeRefs.add(
                            HomeChildRefV2(
                                recommendTime = homeResponse.recommendTime,
                                tomorrowInfoId = tomorrowerId
                            ).apply {
                                // The tomorrow ref is added after every other block, so it takes
                                // the last rank.
                                status = recommendRank++
                            }
                        )
                    }

                    // Room rolls the whole block back if any statement throws. A failed upsert
                    // therefore also undoes deleteHomeChildRefs, and the previous refs stay
                    // stored.
                    db.withTransaction {
                        // The delete runs before the inserts, so the refs of this refresh replace
                        // the old ones instead of being mixed with them.
                        homeDao.deleteHomeChildRefs()
                        homeDao.upsertHomeChildren(childEntities)
                        // Supreme priority and supreme plus cards are stored as SimpleSupremeChild
                        // through their own upserts, not through childEntities.
                        homeDao.upsertChildEntriesE(supremeFirstRecommends)
                        homeDao.upsertChildEntries(supremePlusPlus)
                        homeDao.upsertChildAppendsH(historyTitleAppends)
                        homeDao.upsertChildAppendsD(threeMoreTitleAppends)
                        homeDao.upsertChildAppendsE(supremeFirstRecommendTitleAppends)
                        homeDao.upsertChildAppendsG(recallRecommendationList)
                        homeDao.upsertChildAppendsF(supremePlusTitleAppends)
                        // Refs and all banner or info rows go in one batch call, after the
                        // entities and appends they point to.
                        homeDao.insertChildBatchAll(
                            refs = homeRefs,
                            banners = todayBannerInfos,
                            guideBanners = guideBanners,
                            firstRecommendInfos = firstRecommendInfos,
                            titles = lockedListInfos,
                            nodes = historyBannerInfos,
                            recommendInfos = tomorrowInfos,
                            supremeTitles = supremePlusPlusBanner
                        )
                    }
                }
    
                // Nothing is loaded before the first item; the refresh already wrote the whole
                // feed.
                LoadType.PREPEND -> {
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
    
                // Nothing is loaded after the last item either, because the feed has no further
                // pages.
                LoadType.APPEND -> {
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
            }
            // Reached only after a successful REFRESH, because the other branches return earlier.
            return MediatorResult.Success(endOfPaginationReached = true)
        } catch (e: Exception) {
            e.printStackTrace()
            // Paging receives the exception as an error result instead of the load throwing.
            return MediatorResult.Error(e)
        }
    }

    /**
     * Builds one recall entry from a card. A null card adds nothing. A null recallId becomes an
     * empty string, and ifTop is copied from the card only when xx is true. The supreme priority
     * and supreme plus blocks build their recall entries directly instead of calling this.
     */
    private fun addCardToList(
        childInfo: SimpleHomeChild?,
        recommendationList: MutableList<HomeRecallAppend>,
        xx: Boolean = false
    ) {
        childInfo?.let {
            val entity = HomeRecallAppend(
                childId = childInfo.childId,
                homeRecallId = childInfo.recallId.orEmpty(),
                homeAiHitExtra = childInfo.aiHitExtra,
                ifTop = if (xx) childInfo.ifTop else false,
            )
            recommendationList.add(entity)
        }
    }

    /**
     * 将历史记录卡片追加到待插入列表。
     * 当 historyRespList 为空或无有效内容时直接跳过，不影响任何列表。
     *
     * @return 本区块结束后 useInt12 的最新值
     */
    private fun appendHistoryCards(
        homeResponse: HomeResponse,
        historyTitleAppends: MutableList<SimpleHistoryTitleAppend>,
        childEntities: MutableList<SimpleHomeChild>,
        nowMills: Long,
        recommendationList: MutableList<HomeRecallAppend>,
        historyInfos: MutableList<HomeHistoryInfoV2>,
        homeRefs: MutableList<HomeChildRefV2>,
        useInt12: Int,
    ): Int {
        //block9
        val historyList = homeResponse.historyRespList
            ?.mapNotNull { it.cardInfo }
            ?.takeIf { it.isNotEmpty() }
            ?: return useInt12
        // Local copy of the incoming rank; the value after the last ref is returned to the caller.
        var rank = useInt12
        // Items without cardInfo were already dropped, so index and historyList.size count only
        // cards. Each card adds a title append, a child row and a recall entry.
        historyList.forEachIndexed { index, info ->
            historyTitleAppends.add(
                SimpleHistoryTitleAppend(
                    childId = info.childId,
                    historyLockedBtnTitle = info.lockedBtnTitle
                )
            )
            info.updateTime = nowMills
            childEntities.add(info)
            addCardToList(info, recommendationList)
            // The first card also adds the banner row, with count equal to the number of cards,
            // and the banner's ref, before the card's own ref. For example, three cards starting
            // at rank 10 give the banner 10, the cards 11 to 13, and a return value of 14.
            if (index == 0) {
                val id = "recommendHistoryBannerId"
                historyInfos.add(HomeHistoryInfoV2(bannerId = id, count = historyList.size))
                homeRefs.add(
                    HomeChildRefV2(
                        recommendTime = homeResponse.recommendTime,
                        historyChildBannerId = id
                    ).apply { status = rank++ }
                )
            }
            homeRefs.add(
                HomeChildRefV2(
                    recommendTime = homeResponse.recommendTime,
                    recommendCardIndexNo = index + 1,
                    historyChildId = info.childId
                ).apply { status = rank++ }
            )
        }
        return rank
    }

    /**
     * 将 supremePriorityRespList 卡片追加到待插入列表。
     * 当 supremePriorityRespList 为空或无有效内容时直接跳过，不影响任何列表。
     *
     * @return 本区块结束后 useInt12 的最新值
     */
    private fun appendSupremePriorityCards(
        homeResponse: HomeResponse,
        supremeFirstRecommendTitleAppends: MutableList<SimpleFirstRecommendTitleAppend>,
        supremeFirstRecommends: MutableList<SimpleSupremeChild>,
        nowMills: Long,
        recommendationList: MutableList<HomeRecallAppend>,
        firstRecommendInfos: MutableList<HomeFirstRecommendInfoV2>,
        homeRefs: MutableList<HomeChildRefV2>,
        useInt12: Int,
    ): Int {
        //block8
        val priorityList = homeResponse.supremePriorityRespList
            ?.mapNotNull { it.cardInfo }
            ?.takeIf { it.isNotEmpty() }
            ?: return useInt12
        // Works like the history block, except that cards go to supremeFirstRecommends instead of
        // childEntities.
        var rank = useInt12
        priorityList.forEachIndexed { index, info ->
            supremeFirstRecommendTitleAppends.add(
                SimpleFirstRecommendTitleAppend(
                    childId = info.childId,
                    firstRecommendBtnTitle = info.lockedBtnTitle,
                    homeAiHitExtra = info.aiHitExtra
                )
            )
            info.updateTime = nowMills
            supremeFirstRecommends.add(info)
            // Built directly with three arguments instead of through addCardToList.
            recommendationList.add(HomeRecallAppend(info.childId, info.recallId.orEmpty(), info.aiHitExtra))
            // The first-recommend info records the first card's id, the seen flag as 1 or 0, and
            // nowMills as seenTime. Its banner ref comes before the first card's ref.
            if (index == 0) {
                val id = "homeFirstRecommendBannerId"
                firstRecommendInfos.add(
                    HomeFirstRecommendInfoV2(
                        bannerId = id,
                        childId = info.childId,
                        supremePrioritySeen = if (homeResponse.supremePrioritySeen) 1 else 0
                    ).apply { seenTime = nowMills }
                )
                homeRefs.add(
                    HomeChildRefV2(
                        recommendTime = homeResponse.recommendTime,
                        supremePriorityChildBannerId = id
                    ).apply { status = rank++ }
                )
            }
            homeRefs.add(
                HomeChildRefV2(
                    recommendTime = homeResponse.recommendTime,
                    supremePriorityChildId = info.childId,
                    recommendCardIndexNo = index + 1
                ).apply { status = rank++ }
            )
        }
        return rank
    }

    /**
     * 将联系失败卡片（contactFailList）追加到待插入列表。
     * 当 contactFailList 为空或无有效内容时直接跳过，不影响任何列表。
     *
     * @return 本区块结束后 useInt12 的最新值
     */
    private fun appendContactFailCards(
        homeResponse: HomeResponse,
        childEntities: MutableList<SimpleHomeChild>,
        nowMills: Long,
        recommendationList: MutableList<HomeRecallAppend>,
        homeRefs: MutableList<HomeChildRefV2>,
        useInt12: Int,
    ): Int {
        val contactFailList = homeResponse.contactFailList
            ?.mapNotNull { it.cardInfo }
            ?.takeIf { it.isNotEmpty() }
            ?: return useInt12
        // Unlike the other blocks, this one adds no title appends and no banner row, only a banner
        // ref keyed by a fixed id.
        var rank = useInt12
        contactFailList.forEachIndexed { index, info ->
            info.updateTime = nowMills
            childEntities.add(info)
            addCardToList(info, recommendationList)
            // The banner ref is added once, before the first card's ref.
            if (index == 0) {
                val wantContactChildBannerId = "wantContactChildBannerId"
                homeRefs.add(
                    HomeChildRefV2(
                        recommendTime = homeResponse.recommendTime,
                        wantContactChildBannerId = wantContactChildBannerId
                    ).apply { status = rank++ }
                )
            }
            homeRefs.add(
                HomeChildRefV2(
                    recommendTime = homeResponse.recommendTime,
                    wantContactChildId = info.childId,
                    recommendCardIndexNo = index + 1
                ).apply { status = rank++ }
            )
        }
        return rank
    }

    /**
     * 将 Supreme Plus 卡片追加到待插入列表。
     * 当 supremePlusList 为空或无有效内容时直接跳过，不影响任何列表。
     *
     * @return 本区块结束后 useInt12 的最新值
     */
    private fun appendSupremePlusCards(
        homeResponse: HomeResponse,
        supremePlusTitleAppends: MutableList<SupremePlusTitleAppend>,
        supremePlusPlus: MutableList<SimpleSupremeChild>,
        nowMills: Long,
        recommendationList: MutableList<HomeRecallAppend>,
        supremePlusPlusBanner: MutableList<HomeSupremePlusBannerRef>,
        homeRefs: MutableList<HomeChildRefV2>,
        useInt12: Int,
    ): Int {
        //block10
        val plusList = homeResponse.getSupremePlusList()
            ?.mapNotNull { it.cardInfo }
            ?.takeIf { it.isNotEmpty() }
            ?: return useInt12
        // Here the first card does not get a card ref of its own: its position is the banner ref,
        // and card refs start at index 2. For example, three cards from rank 20 give the banner
        // 20, cards 2 and 3 ranks 21 and 22, and a return value of 23.
        var rank = useInt12
        plusList.forEachIndexed { index, info ->
            supremePlusTitleAppends.add(
                SupremePlusTitleAppend(
                    childId = info.childId,
                    supremePlusBtnTitle = info.lockedBtnTitle,
                    isLastChild = index == plusList.size - 1,
                    homeAiHitExtra = info.aiHitExtra
                )
            )
            info.updateTime = nowMills
            // Every plus card, including the first, is stored as a SimpleSupremeChild and as a
            // recall entry, even though the first one has no card ref.
            supremePlusPlus.add(info)
            recommendationList.add(HomeRecallAppend(info.childId, info.recallId.orEmpty(), info.aiHitExtra))
            if (index == 0) {
                val id = "homeSupremePlusBannerId"
                // childCount counts every plus card, the first one included.
                supremePlusPlusBanner.add(
                    HomeSupremePlusBannerRef(
                        bannerId = id,
                        childId = info.childId,
                        childCount = plusList.size
                    )
                )
                homeRefs.add(
                    HomeChildRefV2(
                        recommendTime = homeResponse.recommendTime,
                        supremePlusChildBannerId = id
                    ).apply { status = rank++ }
                )
            } else {
                homeRefs.add(
                    HomeChildRefV2(
                        recommendTime = homeResponse.recommendTime,
                        recommendCardIndexNo = index + 1,
                        supremePlusChildId = info.childId
                    ).apply { status = rank++ }
                )
            }
        }
        return rank
    }

    /**
     * 将锁定卡（lockedList）追加到待插入列表。
     * 当 lockedList 为空或无有效内容时直接跳过，不影响任何列表。
     *
     * @return 本区块结束后 useInt12 的最新值
     */
    private fun appendLockedCards(
        homeResponse: HomeResponse,
        threeMoreTitleAppends: MutableList<SimpleThreeMoreTitleAppend>,
        lockedListInfos: MutableList<HomeLockChildInfoV2>,
        nowMills: Long,
        homeRefs: MutableList<HomeChildRefV2>,
        useInt12: Int,
        childEntities: MutableList<SimpleHomeChild>,
        recommendationList: MutableList<HomeRecallAppend>,
    ): Int {
        //block7
        val lockedList = homeResponse.lockedList
            ?.mapNotNull { it.cardInfo }
            ?.takeIf { it.isNotEmpty() }
            ?: return useInt12
        // 当前未使用
        val plusOffset = if (homeResponse.hasSupremePlusList()) homeResponse.todayList.orEmpty().size else 0
        // Starts at the rank returned after the today block, because locked cards are built first
        // among the helper blocks.
        var rank = useInt12
        lockedList.forEachIndexed { index, info ->
            threeMoreTitleAppends.add(
                SimpleThreeMoreTitleAppend(
                    childId = info.childId,
                    threeMoreLockedBtnTitle = info.lockedBtnTitle,
                    homeAiHitExtra = info.aiHitExtra
                )
            )
            // The first card adds the locked banner row and its ref before its own card ref. An
            // empty lockedListTitle is stored as null.
            if (index == 0) {
                val id = "threeMoreTopBannerId"
                lockedListInfos.add(
                    HomeLockChildInfoV2(
                        bannerId = id,
                        lockCount = lockedList.size,
                        lockedListTitle = homeResponse.lockedListTitle?.takeIf { it.isNotEmpty() }
                    ).apply { updateTime = nowMills }
                )
                homeRefs.add(
                    HomeChildRefV2(
                        recommendTime = homeResponse.recommendTime,
                        lockedChildBannerId = id
                    ).apply { status = rank++ }
                )
            }
            // Card rows are stamped and queued for the same childEntities upsert as today, history
            // and contact-fail cards.
            info.updateTime = nowMills
            childEntities.add(info)
            homeRefs.add(
                HomeChildRefV2(
                    recommendTime = homeResponse.recommendTime,
                    lockedChildId = info.childId,
                    recommendCardIndexNo = index + 1
                ).apply { status = rank++ }
            )
            // The recall entry is added after the ref, with ifTop stored as false.
            addCardToList(info, recommendationList)
        }
        return rank
    }
}
