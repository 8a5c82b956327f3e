/*
 * Builds a linked chain over the home feed's child cards so a detail screen can step to the
 * previous or next card. Three inputs (the VIP rights list, all records and the supreme-plus UI
 * flag) are combined into HomeChildDetailUI nodes joined both ways and indexed by child id. The
 * node for the child id held in the shared saveChildInfoFlow is then picked out. loadPreview and
 * checkEligibility read that node, move the shared flow to a neighbour, report an exposure through
 * saveChildInfo and send an analytics event. The chain is built only for home cards that are not
 * the first home recommendation; in every other case the flow emits null.
 */
package com.dordenix.garvelor.ui.feed.detail

import androidx.compose.runtime.internal.StabilityInferred
import app.childdetail.PhotoPreviewRepository
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.SensorsAnalytics
import app.db.migration.CallPriority
import app.request.ExposeRequest as ChildExposeRequest
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.feed.detail.ChildDetailOutViewModel.ChildDetailSource
import com.dordenix.garvelor.ui.feed.detail.ChildDetailOutViewModel.NextDirection
import java.util.TreeMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * saveChildInfoFlow is shared state that this class both reads (current child id and track param)
 * and writes through updateCurrentChild.
 */
@StabilityInferred(parameters = 0)
class HomeChildDetailNextContext(
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    private val saveChildInfoFlow: MutableStateFlow<ChildDetailSource>,
) : PhotoPreviewRepository {
    /**
     * The emitted list holds right values, not child ids; the chain checks it for CallPriority
     * values to decide which extra sections appear.
     */
    private val childIdsFlow = paymentRepository.observeVipInfo().map {
        it.rightList
    }
    /**
     * This is read from saveChildInfoFlow.value each time the inner combine runs. That combine
     * does not observe it, so a change to the track param alone does not rebuild the chain until
     * one of the three inner inputs emits.
     */
    val currentTrackParam: CallTrackParam
        get() = saveChildInfoFlow.value.callTrackParam

    // Chains all home cards into a linked list and indexes them by child id
    private val homeChildNextInfoFlow: Flow<HomeChildDetailUI?> = combine(
        combine(
            childIdsFlow,
            childRepository.allRecordsFlow,
            childRepository.homeAggFlow.map { it.isSupremePlusUI }
        ) { ids, records, isSupremePlusUI ->
            if (currentTrackParam.isFromHome && !currentTrackParam.isHomeFirstRecommend) {
                // Each child is paired with its record's ref so recommendTime can be read later;
                // records with no child are skipped.
                val generalChildren = records.mapNotNull { it.child?.to(it.ref) }
                val isSupremePlus = ids.contains(CallPriority.SUPREME_PLUS_RECOMMEND.value)
                val isViewLockUserList = ids.contains(CallPriority.VIEW_LOCK_USER_LIST.value)
                // Locked children are collected only when the rights list contains
                // VIP_LOCK_USER_LIST; otherwise the list is empty.
                val viewLockUserListChildren = if (isViewLockUserList) {
                    records.mapNotNull { it.lockedChild?.to(it.ref) }
                } else {
                    listOf()
                }
                val veryRecommendChildren = if (isSupremePlus) {
                    // For each record the banner's child is preferred, and supremePlusChild is
                    // used only when the banner has none.
                    records.mapNotNull { it.homeSupremePlusBannerInfo?.child?.to(it.ref) ?: it.supremePlusChild?.to(it.ref) }
                } else {
                    listOf()
                }
                // Example with 5 general, 3 locked and 2 supreme-plus children: totalSize is 10
                // when isSupremePlusUI is true and 5 otherwise. The supreme-plus section uses
                // totalSize in both cases.
                var totalSize = generalChildren.size
                if (isSupremePlusUI) {
                    totalSize += viewLockUserListChildren.size + veryRecommendChildren.size
                }
                val label = "今日推荐"
                var head: HomeChildDetailUI? = null
                // Each new node points back to the current tail through lastChild, and then
                // becomes the tail. Despite its name, head always holds the last node appended, so
                // after all loops it is the end of the chain.
                generalChildren.forEachIndexed { index, it ->
                    val item = it.first
                    val next = HomeChildDetailUI(
                        title = label,
                        index = index + 1,
                        totalCount = totalSize,
                        child = item.child,
                        nextChild = null,
                        lastChild = head,
                        userRight = null,
                        callTrackParam = CallTrackParam(
                            viewFrom = if (item.childAppend?.ifTop == true) {
                                "vipcard"
                            } else {
                                "normal"
                            },
                            isFromHome = true,
                            ifTopCard = item.childAppend?.ifTop == true,
                        ),
                        canContact = true,
                        indexInResponse = index,
                        recommendTime = it.second.recommendTime,
                        recallInfo = item.toRecallAppend(),
                    )
                    // The safe call skips linking on the first node, which has no predecessor.
                    head?.nextChild = next
                    head = next
                }
                if (isViewLockUserList) {
                    // With the example above and isSupremePlusUI true, locked cards continue the
                    // shared label as indexes 6 to 8 of 10. Otherwise their numbering restarts at
                    // 1 to 3 of 3 under a count-based label.
                    val labelSize = if (isSupremePlusUI) {
                        totalSize
                    } else {
                        viewLockUserListChildren.size
                    }
                    val label2 =
                        if (isSupremePlusUI) "今日推荐" else "多看${viewLockUserListChildren.size}位"
                    val startIndex =
                        if (isSupremePlusUI) {
                            generalChildren.size
                        } else {
                            0
                        }

                    viewLockUserListChildren.forEachIndexed { index, it ->
                        val item = it.first
                        val next = HomeChildDetailUI(
                            title = label2,
                            index = startIndex + index + 1,
                            totalCount = labelSize,
                            child = item.child,
                            nextChild = null,
                            lastChild = head,
                            userRight = CallPriority.VIEW_LOCK_USER_LIST,
                            callTrackParam = CallTrackParam(
                                viewFrom = "vipBlock",
                                isFormThreeMore = true,
                                isFromHome = true,
                            ),
                            canContact = ids.contains(CallPriority.VIEW_LOCK_USER_LIST.value),
                            indexInResponse = index,
                            recommendTime = it.second.recommendTime,
                            recallInfo = item.childAppend?.toRecallAppend(),
                        )
                        head?.nextChild = next
                        head = next
                    }
                }
                if (isSupremePlus) {
                    // Example: 5 general and 3 locked children give supreme-plus indexes 9 and 10.
                    // When the locked section is absent its list is empty and adds 0.
                    val startIndex2 = generalChildren.size + viewLockUserListChildren.size
                    veryRecommendChildren.forEachIndexed { index, it ->
                        val item = it.first
                        val next = HomeChildDetailUI(
                            title = label,
                            index = startIndex2 + index + 1,
                            totalCount = totalSize,
                            child = item.child,
                            nextChild = null,
                            lastChild = head,
                            userRight = CallPriority.SUPREME_PLUS_RECOMMEND,
                            callTrackParam = CallTrackParam(
                                viewFrom = "vip5",
                                isFromHome = true,
                                isSuperModel = true,
                            ),
                            canContact = isSupremePlus,
                            indexInResponse = index,
                            recommendTime = it.second.recommendTime,
                            recallInfo = item.childAppend?.toRecallAppend(),
                        )
                        head?.nextChild = next
                        head = next
                    }
                }
                // The map is filled by walking backward from the tail. If a child id appears
                // twice, the node earlier in the chain overwrites the later one.
                val result = TreeMap<Long, HomeChildDetailUI>()
                var h = head
                while (h != null) {
                    result[h.child.childId] = h
                    h = h.lastChild
                }
                result
            } else if (currentTrackParam.isFromVisit) {
                null
            } else {
                null
            }
        }, saveChildInfoFlow.map { it.childId }
    ) { info, uid ->
        info?.get(uid)
    }

    /**
     * Only the first current emission is taken. When there is no current node or it has no
     * predecessor, a toast is shown and the shared state is left unchanged.
     */
    override suspend fun loadPreview() {
        val info = homeChildNextInfoFlow.first()
        val lastInfo = info?.lastChild
        if (lastInfo == null || info == null) {
            ToastUtils.showShort("没有上一个了")
            return
        }

        updateCurrentChild(
            lastInfo.child.childId,
            lastInfo.callTrackParam,
            NextDirection.LAST
        )
        // The exposure is reported after the shared flow has been moved, using the previous node's
        // index and track param.
        saveChildInfo(lastInfo)
        // 发一个埋点
        SensorsAnalytics.trackWithPairs(
            "viewLast",
            "TargetID" to lastInfo.child.parentId,
            "cardSection" to lastInfo.callTrackParam.cardSessionString,
            "cardPosition" to lastInfo.index,
        )
    }

    /**
     * Returns true without moving when there is no chain or no current node, and false at the end
     * of the chain. Otherwise it moves to the next node, reports it and returns true.
     */
    override suspend fun checkEligibility(): Boolean {
        val info = homeChildNextInfoFlow.first()
        val nextInfo = info?.nextChild
        if (nextInfo == null) {
            if (info == null) {
                return true
            } else {
                return false
            }
        }
        updateCurrentChild(nextInfo.child.childId, nextInfo.callTrackParam, NextDirection.NEXT)
        saveChildInfo(nextInfo)
        SensorsAnalytics.trackWithPairs(
            "viewNext",
            "TargetID" to nextInfo.child.parentId,
            "cardSection" to nextInfo.callTrackParam.cardSessionString,
            "cardPosition" to nextInfo.index,
        )
        return true
    }

    /**
     * Emits the current node again whenever the chain is rebuilt or the shared child id changes.
     */
    override fun observeItems(): Flow<HomeChildDetailUI?> {
        return homeChildNextInfoFlow
    }

    /**
     * Sends a single exposure request. Expose is true only when info is non-empty, position is the
     * 1-based chain index rather than indexInResponse, and section falls back to 1 when
     * cardSection is null.
     */
    suspend fun saveChildInfo(childInfo: HomeChildDetailUI) {
        val base = childInfo.child
        childRepository.exposeChild(
            listOf(
                ChildExposeRequest(
                    expose = base.info.isNullOrEmpty().not(),
                    childId = base.childId,
                    parentId = base.parentId,
                    position = childInfo.index,
                    recReason = base.recReason,
                    section = childInfo.callTrackParam.cardSection ?: 1,
                    null,
                    homeRecallId = childInfo.recallInfo?.homeRecallId,
                    aiHitExtra = childInfo.recallInfo?.homeAiHitExtra,
                    recommendTime = childInfo.recommendTime
                )
            )
        )
    }

    /**
     * update replaces the shared value atomically through ChildDetailSource.updateCurrentChild.
     * Because the outer combine observes this flow's childId, the change makes observeItems emit
     * the newly selected node.
     */
    fun updateCurrentChild(childId: Long, trackParam: CallTrackParam, direction: NextDirection) {
        saveChildInfoFlow.update {
            it.updateCurrentChild(childId, trackParam, direction)
        }
    }
}
