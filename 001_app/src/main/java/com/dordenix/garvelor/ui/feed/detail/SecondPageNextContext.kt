/*
 * Keeps a linked chain of child nodes so a detail screen can step forward and back through a list
 * chosen by nextUserType. On start it loads a locally stored list and its total count into a
 * TreeMap keyed by childId, linking each node to its neighbours. The current node is the map entry
 * matching the childId in the shared saveChildInfoFlow. Stepping forward asks the repository for
 * the next user, appends a node and moves saveChildInfoFlow to it; stepping back moves it to the
 * previous node. Each change of current node sends an exposure request for that child.
 */
package com.dordenix.garvelor.ui.feed.detail

import app.child.Child
import app.childdetail.PhotoPreviewRepository
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.SensorsAnalytics
import app.db.migration.CallPriority
import app.error.ErrorReporter
import app.request.ExposeRequest as ExposeChildRequest
import app.request.UserType
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.soda.net.ServerException
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update

/**
 * Implements PhotoPreviewRepository: checkEligibility moves to the next child, loadPreview to the
 * previous one, and observeItems gives the current node. saveChildInfoFlow is shared with the
 * caller and is both read and written here.
 */
class SecondPageNextContext(
    private val viewModelScope: CoroutineScope,
    val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    private val saveChildInfoFlow: MutableStateFlow<ChildDetailOutViewModel.ChildDetailSource>,
    private val nextUserType: UserType,
) : PhotoPreviewRepository {
    /**
     * Null until initVisitNext finishes loading; while null, childNextInfoFlow emits null and
     * checkEligibility returns false.
     */
    private val visitChildNextInfoMap =
        MutableStateFlow<TreeMap<Long, CardInfo.ChildNode>?>(null)
    /**
     * Re-evaluates whenever the map, the current childId or VIP info changes; the VIP value itself
     * is ignored and only forces a fresh lookup.
     */
    private val childNextInfoFlow: Flow<CardInfo.ChildNode?> = combine(
        visitChildNextInfoMap,
        saveChildInfoFlow.map { it.childId },
        paymentRepository.observeVipInfo()
    ) { map, childId, _ ->
        map?.get(childId)
    }
    /**
     * A getter, so each read reflects the latest source value.
     */
    val trackParam: CallTrackParam get() = saveChildInfoFlow.value.callTrackParam

    override suspend fun checkEligibility(): Boolean {
        // Without a current node (map not loaded or childId absent) nothing is requested.
        val currentNode = childNextInfoFlow.first() ?: return false
        try {
            val result = childRepository.nextDetailUser(
                currentNode.childId,
                nextUserType
            )
            // The new node continues the current one: from position 3 of 10 it becomes position 4
            // of 10, with previous pointing back to the current node.
            val newNode = CardInfo.ChildNode(
                position = currentNode.position + 1,
                total = currentNode.total,
                childId = result.childId,
                userId = result.userId,
                prevChildId = null,
                previous = currentNode,
                track = trackParam
            )
            // Links forward so the chain can be walked in both directions.
            currentNode.next = newNode
            SensorsAnalytics.trackWithPairs(
                "viewNext",
                "TargetID" to newNode.userId,
                "cardSection" to trackParam.cardSessionString,
                "cardPosition" to newNode.position,
            )
            // Stored under the new childId; if the map is still null nothing is stored.
            visitChildNextInfoMap.update { treeMap ->
                treeMap?.also {
                    it[result.childId] = newNode
                }
            }
            // Changing childId makes childNextInfoFlow look up the new node, which in turn drives
            // the exposure in trackVisitNext.
            setVisitCurrent(result.childId, ChildDetailOutViewModel.NextDirection.NEXT)
            return true
        } catch (e: Exception) {
            // 500152: the server has no further child after the current one
            if (e is ServerException && e.code == 500152) {
                ToastUtils.showShort("已经是最后一个")
                visitChildNextInfoMap.update {
                    // A fresh map is built, copying the old entries, so the state flow receives a
                    // new value holding the changed node.
                    val tempMap = TreeMap<Long, CardInfo.ChildNode>()
                    it?.also {
                        tempMap.putAll(it)
                    }
                    // The copy with isLast set replaces the entry for the current childId, so
                    // observers of the current item see the flag.
                    tempMap[currentNode.childId] = currentNode.copy(
                        isLast = true
                    )
                    tempMap
                }
                return false
            } else {
                // Any other failure, including other server codes, propagates to the caller.
                throw e
            }
        }
    }

    override fun observeItems(): Flow<CardInfo.ChildNode?> {
        return childNextInfoFlow
    }

    /**
     * Runs after the property initializers above, so both flows exist before they are launched.
     */
    init {
        initVisitNext()
        trackVisitNext()
    }

    /**
     * Sends one exposure request for the child; failures are reported and swallowed so the
     * tracking collector keeps running.
     */
    private suspend fun exposeVisitChild(
        position: Int?, child: Child
    ) {
        try {
            // expose is true only when the child has non-empty info; a missing position becomes -1
            // and a missing card section falls back to 12.
            val items = listOf(
                ExposeChildRequest(
                    expose = !child.info.isNullOrEmpty(),
                    childId = child.childId,
                    parentId = child.parentId,
                    position = position ?: -1,
                    recReason = child.recReason,
                    section = trackParam.cardSection ?: 12,
                    null,
                    null,
                    null,
                    null
                )
            )
            childRepository.exposeChild(items)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }


    private fun initVisitNext() {
        // Loads only once; a map already present is kept.
        if (visitChildNextInfoMap.value == null) {
            viewModelScope.launch(Dispatchers.IO) {
                // When the user type has no list, or visitor access is denied, the map stays null.
                val pair = getSecondPageCurrentListAndTotalCount() ?: return@launch
                val temp = TreeMap<Long, CardInfo.ChildNode>()
                var pre: CardInfo.ChildNode? = null
                // Positions are 1-based: children A, B, C with total 10 become nodes 1/10, 2/10
                // and 3/10, with A.next = B, B.previous = A, and so on.
                pair.second.forEachIndexed { index, child ->
                    CardInfo.ChildNode(
                        position = index + 1,
                        total = pair.first,
                        childId = child.childId,
                        userId = child.parentId,
                        prevChildId = null,
                        previous = pre,
                        track = trackParam
                    ).let {
                        temp[it.childId] = it
                        pre?.next = it
                        pre = it
                    }
                }
                // Published in one step after all links are set.
                visitChildNextInfoMap.value = temp
            }
        }
    }

    /**
     * Writes the shared source; both the caller and childNextInfoFlow react to the new childId and
     * direction.
     */
    private fun setVisitCurrent(childId: Long, direction: ChildDetailOutViewModel.NextDirection) {
        saveChildInfoFlow.update {
            it.copy(
                childId = childId,
                direction = direction
            )
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun trackVisitNext() {
        viewModelScope.launch(Dispatchers.IO) {
            childNextInfoFlow
                .filterNotNull()
                .flatMapLatest {
                    childRepository.getChildFlow(it.childId).map { child ->
                        Pair(it.position, child)
                    }
                }
                .mapNotNull {
                    if (it.second == null) {
                        return@mapNotNull null
                    }
                    Pair(it.first, it.second!!)
                }
                .distinctUntilChangedBy { it.second.childId }
                .collectLatest {
                    exposeVisitChild(it.first, it.second)
                }
        }
    }

    /**
     * Moves back to the previous node and tracks the view; at the first node, or before the map
     * loads, only a toast is shown.
     */
    override suspend fun loadPreview() {
        val currentNode = childNextInfoFlow.first()
        currentNode?.previous?.also {
            setVisitCurrent(
                it.childId, ChildDetailOutViewModel.NextDirection.LAST
            )
            SensorsAnalytics.trackWithPairs(
                "viewLast",
                "TargetID" to it.userId,
                "cardSection" to trackParam.cardSessionString,
                "cardPosition" to it.position,
            )
        } ?: ToastUtils.showShort("没有上一个了")
    }

    /**
     * Returns the total count and the locally stored list for nextUserType; null stops
     * initVisitNext.
     */
    private suspend fun getSecondPageCurrentListAndTotalCount(): Pair<Int, List<Child>>? {
        // Only the first value is read; a null count falls back to 0 below.
        val messageCount = childRepository.getMessageCountFlow().first()
        return when (nextUserType) {
            UserType.VISITOR -> {
                // A failing or missing right counts as denied.
                val canSeeWhoSawMe = runCatching {
                    paymentRepository.observeSearchRight(CallPriority.WHO_SAW_ME).first()
                }.getOrNull() == true
                if (!canSeeWhoSawMe) {
                    return null
                }
                // The total can differ from the list size; it is copied into every node.
                val totalCount = messageCount?.totalVisitCount ?: 0
                val list = childRepository.getExposeList().map {
                    it.childInfo.child
                }
                Pair(totalCount, list)
            }

            UserType.FAVORITE -> {
                val totalCount = messageCount?.totalFavoriteCount ?: 0
                val list = childRepository.getVisitedList().map {
                    it.childInfo.child
                }
                Pair(totalCount, list)
            }

            UserType.CONTACT -> {
                val totalCount = messageCount?.totalContactCount ?: 0
                val list = childRepository.getFavoriteList().map {
                    it.child
                }
                Pair(totalCount, list)
            }

            UserType.BE_FAVORITE -> {
                val totalCount = messageCount?.totalPassiveFavoriteCount ?: 0
                val list = childRepository.getBlockList().map {
                    it.child
                }
                Pair(totalCount, list)
            }

            else -> null
        }
    }
}
